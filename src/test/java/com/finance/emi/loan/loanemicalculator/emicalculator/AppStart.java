package com.finance.emi.loan.loanemicalculator.emicalculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android would, under Robolectric (not part of the test run; `mvn -B test -Pstart`):
 * the Application from the manifest, then its LAUNCHER activity, following each activity it starts
 * while the main looper runs. Prints the screen that shows with its texts and writes a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        // Only this package's launcher activities are queried, and the first one found is started.
        List<ResolveInfo> launchers = ApplicationProvider.getApplicationContext().getPackageManager().queryIntentActivities(launch, 0);
        // setClassName gives the intent a component, which follow reads to load the class.
        Activity shown = follow(launch.setClassName(launch.getPackage(), launchers.get(0).activityInfo.name));
        System.out.println("Showing: " + shown.getClass().getName());
        printTexts(shown.getWindow().getDecorView(), "  ");
        // The picture takes the decor view's laid-out size, which comes from the 360×640 dp xhdpi
        // qualifiers.
        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The system property "start.png" sets the output path, with target/start.png as the
        // default.
        File png = new File(System.getProperty("start.png", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /** Starts the activity of the intent, runs the main looper 5 s, and follows any activity it started. */
    private static Activity follow(Intent intent) throws ClassNotFoundException {
        // A component that is not an Activity fails here in asSubclass.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Started: " + type.getName());
        // Five seconds of queued work, such as a splash delay, runs before asking what was
        // started.
        ShadowLooper.idleMainLooper(Duration.ofSeconds(5).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The chain ends at the first activity that starts nothing, and that activity is the one
        // reported as shown.
        return next == null ? activity : follow(next);
    }

    private static void printTexts(View view, String indent) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children keep the same indent, so the printed texts form one flat list.
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
