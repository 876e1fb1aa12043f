package clicks;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMIInterestRateHistoryActivity;

import emi.ui.HistoryClearListener;

/**
 * The two icons of the interest-rate history: action 0 asks to clear all logs, the other goes back.
 */
public final class InterestHistoryHolder implements View.OnClickListener {
    public final EMIInterestRateHistoryActivity activity;
    public final int action;

    public InterestHistoryHolder(EMIInterestRateHistoryActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action != 0) {
            activity.onBackPressed();
            return;
        }
        if (activity.dbHelper.getHistoryCount(activity.historyType) == 0) {
            Toast.makeText(activity.getApplicationContext(), "No log found", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(activity).setIcon(2131230922).setTitle("Confirm")
                .setMessage("Are you sure want to clear all logs?")
                .setPositiveButton("Yes", new HistoryClearListener(this, 5))
                .setNegativeButton("No", null).show();
    }
}
