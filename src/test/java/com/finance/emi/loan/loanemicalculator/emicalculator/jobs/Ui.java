package com.finance.emi.loan.loanemicalculator.emicalculator.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIHomeActivity;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Test helper: reaches screens the way a user does (Home's tiles, buttons, list rows) and reads them. */
final class Ui {
    private Ui() {
    }

    static ActivityController<EMIHomeActivity> home() {
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(EMIHomeActivity.class).setup();
    }

    /** Presses the view, then starts the activity it asked for with that Intent. */
    static <T extends Activity> ActivityController<T> open(Activity from, View button) {
        // Idling after the click lets any posted work start the next screen before it is looked
        // for.
        button.performClick();
        idle();
        return follow(from);
    }

    /** Starts the activity that the screen last asked for, with that Intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> follow(Activity from) {
        // Each call takes the intent off the queue. A second follow for the same click gets null
        // and fails on getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // Unchecked: if T does not match the started class, the failure appears where the
            // caller uses the result.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // Built with the same Intent so the screen gets its extras.
            ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
            idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> ActivityController<T> tile(int tileId) {
        EMIHomeActivity home = home().get();
        // Each call builds a new Home. Nothing on screen carries over from an earlier call.
        return open(home, home.findViewById(tileId));
    }

    static void tab(Activity main, int index) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // getTabAt gives null past the last tab.
        tabs.getTabAt(index).select();
        idle();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void press(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void tapRow(AdapterView<?> list, int position) {
        // A fresh row with no view to reuse is passed as the clicked view.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        idle();
    }

    /** Opens the screen's history with its button, taps a row there, and comes back to the screen. */
    static void reopenRow(ActivityController<? extends Activity> screen, int historyButton, int listId, int row) {
        Activity history = open(screen.get(), screen.get().findViewById(historyButton)).get();
        // The screen is paused while the history handles the tap and resumed afterwards, so it
        // goes through onResume as it would on coming back.
        screen.pause();
        tapRow(history.findViewById(listId), row);
        screen.resume();
        idle();
    }

    /** A RecyclerView lays out its rows only once measured; this gives it a phone screen's size. */
    static androidx.recyclerview.widget.RecyclerView laidOut(Activity screen, int id) {
        androidx.recyclerview.widget.RecyclerView rows = screen.findViewById(id);
        // Exact 720 × 1280 px specs, so the size does not depend on a parent.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        return rows;
    }

    static void idle() {
        // Runs only the tasks due now. Delayed ones need the clock moved, as the splash test does.
        ShadowLooper.idleMainLooper();
    }
}
