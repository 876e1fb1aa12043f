/*
 * Reacts to edits in a loan screen text field. Every change hides the result panel. For an index
 * other than 0 or 1, each change also reformats the loan amount with CurrencyFormatter. The
 * watcher removes itself around its own setText so the rewrite does not trigger it again.
 */
package app.emi.tabs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import storage.LastAmountStore;
import util.CurrencyFormatter;
public final class LoanAmountTextWatcher implements TextWatcher {

    public final LoanAmountFragment fragment;
    public final int index;

    public LoanAmountTextWatcher(final LoanAmountFragment loanAmountFragment, int index) {
        this.index = index;
        fragment = loanAmountFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (index) {
            default:
                this.fragment.resultLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For index 0 or 1 this method does nothing; only other indexes reformat.
        int i = index;
        if (i != 0) {
            if (i != 1) {
                // Commas, "$" and "₹" are stripped to get the bare number, for example "1,00,000"
                // becomes "100000".
                String strReplaceAll = this.fragment.loanAmountInput.getText().toString()
                        .replaceAll(",", "")
                        .replaceAll("\\$", "")
                        .replaceAll("₹", "")
                        .trim();
                if (strReplaceAll.length() > 0) {
                    // Reformat the amount without re-triggering this watcher
                    this.fragment.loanAmountInput.removeTextChangedListener(this);
                    // Currency symbols are removed again from the formatter's result, so the field
                    // holds only the grouped digits.
                    String strK = CurrencyFormatter.format(strReplaceAll, this.fragment.currencySymbol).replace("$", "").replace("₹", "");
                    this.fragment.loanAmountInput.setText(strK);
                    this.fragment.loanAmountInput.addTextChangedListener(this);
                    // The cursor is moved to the end of the formatted text, using its trimmed
                    // length.
                    this.fragment.loanAmountInput.setSelection(strK.trim().length());
                    // Only with the ₹ symbol is the label shown and the amount stored through
                    // LastAmountStore; other currencies keep just the reformatted text.
                    if (this.fragment.currencySymbol.equalsIgnoreCase("₹")) {
                        this.fragment.labelView.setVisibility(View.VISIBLE);
                        // The text is read as a number once commas are stripped; its whole part is stored.
                        LastAmountStore.store((long) Double.parseDouble(strK.replaceAll(",", "")));
                        this.fragment.labelView.setText("");
                        return;
                    }
                    return;
                }
                // When nothing is left after stripping, for example an input of ",", the field is
                // emptied, again without re-triggering this watcher.
                this.fragment.loanAmountInput.removeTextChangedListener(this);
                this.fragment.loanAmountInput.setText("");
                this.fragment.loanAmountInput.addTextChangedListener(this);
                this.fragment.loanAmountInput.setSelection(strReplaceAll.trim().length());
                // The label is hidden only for the ₹ or $ symbol.
                if (this.fragment.currencySymbol.equalsIgnoreCase("₹") || this.fragment.currencySymbol.equalsIgnoreCase("$")) {
                    this.fragment.labelView.setVisibility(View.GONE);
                    this.fragment.labelView.setText("");
                    return;
                }
                return;
            }
        }
    }
}
