/*
 * The watcher keeps the EMI calculator's amount field formatted as the user types, and it hides
 * the result panel after every edit. For type 0, onTextChanged strips separators and currency
 * signs and trims blanks. It then reformats the text with CurrencyFormatter.dollerFormat using the
 * owner's currency symbol and writes it back. The watcher detaches itself around each setText, so
 * its own write does not re-trigger it. In rupee mode it also saves the numeric amount to
 * LastAmountStore and shows the words view, but leaves it empty.
 */
package app.emi.tabs;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.util.AppHelper;


import java.util.regex.Pattern;

import storage.LastAmountStore;
import kotlin.text.StringsKt;
import util.CurrencyFormatter;
import android.view.View;
public final class EmiAmountTextWatcher implements TextWatcher {
    // Only type 0 reformats the amount; every type hides the result on change.
    public final int type;
    public final EmiCalculatorFragment owner;

    public EmiAmountTextWatcher(EmiCalculatorFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (type != 0) {
            return;
        }

        String input = owner.getEdtAmount().getText().toString();
        String replacement = "";
        input = Pattern.compile(",").matcher(input).replaceAll(replacement);
        input = Pattern.compile("$").matcher(input).replaceAll(replacement);
        String amount = Pattern.compile("₹").matcher(input).replaceAll(replacement);

        // trim characters up to and including the space from both ends
        int amountEnd = amount.length() - 1;
        int amountStart = 0;
        boolean amountFromEnd = false;
        while (amountStart <= amountEnd) {
            boolean blank = amount.charAt(!amountFromEnd ? amountStart : amountEnd) <= ' ';
            if (!amountFromEnd) {
                if (blank) {
                    amountStart++;
                } else {
                    amountFromEnd = true;
                }
            } else if (!blank) {
                break;
            } else {
                amountEnd--;
            }
        }


        // An all-blank or empty string leaves start past end, which yields "" and sends control to
        // the clearing branch.
        String trimmed = amount.subSequence(amountStart, amountEnd + 1).toString();

        if (!trimmed.isEmpty()) {

            // Removing the listener before setText prevents this method from re-entering itself on
            // its own change.
            owner.getEdtAmount().removeTextChangedListener(this);

            input = CurrencyFormatter.dollerFormat(trimmed, owner.currencySymbol);

            // The formatter's output has any literal "$" or "₹" removed and is trimmed before it
            // is shown.
            amount = StringsKt.trim(StringsKt.replace(StringsKt.replace(input, "$", replacement, false), "₹", replacement, false)).toString();


            owner.getEdtAmount().setText(amount);
            owner.getEdtAmount().addTextChangedListener(this);


            final EditText editText = owner.getEdtAmount();


            final String shown = editText.getText().toString();
            int selEnd = shown.length() - 1;
            int selStart = 0;
            boolean selFromEnd = false;
            while (selStart <= selEnd) {
                boolean blank = shown.charAt(!selFromEnd ? selStart : selEnd) <= ' ';
                if (!selFromEnd) {
                    if (blank) {
                        selStart++;
                    } else {
                        selFromEnd = true;
                    }
                } else if (!blank) {
                    break;
                } else {
                    selEnd--;
                }
            }

            trimmed = shown.subSequence(selStart, selEnd + 1).toString();
            // The cursor is placed at the length of the trimmed text, which is the end of the
            // field when there are no leading blanks.
            editText.setSelection(trimmed.length());

            // Only rupee mode goes on to persist the amount; other symbols stop after formatting.
            if (!"₹".equalsIgnoreCase(owner.currencySymbol)) {
                return;
            }
            owner.getTxtAmountWord().setVisibility(View.VISIBLE);

            // Non-numeric characters are stripped before parsing, and the long cast drops any
            // fractional part of the parsed double.
            LastAmountStore.save((long) Double.parseDouble(AppHelper.stripNonNumeric(amount)));
            owner.getTxtAmountWord().setText("");
            return;
        }

        // Empty input clears the field, again with the watcher detached so the clear does not
        // recurse.
        owner.getEdtAmount().removeTextChangedListener(this);
        owner.getEdtAmount().setText(replacement);
        owner.getEdtAmount().addTextChangedListener(this);

        EditText editText2 = owner.getEdtAmount();

        String current = editText2.getText().toString();
        int clearEnd = current.length() - 1;
        int clearStart = 0;
        boolean clearFromEnd = false;
        while (clearStart <= clearEnd) {
            boolean blank = current.charAt(!clearFromEnd ? clearStart : clearEnd) <= ' ';
            if (!clearFromEnd) {
                if (blank) {
                    clearStart++;
                } else {
                    clearFromEnd = true;
                }
            } else if (!blank) {
                break;
            } else {
                clearEnd--;
            }
        }

        // The field was just set to "", so this selection always resolves to position 0.
        editText2.setSelection(current.subSequence(clearStart, clearEnd + 1).toString().length());
        // Both rupee and dollar hide the words view.
        if ("₹".equalsIgnoreCase(owner.currencySymbol) || "$".equalsIgnoreCase(owner.currencySymbol)) {
            owner.getTxtAmountWord().setVisibility(View.GONE);
            owner.getTxtAmountWord().setText(replacement);
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // This runs for every type, so any edit to a watched field hides the previous result.
        owner.getLayResult().setVisibility(View.GONE);
    }
}
