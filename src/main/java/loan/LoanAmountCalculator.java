/*
 * formatDifference formats monthlyAmount × months minus the rounded roundedAmount.
 */
package loan;

import app.util.AppHelper;

public final class LoanAmountCalculator {
    public double roundedAmount;
    public double monthlyAmount;
    public int months;
    
    
    public final String formatDifference() {
        return AppHelper.formatAmount((monthlyAmount * months) - Math.round(roundedAmount));
    }
   
    
}
