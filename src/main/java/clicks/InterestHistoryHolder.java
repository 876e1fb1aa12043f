package clicks;

import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMIInterestRateHistoryActivity;

/** The icons of the interest-rate history: action 0 clears all its logs, the other goes back. */
public final class InterestHistoryHolder extends HistoryLogClickListener<EMIInterestRateHistoryActivity> {
    /**
     * Passes the fixed numbers 0 and 5 on to HistoryLogClickListener for this screen's icons.
     */
    public InterestHistoryHolder(EMIInterestRateHistoryActivity activity, int action) {
        super(activity, action, 0, 5);
    }

    /**
     * Asks the database each time instead of keeping a count, so it matches the rows stored now.
     */
    @Override
    protected int logCount() {
        return activity.dbHelper.getHistoryCount(activity.historyType);
    }
}
