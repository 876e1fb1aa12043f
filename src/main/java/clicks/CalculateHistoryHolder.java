package clicks;

import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMICheckEligiblityHistoryActivity;

/** The icons of the eligibility history: action 0 clears all its logs, the other goes back. */
public final class CalculateHistoryHolder extends HistoryLogClickListener<EMICheckEligiblityHistoryActivity> {
    public CalculateHistoryHolder(EMICheckEligiblityHistoryActivity activity, int action) {
        // Action 0 clears this screen's logs using HistoryClearListener mode 3.
        super(activity, action, 0, 3);
    }

    @Override
    protected int logCount() {
        // Every row of this table counts as one log.
        return countRows(activity.dbHelper, "MST_CheckEligiblity_History");
    }
}
