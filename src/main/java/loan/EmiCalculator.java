/*
 * Loan arithmetic over strings and doubles: amortised EMI, flat simple-interest fees, and totals
 * built from them. The methods share the principal, months, emi and processingFee fields, so
 * getTotalWithFees reports whatever the last computeEmi or formatEmiFromStrings left there.
 */
package loan;

import android.util.Log;

import app.util.AppHelper;

import java.util.regex.Pattern;

public final class EmiCalculator {
    public double principal;
    public double processingFee;
    public double emi;
    public int months;
    /** Total of the payments, as the comparison tab works it out. */
    public double totalPayment;
    public Object extra;

    public EmiCalculator(int mode) {
        if (mode != 1) {
            return;
        }
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324: effectively zero,
        // yet not zero.
        this.processingFee = Double.MIN_VALUE;
    }
    
    /**
     * Flat interest on the full amount: p·r/100 per year, times m/12. The amount may carry commas,
     * rupee or dollar signs; rate and months must be plain numbers. For example, 100000, 12 and 10
     * give "10000.0".
     */
    public static String computeFee(String amount, String months, String rate) {
        double p = Double.parseDouble(amount.replaceAll(",", "").replaceAll("₹", "").replace("$", ""));
        double r = Double.parseDouble(rate);
        int m = Integer.parseInt(months);
        double fees = (p * r / 100.0f) * m / 12.0;
        return "" + fees;
    }
    
    /**
     * Amortised EMI with u = annual rate/12/100 and v = (1+u)^n is P·u·v/(v−1), rounded. The
     * result is stored in processingFee, and emi stays Double.MIN_VALUE. For example, 100000 over
     * 12 months at 12% gives u 0.01, v ≈ 1.1268 and an EMI of 8885. A zero rate makes 0/0, and
     * Math.round of NaN is 0.
     */
    public final String formatEmi(String amount, String tenureMonths, String annualRate) {
        this.principal = Double.MIN_VALUE;
        this.processingFee = Double.MIN_VALUE;
        this.emi = Double.MIN_VALUE;
        this.principal = Double.parseDouble(amount.replaceAll(",", ""));
        this.months = Integer.parseInt(tenureMonths);
        double u = Double.parseDouble(annualRate) / 12.0f / 100.0f;
        double v = Math.pow(1.0 + u, this.months);
        this.processingFee = Math.round(this.principal * u * v / (v - 1.0));
        return AppHelper.formatAmount(this.processingFee);
    }
    
    /**
     * Same formula, unrounded; it keeps n, the fee and the EMI so a following getTotalWithFees can
     * use them.
     */
    public final double computeEmi(double p, int n, double r, double fee) {
        this.months = n;
        this.processingFee = fee;
        double i = r / 12.0 / 100.0;
        double pow = Math.pow(1.0 + i, (double) this.months);
        this.emi = (p * i * pow) / (pow - 1.0);
        return this.emi;
    }
    
    /**
     * Principal plus flat fee, divided by months; for example, 100000, 12 and 10 give 110000/12 ≈
     * 9166.67.
     */
    public final String formatAverageMonthlyPayment(String amount, String months, String rate) {
        amount = amount.replaceAll(",", "").replaceAll("₹", "").replace("$", "");
        principal = Double.parseDouble(amount);
        String fees = computeFee(amount, months, rate);
        double total = Double.parseDouble(fees) + principal;
        return "" + total / Integer.parseInt(months);
    }

    /**
     * Sets processingFee to 0 and keeps the unrounded emi, so a later getTotalWithFees gives emi ×
     * months. Only commas are stripped from the amount.
     */
    public final String formatEmiFromStrings(String amount, String tenureMonths, String annualRate) {
        Pattern pattern = Pattern.compile(",");
        String plainAmount = pattern.matcher(amount).replaceAll("");
        principal = Double.parseDouble(plainAmount);
        months = Integer.parseInt(tenureMonths);
        processingFee = Double.parseDouble("0");
        double monthlyRate = (Double.parseDouble(annualRate) / 12.0f) / 100.0f;
        double pow = Math.pow(monthlyRate + 1.0d, months);
        emi = ((principal * monthlyRate) * pow) / (pow - 1.0d);
        return "" + Math.round(emi);
    }
    
    public final String formatTotalPayable(String amount, String months, String rate) {
        amount = amount.replaceAll(",", "").replaceAll("₹", "").replace("$", "");
        principal = Double.parseDouble(amount);
        String fees = computeFee(amount, months, rate);
        return "" + (Double.parseDouble(fees) + principal);
    }
    public final String getTotalWithFees() {
        Log.d("ProcessingFeesConstant", processingFee+"");
        return "" + ((this.emi * this.months) + processingFee);
    }

}
