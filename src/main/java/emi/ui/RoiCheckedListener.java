/*
 * Switches the prepayment calculator between its two modes whenever the radio group changes. It
 * reads rbPrepaymentVia directly rather than checkedId and swaps text colours between white and
 * toggle_on. It gives the selected button a bottom margin of 6 and the other 0, and shows either
 * prepaymentLayout or tenureLayout.
 */
package emi.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.finance.emi.loan.loanemicalculator.emicalculator.PrePaymentROISection.EMIPrePaymentCalculateActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;

public final class RoiCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final EMIPrePaymentCalculateActivity activity;

    public RoiCheckedListener(EMIPrePaymentCalculateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (activity.rbPrepaymentVia.isChecked()) {
            activity.rbPrepaymentVia.setTextColor(activity.getResources().getColor(R.color.white));
            activity.payEmiViaLoan.setTextColor(activity.getResources().getColor(R.color.toggle_on));
            EMIPrePaymentCalculateActivity.setBottomMargin(activity.rbPrepaymentVia, 6);
            EMIPrePaymentCalculateActivity.setBottomMargin(activity.payEmiViaLoan, 0);
            activity.prepaymentLayout.setVisibility(View.VISIBLE);
            activity.tenureLayout.setVisibility(View.GONE);
            return;
        }
        // Leaving prepayment mode also hides summaryView, which PrePaymentAmountTextWatcher shows
        // while a rupee prepayment amount is entered.
        activity.rbPrepaymentVia.setTextColor(activity.getResources().getColor(R.color.toggle_on));
        activity.payEmiViaLoan.setTextColor(activity.getResources().getColor(R.color.white));
        EMIPrePaymentCalculateActivity.setBottomMargin(activity.rbPrepaymentVia, 0);
        EMIPrePaymentCalculateActivity.setBottomMargin(activity.payEmiViaLoan, 6);
        activity.prepaymentLayout.setVisibility(View.GONE);
        activity.summaryView.setVisibility(View.GONE);
        activity.tenureLayout.setVisibility(View.VISIBLE);
    }
}
