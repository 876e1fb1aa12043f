/*
 * The clear path first asks historyDb how many entries exist for activity.screenType, then hands
 * the deletion to HistoryClearListener, which receives this listener and code 9.
 */
package app.emi.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.finance.emi.loan.loanemicalculator.emicalculator.professional_emi_calc.EMIProfessionalEmiHistoryActivity;
import emi.ui.HistoryClearListener;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;

/**
 * Click listener for {@code EMIProfessionalEmiHistoryActivity}: action 0 asks to clear
 * all logs, any other action goes back.
 */
public final class HistoryClickListener implements android.view.View.OnClickListener {
    public final EMIProfessionalEmiHistoryActivity activity;
    public final int action;

    public HistoryClickListener(EMIProfessionalEmiHistoryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // An empty history gets a toast instead of a dialog, so the confirm step never
                // appears when there is nothing to clear.
                if (activity.historyDb.getHistoryCount(activity.screenType) == 0) {
                    Toast.makeText(activity.getApplicationContext(), "No log found", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    // Only Yes runs HistoryClearListener; the No button has a null listener and
                    // just dismisses the dialog.
                    new AlertDialog.Builder(activity).setIcon(R.drawable.ic_delete).setTitle("Confirm").setMessage("Are you sure want to clear all logs?").setPositiveButton("Yes", new HistoryClearListener(this, 9)).setNegativeButton("No", null).show();
                    break;
                }
            }
            default: {
                activity.onBackPressed();
                break;
            }
        }
    }
}
