/*
 * Routes each button on the compound interest screen to its handler in the activity. The handler
 * is picked by an index fixed at construction, so one listener class serves the back, reset,
 * share, year, month and calculate buttons.
 */
package app.emi.listeners;

import android.view.View;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMICompoundingInterestActivity;

// Compound interest calculator button handler
public final class CompoundInterestClickListener implements View.OnClickListener {
    public final int action;
    public final EMICompoundingInterestActivity activity;

    public CompoundInterestClickListener(EMICompoundingInterestActivity activity, int buttonIndex) {
        this.action = buttonIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: activity.onBackPressed(); break;
            case 1: activity.ResetButtonClick(view); break;
            case 2: activity.onShareBtnCick(view); break;
            case 3: activity.bntYearClick(view); break;
            case 4: activity.btnMonthClick(view); break;
            // Any index outside 0 to 4, negatives included, falls through to calculate.
            default: activity.onCalculateClicked(view); break;
        }
    }
}
