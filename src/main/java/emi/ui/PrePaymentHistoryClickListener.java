package emi.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.finance.emi.loan.loanemicalculator.emicalculator.PrePaymentROISection.EMIPrePaymentHistoryActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;

/**
 * Click handler on the prepayment history screen: type 0 asks to clear logs, anything else goes
 * back.
 */
public final class PrePaymentHistoryClickListener implements View.OnClickListener {
    public final int type;
    public final EMIPrePaymentHistoryActivity activity;

    public PrePaymentHistoryClickListener(EMIPrePaymentHistoryActivity emiPrePaymentHistoryActivity, int type) {
        this.type = type;
        this.activity = emiPrePaymentHistoryActivity;
    }

    @Override
    public final void onClick(View view) {
        EMIPrePaymentHistoryActivity emiPrePaymentHistoryActivity = this.activity;
        switch (type) {
            case 0:
                // With an empty list no dialog is shown, so clearing never runs on nothing.
                if (emiPrePaymentHistoryActivity.recordList.size() == 0) {
                    Toast.makeText(emiPrePaymentHistoryActivity.getApplicationContext(), "No log found", Toast.LENGTH_SHORT).show();
                } else {
                    // Confirmation reuses the shared clear listener with type 0, which expects
                    // this listener as its target.
                    new AlertDialog.Builder(emiPrePaymentHistoryActivity).setIcon(R.drawable.ic_delete).setTitle("Confirm").setMessage("Are you sure want to clear all logs?").setPositiveButton("Yes", new HistoryClearListener((Object) this, 0)).setNegativeButton("No", (DialogInterface.OnClickListener) null).show();
                }
                return;
            default:
                emiPrePaymentHistoryActivity.onBackPressed();
                return;
        }
    }
}
