/*
 * Click listener with an untyped target: action 0 casts it to EMI_MainActivity and goes back, and
 * any other action does nothing.
 */
package app.emi.listeners;

import android.view.View;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMI_MainActivity;

public final class MultiClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MultiClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        switch (action) {
            case 0:{
                // A target of any other type makes this cast throw ClassCastException.
                EMI_MainActivity emi = (EMI_MainActivity) target;
                emi.onBackPressed();
                break;
            }
            default:
                break;
        }
    }

}
