/*
 * Formats the loan amount (field 0) and the EMI (field 1) of the tenure calculator while they are
 * typed, and hides the result panel after every edit to any watched field, so an old result is not
 * left next to changed inputs. It detaches itself around each setText, so its own rewrite of the
 * field is not handled again. For rupee amounts it also stores the whole number through
 * LastAmountStore and leaves the result label empty.
 */
package app.emi.tabs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import storage.LastAmountStore;
import util.CurrencyFormatter;
public final class TenureInputTextWatcher implements TextWatcher {


    /**
     * 0 is the loan amount and 1 the EMI; any other value only hides the result.
     */
    public final int fieldIndex;
    public final TenureCalculatorFragment watcherFragment;

    public TenureInputTextWatcher(TenureCalculatorFragment watcherFragment, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.watcherFragment = watcherFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Object obj = this.fieldIndex;
        // Every index takes the same action: the result panel is hidden after any change.
        switch ((int) obj) {
            case 0: {
                watcherFragment.resultLayout.setVisibility(View.GONE);
                break;
            }
            case 1: {
                watcherFragment.resultLayout.setVisibility(View.GONE);
                break;
            }
            default: {
                watcherFragment.resultLayout.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Object obj = this.fieldIndex;
        switch ((int) obj) {
            case 0: {
                // Commas and both currency symbols are removed before the amount is reformatted.
                String amountText = watcherFragment.loanAmountField.getText().toString().replaceAll(",", "").replaceAll("\\$", "").replaceAll("₹", "").trim();
                // Empty input, or the text "loan amount" in any case, empties the field; the
                // result label is hidden and emptied only when the currency is rupee or dollar.
                if (amountText.length() <= 0 || amountText.equalsIgnoreCase("loan amount")) {
                    watcherFragment.loanAmountField.removeTextChangedListener(this);
                    watcherFragment.loanAmountField.setText("");
                    watcherFragment.loanAmountField.addTextChangedListener(this);
                    watcherFragment.loanAmountField.setSelection(amountText.length());
                    if ((watcherFragment.currencySymbol.equalsIgnoreCase("₹") || watcherFragment.currencySymbol.equalsIgnoreCase("$"))) {
                        watcherFragment.resultLabel.setVisibility(View.GONE);
                        watcherFragment.resultLabel.setText("");
                    }
                } else {
                    watcherFragment.loanAmountField.removeTextChangedListener(this);
                    // Example: typing 150000 leaves bare digits, CurrencyFormatter groups them for
                    // the current symbol, and any $ or ₹ it adds is removed, so the field holds
                    // only digits and separators.
                    String amountWithSeparator = CurrencyFormatter.format(amountText, watcherFragment.currencySymbol);
                    String finalAmount = amountWithSeparator.replace("$", "").replace("₹", "");
                    watcherFragment.loanAmountField.setText(finalAmount);
                    watcherFragment.loanAmountField.addTextChangedListener(this);
                    // The cursor moves to the end, past the separators the formatter inserted.
                    watcherFragment.loanAmountField.setSelection(finalAmount.length());

                    if (watcherFragment.currencySymbol.equalsIgnoreCase("₹")) {
                        watcherFragment.resultLabel.setVisibility(View.VISIBLE);
                        // The amount is read as a number; its whole part is stored.
                        LastAmountStore.saveAmount((long) Double.parseDouble(finalAmount.replaceAll(",", "")));
                        watcherFragment.resultLabel.setText("");
                    }
                }

            break;
            }
            case 1: {
                // The EMI gets the same stripping and regrouping as the loan amount, but nothing
                // is stored and the label is left alone.
                String rawInput = watcherFragment.emiField.getText().toString().replaceAll(",", "").replaceAll("\\$", "").replaceAll("₹", "").trim();
                if (rawInput.length() > 0) {
                    watcherFragment.emiField.removeTextChangedListener(this);
                    rawInput = CurrencyFormatter.format(rawInput, watcherFragment.currencySymbol).replace("$", "").replace("₹", "");
                    watcherFragment.emiField.setText(rawInput);
                } else {
                    watcherFragment.emiField.removeTextChangedListener(this);
                    watcherFragment.emiField.setText("");
                }

                watcherFragment.emiField.addTextChangedListener(this);
                // An empty EMI leaves the cursor at 0, otherwise at the end of the grouped text.
                watcherFragment.emiField.setSelection(rawInput.trim().length());
                break;
            }

        }
    }
}
