/*
 * Forwards a click on the loan-details screen to one of three activity handlers, chosen by mode: 0
 * calls onEditBtnClick, 1 calls onScheduleBtnClick, and any other value calls ShareBtnclick. Each
 * handler receives the clicked view.
 */
package app.emi.listeners;

import android.view.View;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMILoanDetailsActivity;

public final class LoanDetailsClickListener implements View.OnClickListener {
    public final int mode;
    public final EMILoanDetailsActivity activity;

    public LoanDetailsClickListener(EMILoanDetailsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        int i = this.mode;
        switch (i) {
            case 0:
                activity.onEditBtnClick(view);
                return;
            case 1:
                activity.onScheduleBtnClick(view);
                return;
            default:
                activity.ShareBtnclick(view);
                return;
        }

    }

}
