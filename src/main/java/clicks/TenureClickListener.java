package clicks;

import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMITenureHistoryActivity;

/** The icons of the tenure history: action 0 clears all its logs, the other goes back. */
public final class TenureClickListener extends HistoryLogClickListener<EMITenureHistoryActivity> {
    /**
     * Passes the fixed numbers 0 and 8 on to HistoryLogClickListener for this screen's icons.
     */
    public TenureClickListener(EMITenureHistoryActivity activity, int action) {
        super(activity, action, 0, 8);
    }

    /**
     * Asks the database each time instead of keeping a count, so it matches the rows stored now.
     */
    @Override
    protected int logCount() {
        return activity.dbHelper.getHistoryCount(activity.historyType);
    }
}
