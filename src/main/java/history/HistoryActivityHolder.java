package history;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMITopHistoryActivity;

/** Hands the top-up history screen to the row clicks of its list. */
public final class HistoryActivityHolder {
    public final EMITopHistoryActivity activity;

    /**
     * This holder keeps a reference to the screen for as long as the holder itself is kept.
     */
    public HistoryActivityHolder(EMITopHistoryActivity activity) {
        this.activity = activity;
    }
}
