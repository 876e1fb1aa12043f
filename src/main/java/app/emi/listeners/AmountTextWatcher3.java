package app.emi.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import util.CurrencyFormatter;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIEditProfileActivity;

/**
 * Reformats the amount (mode 0) or the processing fee (mode 1) as the user types. Modes 2 and
 * above only recalculate the EMI.
 */
public final class AmountTextWatcher3 implements TextWatcher {

    public final int mode;
    public final EMIEditProfileActivity activity;

    public AmountTextWatcher3(EMIEditProfileActivity eMIEditProfileActivity, int i) {
        this.mode = i;
        this.activity = eMIEditProfileActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        EMIEditProfileActivity eMIEditProfileActivity = this.activity;
        switch (this.mode) {
            case 0:
                // String.replaceAll treats its argument as a regex, and "$" there matches the end
                // of input, so the dollar sign itself is not removed by this call.
                String amountText = eMIEditProfileActivity.loanAmountInput.getText().toString().replaceAll(",", "").replaceAll("\\$", "").replaceAll("₹", "").trim();
                if (amountText.length() > 0) {
                    // The watcher is removed before setText, because otherwise its own rewrite
                    // would fire onTextChanged again and recurse without end.
                    eMIEditProfileActivity.loanAmountInput.removeTextChangedListener(this);
                    amountText = CurrencyFormatter.format(amountText, eMIEditProfileActivity.currencySymbol).replace("$", "").replace("₹", "");
                    eMIEditProfileActivity.loanAmountInput.setText(amountText);
                } else {
                    eMIEditProfileActivity.loanAmountInput.removeTextChangedListener(this);
                    eMIEditProfileActivity.loanAmountInput.setText("");
                }
                eMIEditProfileActivity.loanAmountInput.addTextChangedListener(this);
                // The cursor is moved to the end, since setText would otherwise reset it while the
                // user is typing.
                eMIEditProfileActivity.loanAmountInput.setSelection(amountText.length());
                eMIEditProfileActivity.calculateEmi();
                return;
            case 1:
                String feeText = eMIEditProfileActivity.processingFeeInput.getText().toString().replaceAll(",", "").replaceAll("\\$", "").replaceAll("₹", "").trim();
                if (feeText.length() > 0) {
                    eMIEditProfileActivity.processingFeeInput.removeTextChangedListener(this);
                    // Unlike the amount, a fee change does not trigger an EMI recalculation.
                    feeText = CurrencyFormatter.format(feeText, eMIEditProfileActivity.currencySymbol).replace("$", "").replace("₹", "");
                    eMIEditProfileActivity.processingFeeInput.setText(feeText);
                } else {
                    eMIEditProfileActivity.processingFeeInput.removeTextChangedListener(this);
                    eMIEditProfileActivity.processingFeeInput.setText("");
                }
                eMIEditProfileActivity.processingFeeInput.addTextChangedListener(this);
                eMIEditProfileActivity.processingFeeInput.setSelection(feeText.length());
                return;
            case 2:
                eMIEditProfileActivity.calculateEmi();
                return;
            default:
                eMIEditProfileActivity.calculateEmi();
                return;

        }

    }

}
