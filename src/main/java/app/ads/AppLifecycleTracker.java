package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Plain stand-in for the app-open-ad tracker: it follows which activity is in front and when the
 * app comes back to the foreground, where an app-open ad would be shown when loadOnResume is set.
 * No app-open ad exists with the ads SDK stand-in, so nothing is shown.
 */
public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /** Whether an app-open ad may show on returning to the app (off while the splash shows). */
    public static boolean loadOnResume;

    /**
     * Set on every start and resume, and cleared only on destroy, so it can still point at an
     * activity that has been stopped.
     */
    public Activity currentActivity;

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // The app came to the foreground: the app-open ad would be shown over currentActivity here.
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Compared by identity, so destroying any other activity leaves the reference untouched.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
