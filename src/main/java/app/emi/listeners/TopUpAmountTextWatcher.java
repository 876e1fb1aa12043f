/*
 * Watches the top-up amount fields and recomputes the results on each change. Action 1 also
 * mirrors its text into principalEdit. Actions 1 and 2 reset a field hint when the text is emptied
 * and re-check the outstanding amount before recomputing.
 */
package app.emi.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMITopUPActivity;

public final class TopUpAmountTextWatcher implements TextWatcher {

    public final int action;
    public final EMITopUPActivity activity;

    public TopUpAmountTextWatcher(EMITopUPActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (action){
            case 0:
                activity.updateCalculations();
                break;
            case 1:
                String enteredText = s.toString();
                // Copies every edit, including an empty one, so principalEdit holds the same text
                // as this field.
                activity.principalEdit.setText(enteredText.toString());
                // The hint is only set here, when the text is empty; nothing in this watcher
                // changes it back.
                if (enteredText.length() <= 0)
                    activity.emiLayout.setHint("Outstanding Amount");
                activity.validateOutstanding();
                activity.updateCalculations();
                break;
            case 2:
                if (s.toString().toString().length() <= 0)
                    activity.tenueLayout.setHint("Sanctioned Amount");
                activity.validateOutstanding();
                activity.updateCalculations();
                break;
            default:
                activity.updateCalculations();
                break;
        }

    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
