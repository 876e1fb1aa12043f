package calc;

import app.util.AppHelper;

/**
 * The tenure screen's sums: the months an EMI takes to repay a loan, and what is repaid in all.
 */
public final class LoanSchedule {
    public int months;

    /** Months needed to repay amount with emi at the yearly rate (%); texts may hold commas. */
    public void calculateTenure(String amount, String emi, String rate) {
        months = AppHelper.calculateTenureMonths(Double.parseDouble(amount.replace(",", "")),
                Double.parseDouble(emi.replace(",", "")), Double.parseDouble(rate));
    }

    /** The whole sum repaid over those months: every full EMI and the smaller last payment. */
    public String calculateBase(String emi) {
        // This reads the static lastBalanceWithInterest, so calculateTenure must run just before
        // it. Example: emi 500 over 3 months with a last amount of 15 gives 1015.
        return "" + Math.round((months - 1) * Double.parseDouble(emi) + AppHelper.lastBalanceWithInterest);
    }
}
