/*
 * Reformats the text of one of two amount fields on the moratorium screen each time it changes,
 * and restores a hint on the principal field when that field is cleared. The mode given at
 * construction picks the field: 0 drives emiInput and any other value drives principalInput, so an
 * instance must be attached to the field its mode names. afterTextChanged rewrites the field in
 * place, which would fire this watcher again, so it detaches itself around the rewrite and
 * reattaches afterwards.
 */
package app.emi.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.finance.emi.loan.loanemicalculator.emicalculator.MyApplication;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIMoratoriumCalcActivity;
import com.google.android.material.textfield.TextInputEditText;
import app.util.AppHelper;

public final class CurrencyTextWatcher implements TextWatcher {
    /**
     * 0 selects the EMI field and every other value selects the principal field, in both
     * afterTextChanged and onTextChanged.
     */
    public final int mode;
    public final EMIMoratoriumCalcActivity activity;

    public CurrencyTextWatcher(EMIMoratoriumCalcActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0: {
                if (!editable.toString().equals(activity.emiInput.getText()) && !editable.toString().isEmpty()) {
                    // Detached before setText so the rewrite below does not call afterTextChanged
                    // again and recurse; it is added back only after the cursor has been moved.
                    activity.emiInput.removeTextChangedListener(this);
                    String text = editable.toString();
                    String currencySymbol = MyApplication.currencySymbol;
                    // Only the digits of the typed text are kept and parsed as a number; if no
                    // digits are left, parseDouble throws NumberFormatException on the empty
                    // string.
                    String digits = AppHelper.stripNonNumeric(text);
                    if (!TextUtils.isEmpty(digits)) {
                        digits.equalsIgnoreCase("");
                    }
                    TextView textView = activity.emiInput;
                    new MyApplication();
                    // The formatted amount first loses dollar signs, non-breaking spaces and rupee
                    // signs, then every character other than a digit or a comma, so the field ends
                    // up holding only digits and grouping commas.
                    textView.setText(MyApplication.formatRupees(Double.parseDouble(digits)).replaceAll("[$\u00a0₹]", "").replaceAll("[^0-9,]", ""));
                    TextInputEditText textInputEditText = activity.emiInput;
                    // Moves the cursor to the end of the trimmed text, so typing continues after
                    // the reformatted number.
                    textInputEditText.setSelection(textInputEditText.getText().toString().trim().length());
                    textInputEditText.addTextChangedListener(this);
                    return;
                }
                return;
            }
            default: {
                // Same steps as the EMI branch above, applied to the principal field.
                if (!editable.toString().equals(activity.principalInput.getText()) && !editable.toString().isEmpty()) {
                    activity.principalInput.removeTextChangedListener(this);
                    String text = editable.toString();
                    String currencySymbol = MyApplication.currencySymbol;
                    String digits = AppHelper.stripNonNumeric(text);
                    if (!TextUtils.isEmpty(digits)) {
                        digits.equalsIgnoreCase("");
                    }
                    TextView textView = activity.principalInput;
                    new MyApplication();
                    textView.setText(MyApplication.formatRupees(Double.parseDouble(digits)).replaceAll("[$\u00a0₹]", "").replaceAll("[^0-9,]", ""));
                    TextInputEditText textInputEditText = activity.principalInput;
                    textInputEditText.setSelection(textInputEditText.getText().toString().trim().length());
                    textInputEditText.addTextChangedListener(this);
                    return;
                }
                return;
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                return;
            default:
                // Only the principal side reacts here: when its field becomes empty, the layout
                // hint is set to "principal amount". The EMI mode ignores this callback.
                if (charSequence.toString().isEmpty()) {
                    this.activity.moratoriumLayout.setHint("principal amount");
                    return;
                }
                return;
        }
    }
}
