package emi.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.finance.emi.loan.loanemicalculator.emicalculator.PrePaymentROISection.EMIPrePaymentCalculateActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;

/**
 * Switches between the prepayment and tenure modes, highlighting the chosen radio and showing its
 * input layout.
 */
public final class RoiCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final EMIPrePaymentCalculateActivity activity;

    public RoiCheckedListener(EMIPrePaymentCalculateActivity emiPrePaymentCalculateActivity) {
        this.activity = emiPrePaymentCalculateActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        EMIPrePaymentCalculateActivity emiPrePaymentCalculateActivity = this.activity;
        if (emiPrePaymentCalculateActivity.rbPrepaymentVia.isChecked()) {
            emiPrePaymentCalculateActivity.rbPrepaymentVia.setTextColor(emiPrePaymentCalculateActivity.getResources().getColor(R.color.white));
            emiPrePaymentCalculateActivity.payEmiViaLoan.setTextColor(emiPrePaymentCalculateActivity.getResources().getColor(R.color.toggle_on));
            EMIPrePaymentCalculateActivity.setBottomMargin(emiPrePaymentCalculateActivity.rbPrepaymentVia, 6);
            EMIPrePaymentCalculateActivity.setBottomMargin(emiPrePaymentCalculateActivity.payEmiViaLoan, 0);
            emiPrePaymentCalculateActivity.prepaymentLayout.setVisibility(View.VISIBLE);
            emiPrePaymentCalculateActivity.tenureLayout.setVisibility(View.GONE);
            return;
        }
        emiPrePaymentCalculateActivity.rbPrepaymentVia.setTextColor(emiPrePaymentCalculateActivity.getResources().getColor(R.color.toggle_on));
        emiPrePaymentCalculateActivity.payEmiViaLoan.setTextColor(emiPrePaymentCalculateActivity.getResources().getColor(R.color.white));
        EMIPrePaymentCalculateActivity.setBottomMargin(emiPrePaymentCalculateActivity.rbPrepaymentVia, 0);
        EMIPrePaymentCalculateActivity.setBottomMargin(emiPrePaymentCalculateActivity.payEmiViaLoan, 6);
        emiPrePaymentCalculateActivity.prepaymentLayout.setVisibility(View.GONE);
        // The summary is hidden only when leaving prepayment mode, since it belongs to that mode.
        emiPrePaymentCalculateActivity.summaryView.setVisibility(View.GONE);
        emiPrePaymentCalculateActivity.tenureLayout.setVisibility(View.VISIBLE);
    }
}
