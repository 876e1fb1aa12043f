/*
 * Finds the annual rate whose rounded amortised EMI matches a given one by a halving search, then
 * reports totals from the last EMI tried. formatTotalPayment and formatTotalInterest read lastEmi
 * and months, so they belong after solveRate.
 */
package loan;

import app.util.AppHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class InterestFormula {
    public double lowerRate;
    public double totalPayment;
    public double targetEmi;
    public double principal;
    public double lastEmi;
    public int months;
    public double rate;
    
    public final String solveRate(String P, String n, String targetEmi) {
        NumberFormat format = new DecimalFormat("##.##");
        P = P.replaceAll(",", "");
        targetEmi = targetEmi.replaceAll(",", "");
        lastEmi = Double.MIN_VALUE;
        totalPayment = Double.MIN_VALUE;
        principal = Double.MIN_VALUE;
        rate = 100f;
        this.targetEmi = Double.MIN_VALUE;
        lowerRate = Double.MIN_VALUE;
        principal = Double.parseDouble(P);
        months = Integer.parseInt(n);
        this.targetEmi = Math.round(Double.parseDouble(targetEmi));
        // The search starts at 100%. An EMI above target stores the rate in lowerRate and halves
        // it; one below moves the rate halfway toward lowerRate. For 100000 over 12 months with
        // target 8885, the rate runs 100, 50, 25, 12.5, 6.25 before the EMI first falls below
        // target.
        while (this.targetEmi != lastEmi) {
            double x = rate / 12.0f / 100.0f;
            double y = Math.pow(1.0 + x, months);
            lastEmi = Math.round(principal * x * y / (y - 1.0));
            if (lastEmi > this.targetEmi) {
                lowerRate = rate;
                rate /= 2.0f;
            } else if (lastEmi < this.targetEmi) {
                rate = (lowerRate + rate) / 2.0f;
            }
            // If the EMI at 100% is already below target, lowerRate is still Double.MIN_VALUE, so
            // the rate keeps halving until it is under 1 and "0" is returned.
            if (rate < 1.0f) {
                rate = Double.MIN_VALUE;
                break;
            }
        }

        return "" + format.format(rate);
    }
    
    public final String formatTotalPayment() {
        totalPayment = lastEmi * months;
        return "" + AppHelper.formatAmount(totalPayment);
    }
        
    public final String formatTotalInterest() {
        return "" + AppHelper.formatAmount((lastEmi * months) - principal);
    }


}
