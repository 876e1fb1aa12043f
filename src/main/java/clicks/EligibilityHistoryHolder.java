package clicks;

import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMIHistoryActivity;

/** The icons of the EMI history: action 1 clears all its logs, the other goes back. */
public final class EligibilityHistoryHolder extends HistoryLogClickListener<EMIHistoryActivity> {
    public EligibilityHistoryHolder(EMIHistoryActivity activity, int action) {
        // Here action 1 clears, unlike the other history screens, and mode 4 does the deleting.
        super(activity, action, 1, 4);
    }

    @Override
    protected int logCount() {
        // Only logs of the screen's current emiType are counted.
        return activity.dbHelper.getHistoryCount(activity.emiType);
    }
}
