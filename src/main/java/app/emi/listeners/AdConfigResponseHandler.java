/*
 * Handles the reply to a config request made from the splash screen. The body is read as UTF-8
 * text and split on "@" into 21 positional fields. Each field is stored in the shared preferences
 * under a fixed key, with a default when the field is blank. After the edits are committed, it
 * passes the stored app id to the activity, starts an interstitial load and shows the splash ad,
 * then hands control on with scheduleNextScreen. A malformed body and a failed request both go
 * straight to scheduleNextScreen, so the splash moves on whether the config arrives, is malformed
 * or the request fails.
 */
package app.emi.listeners;

import android.annotation.SuppressLint;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMISplashActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import kotlin.text.Charsets;
import app.util.AppHelper;

public final class AdConfigResponseHandler extends AsyncHttpResponseHandler {

    /**
     * Splash activity that receives the ad settings; it supplies adManager, the static ad helpers
     * and scheduleNextScreen.
     */
    public final EMISplashActivity activity;

    public AdConfigResponseHandler(EMISplashActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String result = new String(responseBody, Charsets.UTF_8);
            // A limit of -1 keeps trailing empty fields, so "x@@" yields three entries, the last
            // two blank. The code reads indexes 0 to 20, so a body with fewer than 21 fields
            // throws ArrayIndexOutOfBoundsException, which is caught below before anything is
            // committed.
            String[] a = result.split("@", -1);
            // Field 0 is the app id; a blank value falls back to a fixed id, the same default used
            // when the id is read back after the commit.
            if (!a[0].trim().equals("")) {
                AppHelper.getPrefsEditor().putString("AAppId", a[0].trim());
            } else {
                AppHelper.getPrefsEditor().putString("AAppId", "ca-app-pub-3940256099942544~3347511713");
            }

            // Fields 1 to 5 are the open, banner, full, native and reward unit ids; blank ones are
            // stored as empty strings rather than left at an older value.
            if (!a[1].trim().equals("")) {
                AppHelper.getPrefsEditor().putString("AOpen", a[1].trim());
            } else {
                AppHelper.getPrefsEditor().putString("AOpen", "");
            }

            if (!a[2].trim().equals("")) {
                AppHelper.getPrefsEditor().putString("ABanner", a[2].trim());
            } else {
                AppHelper.getPrefsEditor().putString("ABanner", "");
            }

            if (!a[3].trim().equals("")) {
                AppHelper.getPrefsEditor().putString("AFull", a[3].trim());
            } else {
                AppHelper.getPrefsEditor().putString("AFull", "");
            }

            if (!a[4].trim().equals("")) {
                AppHelper.getPrefsEditor().putString("ANative", a[4].trim());
            } else {
                AppHelper.getPrefsEditor().putString("ANative", "");
            }

            if (!a[5].trim().equals("")) {
                AppHelper.getPrefsEditor().putString("AReward", a[5].trim());
            } else {
                AppHelper.getPrefsEditor().putString("AReward", "");
            }

            // Fields 6 to 10 are the per-format show flags. Boolean.parseBoolean yields true only
            // for "true" in any letter case, so "1" or "yes" store false, the same as a blank
            // field.
            if (!a[6].trim().equals("")) {
                AppHelper.getPrefsEditor().putBoolean("isShowAOpen", Boolean.parseBoolean(a[6].trim()));
            } else {
                AppHelper.getPrefsEditor().putBoolean("isShowAOpen", false);
            }

            if (!a[7].trim().equals("")) {
                AppHelper.getPrefsEditor().putBoolean("isShowABanner", Boolean.parseBoolean(a[7].trim()));
            } else {
                AppHelper.getPrefsEditor().putBoolean("isShowABanner", false);
            }

            if (!a[8].trim().equals("")) {
                AppHelper.getPrefsEditor().putBoolean("isShowAFull", Boolean.parseBoolean(a[8].trim()));
            } else {
                AppHelper.getPrefsEditor().putBoolean("isShowAFull", false);
            }

            if (!a[9].trim().equals("")) {
                AppHelper.getPrefsEditor().putBoolean("isShowANative", Boolean.parseBoolean(a[9].trim()));
            } else {
                AppHelper.getPrefsEditor().putBoolean("isShowANative", false);
            }

            if (!a[10].trim().equals("")) {
                AppHelper.getPrefsEditor().putBoolean("isShowAReward", Boolean.parseBoolean(a[10].trim()));
            } else {
                AppHelper.getPrefsEditor().putBoolean("isShowAReward", false);
            }

            // Field 11 is kept as text, with "none" for blank, as are fields 14 to 18.
            if (!a[11].trim().equals("")) {
                AppHelper.getPrefsEditor().putString("isSplash", a[11].trim());
            } else {
                AppHelper.getPrefsEditor().putString("isSplash", "none");
            }

            if (!a[12].trim().equals("")) {
                AppHelper.getPrefsEditor().putBoolean("isLoadOnResume", Boolean.parseBoolean(a[12].trim()));
            } else {
                AppHelper.getPrefsEditor().putBoolean("isLoadOnResume", false);
            }

            if (!a[13].trim().equals("")) {
                AppHelper.getPrefsEditor().putBoolean("isShowAppOpenInSplash", Boolean.parseBoolean(a[13].trim()));
            } else {
                AppHelper.getPrefsEditor().putBoolean("isShowAppOpenInSplash", false);
            }


            if (!a[14].trim().equals("")) {
                AppHelper.getPrefsEditor().putString("AllBanner", a[14].trim());
            } else {
                AppHelper.getPrefsEditor().putString("AllBanner", "none");
            }

            if (!a[15].trim().equals("")) {
                AppHelper.getPrefsEditor().putString("AllFull", a[15].trim());
            } else {
                AppHelper.getPrefsEditor().putString("AllFull", "none");
            }

            if (!a[16].trim().equals("")) {
                AppHelper.getPrefsEditor().putString("AllNative", a[16].trim());
            } else {
                AppHelper.getPrefsEditor().putString("AllNative", "none");
            }

            if (!a[17].trim().equals("")) {
                AppHelper.getPrefsEditor().putString("AllReward", a[17].trim());
            } else {
                AppHelper.getPrefsEditor().putString("AllReward", "none");
            }

            if (!a[18].trim().equals("")) {
                AppHelper.getPrefsEditor().putString("AppUrl", a[18].trim());
            } else {
                AppHelper.getPrefsEditor().putString("AppUrl", "none");
            }

            if (!a[19].trim().equals("")) {
                AppHelper.getPrefsEditor().putBoolean("showOnBackPress", Boolean.parseBoolean(a[19].trim()));
            } else {
                AppHelper.getPrefsEditor().putBoolean("showOnBackPress", false);
            }

            if (!a[20].trim().equals("")) {
                // Field 20 must be a plain integer: "5" stores 5, while "5x" throws
                // NumberFormatException, which the catch turns into moving on without the commit.
                // A blank field stores 3.
                AppHelper.getPrefsEditor().putInt("ClickCount", Integer.parseInt(a[20].trim()));
            } else {
                AppHelper.getPrefsEditor().putInt("ClickCount", 3);
            }

            // Written out here so the getPrefs reads that follow see the values just parsed.
            AppHelper.getPrefsEditor().commit();
            AppHelper.getPrefsEditor().apply();

            String id = AppHelper.getPrefs().getString("AAppId", "ca-app-pub-3940256099942544~3347511713");
            if(id != null){
                // The ad setup runs in this order: app id first, then the interstitial load and
                // the splash ad, and only then scheduleNextScreen.
                EMISplashActivity.updateAppId(activity, id);
            }

            activity.adManager.loadInterstitial(activity);

            EMISplashActivity.showSplashAd(activity);

            if (AppHelper.isNetworkAvailable(activity)) {
                if (AppHelper.getPrefs().getBoolean("isShowAOpen", false)) {
                    if (AppHelper.getPrefs().getBoolean("isShowAppOpenInSplash", false)) {
                        // no app-open ad is shown here; the next screen is scheduled below
                    }
                }
            }

            activity.scheduleNextScreen();
        } catch (Exception e) {
            // Any failure while parsing, storing or starting ads still moves past the splash;
            // commit is not called on this path.
            activity.scheduleNextScreen();
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Network or HTTP errors leave the stored settings as they were and just move on.
        activity.scheduleNextScreen();
    }
}
