/*
 * Routes clicks on the moratorium screen to activity methods by the index fixed at construction: 0
 * runs the calculation, 1 to 4 call the matching init handlers, and any other value acts as the
 * back button.
 */
package app.emi.listeners;

import android.view.View;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIMoratoriumCalcActivity;

public final class EmiCalcClickListener implements View.OnClickListener {
    public final int index;
    public final EMIMoratoriumCalcActivity activity;

    public EmiCalcClickListener(EMIMoratoriumCalcActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                activity.calculateBtnClick(view);
                break;
            case 1:
                activity._lambda$init$1(view);
                break;
            case 2:
                activity._lambda$init$2(view);
                break;
            case 3:
                activity._lambda$init$3(view);
                break;
            case 4:
                activity._lambda$init$4(view);
                break;
            default:
                activity.onBackPressed();
                break;
        }
    }
}
