/*
 * Reformats the loan amount as the user types and hides the previous result on any change. For
 * action 0, onTextChanged strips commas and currency signs, formats the digits with
 * CurrencyFormatter, and writes them back with the watcher detached, keeping the cursor at the
 * end. With rupees it also shows tenureView and records the whole amount in LastAmountStore.
 */
package app.emi.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.finance.emi.loan.loanemicalculator.emicalculator.professional_emi_calc.EMICalculateAdvanceEmiActivity;
import util.CurrencyFormatter;
import storage.LastAmountStore;

/**
 * Text watcher for {@code EMICalculateAdvanceEmiActivity}; any change hides the result layout.
 * <p>
 * Action 0 is the loan-amount formatter.
 */
public final class AdvanceEmiTextWatcher implements TextWatcher {
    public final EMICalculateAdvanceEmiActivity activity;
    public final int action;

    public AdvanceEmiTextWatcher(EMICalculateAdvanceEmiActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Watchers built with any other action skip formatting but still hide the result in
        // afterTextChanged.
        if (action != 0) {
            return;
        }
        String text = activity.loanAmountInput.getText().toString().replaceAll(",", "").replaceAll("\\$", "").replaceAll("₹", "").trim();
        if (text.length() > 0) {
            // setText would call this watcher again, so it is detached first to stop the
            // write-back from re-entering and formatting in a loop.
            activity.loanAmountInput.removeTextChangedListener(this);
            String formatted = CurrencyFormatter.format(text, activity.currencySymbol).replace("$", "").replace("₹", "");
            activity.loanAmountInput.setText(formatted);
            activity.loanAmountInput.addTextChangedListener(this);
            activity.loanAmountInput.setSelection(activity.loanAmountInput.getText().toString().length());
            if (activity.currencySymbol.equalsIgnoreCase("₹")) {
                activity.tenureView.setVisibility(View.VISIBLE);
                // The amount is read as a number, so a decimal point is accepted; its whole part
                // is stored.
                LastAmountStore.store((long) Double.parseDouble(formatted.replaceAll(",", "")));
                activity.tenureView.setText("");
                return;
            }
            return;
        }
        // When only commas, signs or spaces remain, such as a lone "₹", the field is emptied, and
        // the tenure label is hidden for rupee or dollar.
        activity.loanAmountInput.removeTextChangedListener(this);
        activity.loanAmountInput.setText("");
        activity.loanAmountInput.addTextChangedListener(this);
        activity.loanAmountInput.setSelection(text.length());
        if (activity.currencySymbol.equalsIgnoreCase("₹") || activity.currencySymbol.equalsIgnoreCase("$")) {
            activity.tenureView.setVisibility(View.GONE);
            activity.tenureView.setText("");
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Runs for every action after each edit, so a shown result is never left beside changed
        // input.
        activity.resultLayout.setVisibility(View.GONE);
    }
}
