package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.finance.emi.loan.loanemicalculator.emicalculator.MyApplication;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * Amount text as the screens show it: digits grouped the Indian way (12,34,567) for "₹" and in
 * thousands (1,234,567) for any other symbol, with no symbol in the result. The input may already
 * hold commas, spaces, a symbol or decimals; a decimal part is kept as typed, so a whole number
 * stays whole and a trailing "." survives typing; a lone "." reads as "0.". Text with no digit
 * and no "." gives "".
 */
public final class CurrencyFormatter {

    private CurrencyFormatter() {
    }

    /**
     * Examples: ("₹ 12,34,567.50", "₹") gives "12,34,567.50", ("-1234567", "$") gives
     * "-1,234,567", ("007", "₹") gives "7", and null gives "".
     */
    public static String format(String amount, String symbol) {
        // For example "1.0E7" becomes "10000000", which then groups to "1,00,00,000" for "₹".
        if (amount != null && amount.trim().matches("-?\\d+(\\.\\d+)?[Ee][-+]?\\d+")) {
            // Java's exponent form, as String.valueOf(1.0E7) gives: read as the number it is.
            amount = new java.math.BigDecimal(amount.trim()).toPlainString();
        }
        // Everything but digits, dots and minus signs is dropped, so symbols, spaces and commas
        // never reach the grouping.
        String plain = amount == null ? "" : amount.replaceAll("[^0-9.\\-]", "");
        // Only a leading minus makes the amount negative; a minus anywhere else is dropped without
        // effect.
        boolean negative = plain.startsWith("-");
        plain = plain.replace("-", "");
        int dot = plain.indexOf('.');
        String whole = dot < 0 ? plain : plain.substring(0, dot);
        // Only the first dot splits the text and later dots are removed, so "1.2.3" gives "1.23".
        String fraction = dot < 0 ? null : plain.substring(dot + 1).replace(".", "");
        // The lookahead keeps one digit, so "000" becomes "0" and not "".
        whole = whole.replaceFirst("^0+(?=\\d)", "");
        if (whole.isEmpty() && fraction == null) {
            return "";
        }
        // ".5" gives "0.5" and "." gives "0.".
        if (whole.isEmpty()) {
            whole = "0";
        }
        // Indian grouping applies only to the exact string "₹". A null or any other symbol groups
        // in thousands.
        String grouped = group(whole, "₹".equals(symbol));
        return (negative ? "-" : "") + grouped + (fraction == null ? "" : "." + fraction);
    }

    public static String formatAmount(String amount, String symbol) {
        return format(amount, symbol);
    }

    public static String withSymbol(String amount, String symbol) {
        return format(amount, symbol);
    }

    public static String dollerFormat(String amount, String symbol) {
        return format(amount, symbol);
    }

    /**
     * The last three digits form one group and the rest splits into twos (Indian) or threes.
     * "1234567" gives rest "1234" and "567", so the result is "12,34,567" or "1,234,567".
     */
    private static String group(String digits, boolean indian) {
        if (digits.length() <= 3) {
            return digits;
        }
        String lastThree = digits.substring(digits.length() - 3);
        String rest = digits.substring(0, digits.length() - 3);
        int size = indian ? 2 : 3;
        StringBuilder sb = new StringBuilder();
        // The leading group takes the remainder so every later group is full. For rest "1234" it
        // is 2 digits in Indian grouping and 1 in thousands.
        int first = rest.length() % size == 0 ? size : rest.length() % size;
        sb.append(rest, 0, first);
        for (int i = first; i < rest.length(); i += size) {
            sb.append(',').append(rest, i, i + size);
        }
        return sb.append(',').append(lastThree).toString();
    }

    /** part as a percentage of total, e.g. (200, 25) gives "12.5%". */
    public static String percentOf(double total, double part) {
        // The result is rounded to at most two decimals with no trailing zeros, so (3, 1) gives
        // "33.33%".
        return new DecimalFormat("0.##").format(part * 100.0 / total) + "%";
    }

    public static String percentage(double total, double part) {
        return percentOf(total, part);
    }

    public static String calculatePercentage(double total, double part) {
        return percentOf(total, part);
    }

    /**
     * The "save this loan" dialog of the calculator tabs, shown at once: loan name, bank name, loan
     * date, EMI date, account number and processing fee, with a save button.
     */
    public static Dialog createDialog(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(R.layout.dialog_save_loan)
                .create();
        // The dialog is shown before it is returned, so the caller always gets one that is already
        // on screen.
        dialog.show();
        return dialog;
    }

    /** Writes the picture into the app's files folder and offers it to other apps to share. */
    public static void shareBitmap(Bitmap bitmap, Activity activity) {
        // The millisecond time in the name gives each share its own file.
        File file = new File(MyApplication.createFile("share_" + System.currentTimeMillis() + ".jpg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            // If the write fails, nothing is offered to share.
            return;
        }
        // The authority must match the provider declared as the package name plus ".provider", and
        // the file must lie in a path it exposes. Otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant, the receiving app cannot open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
