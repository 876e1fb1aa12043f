/*
 * Keeps one amount field of the profile editor formatted while the user types, and reruns the EMI
 * calculation. Mode 0 reformats the loan amount and recalculates, mode 1 reformats the processing
 * fee only, and any other mode only recalculates. The watcher removes itself before each setText
 * and adds itself back afterwards, so its own rewrite of the field does not call it again.
 */
package app.emi.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import util.CurrencyFormatter;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIEditProfileActivity;

public final class EditProfileAmountTextWatcher implements TextWatcher {

    public final int mode;
    public final EMIEditProfileActivity activity;

    public EditProfileAmountTextWatcher(EMIEditProfileActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        switch (this.mode) {
            case 0:
                // Commas and the dollar and rupee signs are stripped so the formatter gets bare
                // digits: "1,00,000" becomes "100000" before it is grouped again.
                String amountText = activity.loanAmountInput.getText().toString().replaceAll(",", "").replaceAll("\\$", "").replaceAll("₹", "").trim();
                if (amountText.length() > 0) {
                    activity.loanAmountInput.removeTextChangedListener(this);
                    amountText = CurrencyFormatter.format(amountText, activity.currencySymbol).replace("$", "").replace("₹", "");
                    activity.loanAmountInput.setText(amountText);
                } else {
                    activity.loanAmountInput.removeTextChangedListener(this);
                    activity.loanAmountInput.setText("");
                }
                activity.loanAmountInput.addTextChangedListener(this);
                // The cursor is put at the end of the new text, because setText does not keep it
                // where the user was typing and the inserted separators change the length.
                activity.loanAmountInput.setSelection(amountText.length());
                activity.calculateEmi();
                return;
            case 1:
                String feeText = activity.processingFeeInput.getText().toString().replaceAll(",", "").replaceAll("\\$", "").replaceAll("₹", "").trim();
                if (feeText.length() > 0) {
                    activity.processingFeeInput.removeTextChangedListener(this);
                    feeText = CurrencyFormatter.format(feeText, activity.currencySymbol).replace("$", "").replace("₹", "");
                    activity.processingFeeInput.setText(feeText);
                } else {
                    activity.processingFeeInput.removeTextChangedListener(this);
                    activity.processingFeeInput.setText("");
                }
                activity.processingFeeInput.addTextChangedListener(this);
                // Unlike mode 0, a fee change does not recalculate the EMI here.
                activity.processingFeeInput.setSelection(feeText.length());
                return;
            case 2:
                activity.calculateEmi();
                return;
            default:
                activity.calculateEmi();
                return;

        }

    }

}
