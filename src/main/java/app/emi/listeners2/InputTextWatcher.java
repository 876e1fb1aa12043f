package app.emi.listeners2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import storage.LastAmountStore;
import util.CurrencyFormatter;
/**
 * Keeps the loan and EMI fields formatted with grouping separators and hides the result whenever
 * any watched text changes.
 */
public final class InputTextWatcher implements TextWatcher {


    public final int fieldIndex;
    public final TenureCalculatorFragment watcherFragment;

    public InputTextWatcher(TenureCalculatorFragment watcherFragment, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.watcherFragment = watcherFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Object obj = this.fieldIndex;
        TenureCalculatorFragment fragment2 = this.watcherFragment;
        switch ((int) obj) {
            case 0: {
                fragment2.resultLayout.setVisibility(View.GONE);
                break;
            }
            case 1: {
                fragment2.resultLayout.setVisibility(View.GONE);
                break;
            }
            default: {
                fragment2.resultLayout.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Object obj = this.fieldIndex;
        TenureCalculatorFragment fragment = this.watcherFragment;
        switch ((int) obj) {
            case 0: {
                // Commas and both currency symbols are removed before the amount is reformatted.
                String amountText = fragment.loanAmountField.getText().toString().replaceAll(",", "").replaceAll("\\$", "").replaceAll("₹", "").trim();
                if (amountText.length() <= 0 || amountText.equalsIgnoreCase("loan amount")) {
                    // The listener is detached while setting text so the change does not re-enter
                    // this method recursively.
                    fragment.loanAmountField.removeTextChangedListener(this);
                    fragment.loanAmountField.setText("");
                    fragment.loanAmountField.addTextChangedListener(this);
                    fragment.loanAmountField.setSelection(amountText.length());
                    if ((fragment.currencySymbol.equalsIgnoreCase("₹") || fragment.currencySymbol.equalsIgnoreCase("$"))) {
                        fragment.resultLabel.setVisibility(View.GONE);
                        fragment.resultLabel.setText("");
                    }
                } else {
                    fragment.loanAmountField.removeTextChangedListener(this);
                    String amountWithSeparator = CurrencyFormatter.format(amountText, fragment.currencySymbol);
                    String finalAmount = amountWithSeparator.replace("$", "").replace("₹", "");
                    fragment.loanAmountField.setText(finalAmount);
                    fragment.loanAmountField.addTextChangedListener(this);
                    fragment.loanAmountField.setSelection(finalAmount.length());

                    if (fragment.currencySymbol.equalsIgnoreCase("₹")) {
                        fragment.resultLabel.setVisibility(View.VISIBLE);
                        // The amount is read as a number; its whole part is stored.
                        LastAmountStore.saveAmount((long) Double.parseDouble(finalAmount.replaceAll(",", "")));
                        fragment.resultLabel.setText("");
                    }
                }

            break;
            }
            case 1: {
                String rawInput = fragment.emiField.getText().toString().replaceAll(",", "").replaceAll("\\$", "").replaceAll("₹", "").trim();
                if (rawInput.length() > 0) {
                    fragment.emiField.removeTextChangedListener(this);
                    rawInput = CurrencyFormatter.format(rawInput, fragment.currencySymbol).replace("$", "").replace("₹", "");
                    fragment.emiField.setText(rawInput);
                } else {
                    fragment.emiField.removeTextChangedListener(this);
                    fragment.emiField.setText("");
                }

                fragment.emiField.addTextChangedListener(this);
                // The caret is moved to the end because reformatting changes the text length.
                fragment.emiField.setSelection(rawInput.trim().length());
                break;
            }

        }
    }
}
