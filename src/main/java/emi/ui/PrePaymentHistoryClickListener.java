/*
 * Handles the two buttons of the prepayment history screen: type 0 clears logs and any other type
 * goes back. Clearing with an empty recordList only shows a toast. Otherwise a confirmation dialog
 * opens whose Yes button runs HistoryClearListener type 0 with this listener as target, and No
 * just closes it.
 */
package emi.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.finance.emi.loan.loanemicalculator.emicalculator.PrePaymentROISection.EMIPrePaymentHistoryActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;

public final class PrePaymentHistoryClickListener implements View.OnClickListener {
    public final int type;
    public final EMIPrePaymentHistoryActivity activity;

    public PrePaymentHistoryClickListener(EMIPrePaymentHistoryActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // recordList must be current; HistoryClearListener replaces it after each clear.
                if (activity.recordList.size() == 0) {
                    Toast.makeText(activity.getApplicationContext(), "No log found", Toast.LENGTH_SHORT).show();
                } else {
                    new AlertDialog.Builder(activity).setIcon(R.drawable.ic_delete).setTitle("Confirm").setMessage("Are you sure want to clear all logs?").setPositiveButton("Yes", new HistoryClearListener((Object) this, 0)).setNegativeButton("No", (DialogInterface.OnClickListener) null).show();
                }
                return;
            default:
                activity.onBackPressed();
                return;
        }
    }
}
