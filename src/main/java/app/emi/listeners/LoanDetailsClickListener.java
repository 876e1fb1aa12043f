package app.emi.listeners;

import android.view.View;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMILoanDetailsActivity;

/**
 * Forwards clicks on the loan details screen: mode 0 goes to edit, mode 1 to schedule, and any
 * other mode to share.
 */
public final class LoanDetailsClickListener implements View.OnClickListener {
    public final int mode;
    public final EMILoanDetailsActivity activity;

    public LoanDetailsClickListener(EMILoanDetailsActivity eMILoanDetailsActivity, int i) {
        this.mode = i;
        this.activity = eMILoanDetailsActivity;
    }

    @Override
    public final void onClick(View view) {

        int i = this.mode;
        EMILoanDetailsActivity eMILoanDetailsActivity = this.activity;
        switch (i) {
            case 0:
                eMILoanDetailsActivity.onEditBtnClick(view);
                return;
            case 1:
                eMILoanDetailsActivity.onScheduleBtnClick(view);
                return;
            default:
                eMILoanDetailsActivity.ShareBtnclick(view);
                return;
        }

    }

}
