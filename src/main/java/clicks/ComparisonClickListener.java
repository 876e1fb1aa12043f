package clicks;

import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMILoanComparsionHistoryActivity;

/** The icons of the loan-comparison history: action 0 clears all its logs, the other goes back. */
public final class ComparisonClickListener extends HistoryLogClickListener<EMILoanComparsionHistoryActivity> {
    public ComparisonClickListener(EMILoanComparsionHistoryActivity activity, int action) {
        // Action 0 clears this screen's logs using HistoryClearListener mode 7.
        super(activity, action, 0, 7);
    }

    @Override
    protected int logCount() {
        // Every row of MST_ComparsionLoan counts as one log.
        return countRows(activity.dbHelper, "MST_ComparsionLoan");
    }
}
