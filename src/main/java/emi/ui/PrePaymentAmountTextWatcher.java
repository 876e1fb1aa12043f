/*
 * Watches the prepayment calculator's input fields, one instance per field, with type naming the
 * field. Any finished edit hides the result layout, so an old result never sits beside changed
 * input. For the tenureEdit, principalInput and prepaymentEdit types, each keystroke strips text
 * matching the activity's amountPattern, reformats the rest with CurrencyFormatter for sCurrency
 * minus any dollar or rupee sign, and writes it back with the cursor at the end. A field left
 * empty is reset, and related output views are hidden.
 */
package emi.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import storage.LastAmountStore;
import util.CurrencyFormatter;
import com.finance.emi.loan.loanemicalculator.emicalculator.PrePaymentROISection.EMIPrePaymentCalculateActivity;

public final class PrePaymentAmountTextWatcher implements TextWatcher {
    public final int type;
    public final EMIPrePaymentCalculateActivity activity;

    public PrePaymentAmountTextWatcher(EMIPrePaymentCalculateActivity emiPrePaymentCalculateActivity, int type) {
        this.type = type;
        this.activity = emiPrePaymentCalculateActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // All five cases do the same thing, so a new type needs no case here.
        switch (type) {
            case 0:
                activity.resultLayout.setVisibility(View.GONE);
                return;
            case 1:
                activity.resultLayout.setVisibility(View.GONE);
                return;
            case 2:
                activity.resultLayout.setVisibility(View.GONE);
                return;
            case 3:
                activity.resultLayout.setVisibility(View.GONE);
                return;
            default:
                activity.resultLayout.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (type) {
            // Types 0 and 1 get no reformatting; for them only afterTextChanged has an effect.
            case 0:
            case 1:
                break;
            case 2: {
                String tenureAmount = activity.tenureEdit.getText().toString().replaceAll(activity.amountPattern, "");
                if (tenureAmount.length() > 0) {
                    // Detaching before setText is required: setText fires this watcher again, and
                    // reformatting inside that call would recurse without end.
                    activity.tenureEdit.removeTextChangedListener(this);
                    String formattedTenure = CurrencyFormatter.format(tenureAmount, activity.sCurrency).replace("$", "").replace("₹", "");
                    activity.tenureEdit.setText(formattedTenure);
                    activity.tenureEdit.addTextChangedListener(this);
                    // Formatting can change the length, so the cursor is moved to the end of the
                    // new text rather than left where typing put it.
                    activity.tenureEdit.setSelection(formattedTenure.length());
                    activity.sCurrency.equalsIgnoreCase("₹");
                    break;
                }
                // Reached when nothing survives the strip, for example text made only of
                // characters matching amountPattern; the field is set to empty with the watcher
                // detached.
                activity.tenureEdit.removeTextChangedListener(this);
                activity.tenureEdit.setText("");
                activity.tenureEdit.addTextChangedListener(this);
                activity.tenureEdit.setSelection(tenureAmount.length());
                // emiView is hidden and cleared only when the currency is rupee or dollar.
                if (activity.sCurrency.equalsIgnoreCase("₹") || activity.sCurrency.equalsIgnoreCase("$")) {
                    activity.emiView.setVisibility(View.GONE);
                    activity.emiView.setText("");
                }
                break;
            }
            case 3: {
                // The principal field is also trimmed, and its cursor position uses the trimmed
                // length of the formatted text.
                String principalAmount = activity.principalInput.getText().toString().replaceAll(activity.amountPattern, "").trim();
                if (principalAmount.length() > 0) {
                    activity.principalInput.removeTextChangedListener(this);
                    String formattedPrincipal = CurrencyFormatter.format(principalAmount, activity.sCurrency).replace("$", "").replace("₹", "");
                    activity.principalInput.setText(formattedPrincipal);
                    activity.principalInput.addTextChangedListener(this);
                    activity.principalInput.setSelection(formattedPrincipal.trim().length());
                    return;
                }
                activity.principalInput.removeTextChangedListener(this);
                activity.principalInput.setText("");
                activity.principalInput.addTextChangedListener(this);
                activity.principalInput.setSelection(principalAmount.length());
                return;
            }
            default: {
                // Every type other than 0 to 3 drives prepaymentEdit.
                String prepaymentAmount = activity.prepaymentEdit.getText().toString().replaceAll(activity.amountPattern, "");
                if (prepaymentAmount.length() > 0) {
                    activity.prepaymentEdit.removeTextChangedListener(this);
                    String formattedPrepayment = CurrencyFormatter.format(prepaymentAmount, activity.sCurrency).replace("$", "").replace("₹", "");
                    activity.prepaymentEdit.setText(formattedPrepayment);
                    activity.prepaymentEdit.addTextChangedListener(this);
                    activity.prepaymentEdit.setSelection(formattedPrepayment.length());
                    if (activity.sCurrency.equalsIgnoreCase("₹")) {
                        activity.summaryView.setVisibility(View.VISIBLE);
                        TextView textView = activity.summaryView;
                        // With rupee currency the shown amount, commas removed, is parsed to a
                        // long and saved through LastAmountStore. A decimal point or any other
                        // non-digit left in the formatted text makes parseLong throw
                        // NumberFormatException, which nothing here catches.
                        LastAmountStore.save(Long.parseLong(formattedPrepayment.replaceAll(",", "")));
                        textView.setText("");
                    }
                } else {
                    activity.prepaymentEdit.removeTextChangedListener(this);
                    activity.prepaymentEdit.setText("");
                    activity.prepaymentEdit.addTextChangedListener(this);
                    activity.prepaymentEdit.setSelection(prepaymentAmount.length());
                    // When the prepayment field is emptied, the summary view is hidden and cleared
                    // for rupee or dollar.
                    if (activity.sCurrency.equalsIgnoreCase("₹") || activity.sCurrency.equalsIgnoreCase("$")) {
                        activity.summaryView.setVisibility(View.GONE);
                        activity.summaryView.setText("");
                    }
                }
                return;
            }
        }
    }
}
