/*
 * In onCreate, the application fills static fields read across the app: the store link, number and
 * month-year formats, preferences and an editor, and a data directory path. It also creates the
 * app folder, sets ad request limits, and registers one tracker for both activity and process
 * lifecycle events. Static helpers create a fresh empty file in the app folder and format amounts
 * in rupees.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ProcessLifecycleOwner;
import app.util.AppHelper;

import util.CurrencyFormatter;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;

import app.ads.AppLifecycleTracker;
import android.content.Context;


public final class MyApplication extends Application {

    /**
     * Every static field here stays null until onCreate runs.
     */
    public static String storeUrl;
    public static NumberFormat numberFormat;
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor preferencesEditor;
    public static File dataDir;
    public static SimpleDateFormat monthYearFormat;
    public static String prefsName;
    public static String currencySymbol;

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        String string = "https://play.google.com/store/apps/details?id=" + getApplicationInfo().packageName;
        storeUrl = string;
        // With no locale given, the pattern uses the default locale, so month abbreviations follow
        // the device language.
        monthYearFormat = new SimpleDateFormat("MMM-yyyy");
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(getResources().getString(R.string.pref_file_key), Context.MODE_PRIVATE);
        preferences = sharedPreferences;
        // The editor comes from AppHelper.getPrefs(), not from the preferences field set just
        // above.
        SharedPreferences appPreferences = AppHelper.getPrefs();
        SharedPreferences.Editor editorEdit = appPreferences.edit();
        preferencesEditor = editorEdit;
        // Only a path under internal storage named after the preference key; nothing is created on
        // disk here.
        dataDir = new File(getApplicationContext().getFilesDir(), getResources().getString(R.string.pref_file_key));
        // mkdir creates only the last directory and returns false if the parent is missing;
        // createFile uses mkdirs for that case.
        AppHelper.getAppFolderPath().mkdir();
        // The pattern "#0" prints whole numbers with the default half-even rounding, so 2.5
        // becomes "2" and 3.5 becomes "4".
        numberFormat = new DecimalFormat("#0");
        RequestConfiguration requestConfigurationBuild = new RequestConfiguration.Builder().setTestDeviceIds(Collections.emptyList()).setMaxAdContentRating("PG").build();
        MobileAds.setRequestConfiguration(requestConfigurationBuild);
        AppLifecycleTracker lifecycleTracker = new AppLifecycleTracker();
        registerActivityLifecycleCallbacks(lifecycleTracker);
        // The same tracker is registered for activity callbacks and as a process lifecycle
        // observer, so it receives both kinds of events.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleTracker);
    }

    /**
     * Any existing file with this name is deleted first, so the returned absolute path points at a
     * new empty file. The boolean results of delete and createNewFile are ignored, and any
     * Throwable is rethrown unchecked.
     */
    public static final String createFile(String fileName) {
        try {
            if (!AppHelper.getAppFolderPath().exists()) {
                AppHelper.getAppFolderPath().mkdirs();
            }
            File file = new File(AppHelper.getAppFolderPath(), fileName);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            String absolutePath = file.getAbsolutePath();
            return absolutePath;
        } catch (Throwable th) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's need for
            // a return value.
            throw sneakyThrow(th);
        }
    }

    /**
     * The absolute value is rounded with Math.round before formatting, and the sign is checked on
     * the unrounded amount. So -0.4 formats the digits "0" and still gets a leading minus.
     */
    public static String formatRupees(double amount) {
        String formatted = "₹" + CurrencyFormatter.formatAmount(String.valueOf(Math.round(Math.abs(amount))), "₹");
        // Only an amount below zero is shown with a minus sign.
        return amount >= 0 ? formatted : "-" + formatted;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged, while
        // the caller's inferred T lets checked types pass without a throws clause.
        throw (T) thrown;
    }
}
