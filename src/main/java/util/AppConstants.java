package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.finance.emi.loan.loanemicalculator.emicalculator.MyApplication;

/**
 * The text the calculators share: the last result (kept in the "ShareMessage" preferences by the
 * screen that made it) and the footer with the app's store link.
 */
public final class AppConstants {
    /** Set when a screen first shares, after MyApplication has stored the store link. */
    public static String shareFooter = "Download the EMI Calculator app: " + MyApplication.storeUrl;

    private AppConstants() {
    }

    /**
     * A key the screen has not stored reads as "", so its label still prints with nothing after
     * it. The footer is read on each call, so a later change to shareFooter shows in the next
     * text.
     */
    public static String getShareText(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ShareMessage", Context.MODE_PRIVATE);
        return "*EMI Calculation*" + "\n \n"
                + "Loan Amount: " + prefs.getString("loanamount", "") + "\n"
                + "Interest Rate: " + prefs.getString("intrestrate", "") + "\n"
                + "Loan Tenure : " + prefs.getString("tenure", "") + "\n"
                + "EMI: " + prefs.getString("eminAmount", "") + "\n"
                + "Total Interest Payable: " + prefs.getString("totalintrestpayable", "") + "\n"
                + "Total Payable Amount : " + prefs.getString("totalpayable", "") + "\n"
                + " \n" + shareFooter;
    }

    public static String buildShareText(Context context) {
        return getShareText(context);
    }
}
