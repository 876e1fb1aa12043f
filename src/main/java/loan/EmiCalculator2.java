package loan;

import androidx.work.o_2;

public final class EmiCalculator2 {
    public double roundedAmount;
    public double monthlyAmount;
    public int months;
    
    
    /**
     * Total of monthly payments minus the rounded amount; fields must be set first.
     */
    public final String formatDifference() {
        return o_2.r((monthlyAmount * months) - Math.round(roundedAmount));
    }
   
    
}
