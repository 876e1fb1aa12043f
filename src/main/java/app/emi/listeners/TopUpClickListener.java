/*
 * Dispatches clicks from the top-up screen to methods of EMITopUPActivity by a fixed action code
 * given at construction. Codes 0 to 7 each call one handler, such as onButtonHistoryClick for 0,
 * onSaveClick for 1 and onBackPressed for 2. Every handler except onBackPressed receives the
 * clicked view.
 */
package app.emi.listeners;

import android.view.View;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMITopUPActivity;

public final class TopUpClickListener implements View.OnClickListener {
    /**
     * Chosen at construction and never changed, so each instance always calls the same handler.
     */
    public final int action;
    public final EMITopUPActivity activity;

    public TopUpClickListener(EMITopUPActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:
                activity.onButtonHistoryClick(view);
                break;
            case 1:
                activity.onSaveClick(view);
                break;
            case 2:
                activity.onBackPressed();
                break;
            case 3:
                activity.onRbTenueYearClick(view);
                break;
            case 4:
                activity.onTrenueMonthSelect(view);
                break;
            case 5:
                activity.onProcessPrCLick(view);
                break;
            case 6:
                activity.onProcessigSEelect(view);
                break;
            case 7:
                activity.onrbInsuranePRSelect(view);
                break;
            // Every code outside 0 to 7, negative ones included, falls through to
            // rbInsuranceSelected.
            default:
                activity.rbInsuranceSelected(view);
                break;
        }

    }
}
