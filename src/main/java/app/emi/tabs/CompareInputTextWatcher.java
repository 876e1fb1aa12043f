/*
 * Keeps the loan comparison inputs in step with the displayed result and formats the two amount
 * fields as the user types. afterTextChanged hides the fragment's result layout for every action,
 * so any edit withdraws a result computed from older values. onTextChanged does nothing for
 * actions 0 to 3. Action 4 reformats amountInput1, and any other action reformats amountInput2:
 * separators and currency signs are stripped, CurrencyFormatter.formatAmount is applied and the
 * result is written back. With the rupee symbol, each non-empty amount is also stored through
 * LastAmountStore, and the matching header or footer text is shown.
 */
package app.emi.tabs;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import util.CurrencyFormatter;
import storage.LastAmountStore;
public final class CompareInputTextWatcher implements TextWatcher {

    /**
     * Chooses the branch in onTextChanged; afterTextChanged treats all values alike.
     */
    public final int action;
    public final LoanCompareFragment loanCompareFragment;

    public CompareInputTextWatcher(LoanCompareFragment loanCompareFragment, int action) {
        this.action = action;
        this.loanCompareFragment = loanCompareFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {

        switch (action) {
            case 0:
                this.loanCompareFragment.resultLayout.setVisibility(View.GONE);
                return;

            case 1:
                this.loanCompareFragment.resultLayout.setVisibility(View.GONE);
                return;

            case 2:
                this.loanCompareFragment.resultLayout.setVisibility(View.GONE);
                return;
            case 3:
                this.loanCompareFragment.resultLayout.setVisibility(View.GONE);
                return;

            case 4:
                this.loanCompareFragment.resultLayout.setVisibility(View.GONE);
                return;

            default:
                this.loanCompareFragment.resultLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        switch (this.action) {
            case 0:
            case 1:
            case 2:
            case 3:
                break;
                
            case 4: {
                // Strips commas, dollar and rupee signs and surrounding spaces to get the bare
                // number, e.g. "1,50,000" becomes "150000" before it is formatted.
                String amount = this.loanCompareFragment.amountInput1.getText().toString().replaceAll(",", "").replaceAll("\\$", "").replaceAll("\u20B9", "").trim();
                if (amount.length() > 0) {
                    // The watcher detaches itself before writing, because setText notifies the
                    // field's text watchers and would run this method again on its own output. It
                    // is added back right after.
                    this.loanCompareFragment.amountInput1.removeTextChangedListener(this);
                    String formatted = CurrencyFormatter.formatAmount(amount, this.loanCompareFragment.currencySymbol);
                    // Currency signs are removed from the formatter's output, so the field holds
                    // only the number.
                    formatted = formatted.replaceAll("\\$", "").replaceAll("\u20B9", "");
                    this.loanCompareFragment.amountInput1.setText(formatted);
                    this.loanCompareFragment.amountInput1.addTextChangedListener(this);
                    // Places the cursor at the end of the trimmed formatted text, so typing
                    // continues after the last digit.
                    this.loanCompareFragment.amountInput1.setSelection(formatted.trim().length());
                    // The header and the stored amount are used only with the rupee symbol; with
                    // "$" this branch leaves the header as it is.
                    if (this.loanCompareFragment.currencySymbol.equalsIgnoreCase("\u20B9")) {
                        this.loanCompareFragment.headerText.setVisibility(View.VISIBLE);
                        TextView headerView = this.loanCompareFragment.headerText;
                        // The amount is read as a number, so a decimal point is accepted; its
                        // whole part is stored.
                        LastAmountStore.store((long) Double.parseDouble(formatted.replaceAll(",", "")));
                        headerView.setText(Html.fromHtml("<p align='justify'></p>"));
                    }
                } else {
                    // An amount holding only commas, signs or spaces is cleared to an empty field,
                    // again with the watcher detached. The cursor goes to position 0 because the
                    // stripped amount is empty.
                    this.loanCompareFragment.amountInput1.removeTextChangedListener(this);
                    this.loanCompareFragment.amountInput1.setText("");
                    this.loanCompareFragment.amountInput1.addTextChangedListener(this);
                    this.loanCompareFragment.amountInput1.setSelection(amount.trim().length());
                    // Hides the header for rupee or dollar; INVISIBLE keeps its space in the
                    // layout, unlike GONE.
                    if (this.loanCompareFragment.currencySymbol.equalsIgnoreCase("\u20B9") || this.loanCompareFragment.currencySymbol.equalsIgnoreCase("$")) {
                        this.loanCompareFragment.headerText.setVisibility(View.INVISIBLE);
                        this.loanCompareFragment.headerText.setText("");
                    }
                }
                break;
            }

            default: {
                // Same steps as action 4, applied to the second amount field and to the footer
                // text instead of the header.
                String amount = this.loanCompareFragment.amountInput2.getText().toString().replaceAll(",", "").replaceAll("\\$", "").replaceAll("\u20B9", "").trim();
                if (amount.length() > 0) {
                    this.loanCompareFragment.amountInput2.removeTextChangedListener(this);
                    String formatted = CurrencyFormatter.formatAmount(amount, this.loanCompareFragment.currencySymbol);
                    formatted = formatted.replaceAll("\\$", "").replaceAll("\u20B9", "");
                    this.loanCompareFragment.amountInput2.setText(formatted);
                    this.loanCompareFragment.amountInput2.addTextChangedListener(this);
                    this.loanCompareFragment.amountInput2.setSelection(formatted.trim().length());
                    if (this.loanCompareFragment.currencySymbol.equalsIgnoreCase("\u20B9")) {
                        this.loanCompareFragment.footerText.setVisibility(View.VISIBLE);
                        TextView footerView = this.loanCompareFragment.footerText;
                        LastAmountStore.store((long) Double.parseDouble(formatted.replaceAll(",", "")));
                        footerView.setText(Html.fromHtml("<p align='justify'></p>"));
                    }
                } else {
                    this.loanCompareFragment.amountInput2.removeTextChangedListener(this);
                    this.loanCompareFragment.amountInput2.setText("");
                    this.loanCompareFragment.amountInput2.addTextChangedListener(this);
                    this.loanCompareFragment.amountInput2.setSelection(amount.trim().length());
                    if (this.loanCompareFragment.currencySymbol.equalsIgnoreCase("\u20B9") || this.loanCompareFragment.currencySymbol.equalsIgnoreCase("$")) {
                        this.loanCompareFragment.footerText.setVisibility(View.INVISIBLE);
                        this.loanCompareFragment.footerText.setText("");
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
