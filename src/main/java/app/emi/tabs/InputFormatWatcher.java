/*
 * The watcher formats the interest-rate fragment's amount and EMI fields as whole-number currency
 * text while the user types, and it hides the result panel after each edit. The type picks the
 * field. Formatting removes commas, "$" and "₹", runs CurrencyFormatter.dollerFormat, strips the
 * symbols again and drops everything from the first "." onward. The watcher detaches itself around
 * each setText to avoid re-entry. In rupee mode the amount is also saved to LastAmountStore.
 */
package app.emi.tabs;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;


import storage.LastAmountStore;
import util.CurrencyFormatter;
import android.view.View;
public final class InputFormatWatcher implements TextWatcher {
    // 0 only hides the result, 1 formats the amount field, any other value the EMI field
    public final int type;
    public final InterestRateFragment owner;

    public InputFormatWatcher(InterestRateFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable editable) {


        owner.layResult.setVisibility(View.GONE);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (type) {
            case 0:
                return;
            case 1:


                // The dollar sign is escaped because replaceAll takes a regex, where a bare "$"
                // would be an end anchor.
                String amount = owner.edtAmount.getText().toString().replaceAll(",", "").replaceAll("\\$", "").replaceAll("₹", "").trim();
                if (amount.length() > 0) {
                    owner.edtAmount.removeTextChangedListener(this);
                    String formatted = CurrencyFormatter.dollerFormat(amount, owner.currency).replace("$", "").replace("₹", "");
                    // Only the integer part is kept; for example, "1,200.50" splits to "1,200".
                    if (formatted.contains(".")) {
                        formatted = formatted.split("\\.")[0];
                    }
                    owner.edtAmount.setText(formatted.trim());
                    owner.edtAmount.addTextChangedListener(this);
                    // The cursor goes to the end of the trimmed text that was just written.
                    owner.edtAmount.setSelection(formatted.trim().length());
                    if (owner.currency.equalsIgnoreCase("₹")) {
                        owner.txtAmountWord.setVisibility(View.VISIBLE);
                        TextView textView = owner.txtAmountWord;
                        // Commas are removed so that the text parses as a number; "1,200" is stored
                        // as 1200.
                        String plain = formatted.replaceAll(",", "");
                        LastAmountStore.save((long) Double.parseDouble(plain));


                        textView.setText("");
                        return;
                    }
                    return;
                } else {
                    owner.edtAmount.removeTextChangedListener(this);
                    owner.edtAmount.setText("");
                    owner.edtAmount.addTextChangedListener(this);
                    // The amount is empty on this branch, so the selection is always 0.
                    owner.edtAmount.setSelection(amount.trim().length());
                    if (owner.currency.equalsIgnoreCase("₹") || owner.currency.equalsIgnoreCase("$")) {
                        owner.txtAmountWord.setVisibility(View.GONE);
                        owner.txtAmountWord.setText("");
                        return;
                    }
                    return;
                }
            default:


                String emi = owner.edtEmi.getText().toString().replaceAll(",", "").replaceAll("\\$", "").replaceAll("₹", "").trim();
                if (emi.length() > 0) {
                    owner.edtEmi.removeTextChangedListener(this);
                    emi = CurrencyFormatter.dollerFormat(emi, owner.currency).replace("$", "").replace("₹", "");
                    if (emi.contains(".")) {
                        emi = emi.split("\\.")[0];
                    }
                    // Unlike the amount field, the EMI text is written without trimming.
                    owner.edtEmi.setText(emi);

                } else {
                    owner.edtEmi.removeTextChangedListener(this);
                    owner.edtEmi.setText("");
                }
                // The listener is re-added once here, and this covers both the formatted and the
                // cleared branch.
                owner.edtEmi.addTextChangedListener(this);
                // When the EMI was empty, emi is still "" here, so the cursor lands at 0.
                owner.edtEmi.setSelection(emi.trim().length());
                return;
        }
    }
}
