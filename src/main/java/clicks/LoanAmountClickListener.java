package clicks;

import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMILoanAmountHistory;

/** The icons of the loan-amount history: action 1 clears all its logs, the other goes back. */
public final class LoanAmountClickListener extends HistoryLogClickListener<EMILoanAmountHistory> {
    /**
     * Passes the fixed numbers 1 and 6 on to HistoryLogClickListener for this screen's icons.
     */
    public LoanAmountClickListener(EMILoanAmountHistory activity, int action) {
        super(activity, action, 1, 6);
    }

    /**
     * Asks the database each time instead of keeping a count, so it matches the rows stored now.
     */
    @Override
    protected int logCount() {
        return activity.dbHelper.getHistoryCount(activity.historyType);
    }
}
