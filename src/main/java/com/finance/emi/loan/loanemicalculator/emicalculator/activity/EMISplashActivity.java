/*
 * Runs a splash screen that checks for a network connection before moving on. With a connection,
 * onCreate posts the package name to the host in the app_host_name string and leaves the next step
 * to AdConfigResponseHandler. Without one, it posts HomeDelayedRunnable code 9 to the main thread
 * after two seconds. onStart switches AppLifecycleTracker.loadOnResume off, and onDestroy sets it
 * back from the saved preference.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import app.util.AppHelper;

import app.ads.AdManager;
import androidx.appcompat.app.AppCompatActivity;
import app.emi.listeners.AdConfigResponseHandler;
import tasks.HomeDelayedRunnable;
import app.ads.AppLifecycleTracker;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public final class EMISplashActivity extends AppCompatActivity {
    public static final int initialValue;
    public AdManager adManager;

    static {
        initialValue = 0;
    }

    /**
     * Reads the "isSplash" preference: "admob" and "ad-adx" show the ad manager's ad; "adx" and
     * any other value, including the "blank" default, show nothing.
     */
    public static final void showSplashAd(EMISplashActivity activity) {
        if ("admob".equals(AppHelper.getPrefs().getString("isSplash", "blank"))) {
            activity.adManager.showAd(activity, activity.getApplicationContext());
        } else {
            if ("adx".equals(AppHelper.getPrefs().getString("isSplash", "blank"))) {
                return;
            }
            if ("ad-adx".equals(AppHelper.getPrefs().getString("isSplash", "blank"))) {
                activity.adManager.showAd(activity, activity.getApplicationContext());
            }
        }
    }

    /**
     * Reads the manifest metadata (GET_META_DATA) and overwrites the ads application
     * id in the returned Bundle. Any failure, including absent metadata, is only logged.
     */
    public static final void updateAppId(EMISplashActivity activity, String appId) {
        try {
            ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            bundle.putString("com.google.android.gms.ads.APPLICATION_ID", appId);
            Log.d("AppId", "ReNamed Found: " + bundle.getString("com.google.android.gms.ads.APPLICATION_ID"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        this.adManager = new AdManager();
        try {
            // The stored click counter is reset to zero once it reaches 1000; any exception here
            // is swallowed so the splash carries on.
            if (AppHelper.getPrefs().getInt("TotalClickCount", 0) >= 1000) {
                AppHelper.getPrefsEditor().putInt("TotalClickCount", 0).apply();
            }
        } catch (Exception e) {
        }
        if (AppHelper.isNetworkAvailable(this)) {
            AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
            RequestParams requestParams = new RequestParams();
            requestParams.put("PName", "" + getPackageName());
            // The return leaves the next step to the response handler, so scheduleNextScreen is
            // called directly only when there is no network.
            asyncHttpClient.post("https://" + getResources().getString(R.string.app_host_name), requestParams, new AdConfigResponseHandler(this));
            return;
        }
        scheduleNextScreen();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The keep-screen-on flag is cleared when the splash screen goes away.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppLifecycleTracker.loadOnResume = AppHelper.getPrefs().getBoolean("isLoadOnResume", false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Resume loading stays off while the splash runs; onDestroy restores it from
        // "isLoadOnResume", which is false when unset.
        AppLifecycleTracker.loadOnResume = false;
    }

    public final void scheduleNextScreen() {
        new Handler(Looper.getMainLooper()).postDelayed(new HomeDelayedRunnable(this, 9), 2000);
    }
}
