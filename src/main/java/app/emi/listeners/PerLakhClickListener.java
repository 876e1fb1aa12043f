/*
 * Handles the three buttons of the per-lakh EMI screen. Index 0 goes back, 1 validates the two
 * inputs and shows the EMI for a principal of 100000, and any other value clears the inputs,
 * errors and result. Validation checks both fields before deciding, so both can show errors at
 * once.
 */
package app.emi.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIPerLakhActivity;

import util.CurrencyFormatter;
import android.content.Context;
public final class PerLakhClickListener implements View.OnClickListener {
    public final int index;
    public final EMIPerLakhActivity activity;

    public PerLakhClickListener(EMIPerLakhActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TextView textView;
        boolean hasError;
        switch (index) {
            case 0:
                activity.onBackPressed();
                return;
            case 1: {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                // rateInput is checked as a whole number of months: empty or above 600 is an
                // error. parseInt expects plain digits here.
                if (activity.rateInput.getText().length() == 0) {
                    activity.rateInput.setError("Enter Tenure");
                    activity.rateInput.requestFocus();
                    hasError = true;
                } else if (Integer.parseInt(activity.rateInput.getText().toString()) > 600) {
                    activity.rateInput.setError("Enter Months less then 600");
                    activity.rateInput.requestFocus();
                    hasError = true;
                } else {
                    hasError = false;
                }
                // amountInput is checked as an interest rate. Its errors take precedence for
                // focus, because the tenure error is only acted on in a later branch, once
                // interest passes.
                if (activity.amountInput.getText().length() == 0) {
                    activity.amountInput.setError("Enter Interest");
                    textView = activity.amountInput;
                } else if (activity.amountInput.getText().toString().equals(".")) {
                    activity.amountInput.setError("Can't Enter Dot Only");
                    textView = activity.amountInput;
                } else if (Double.parseDouble(activity.amountInput.getText().toString()) > 100.0d) {
                    activity.amountInput.setError("Enter Interest Between 1 to 100");
                    textView = activity.amountInput;
                } else if (hasError) {
                    return;
                } else {
                    // Principal is fixed at 100000, with tenure and interest taken from the
                    // fields; an empty formatted result leaves the result area untouched.
                    String monthlyEmi = activity.helper.formatEmiFromStrings("100000", activity.rateInput.getText().toString(), activity.amountInput.getText().toString());
                    String formatted = CurrencyFormatter.format(monthlyEmi, "₹");
                    if (formatted.length() == 0) {
                        return;
                    }
                    activity.resultsLayout.setVisibility(View.VISIBLE);
                    activity.titleText.setText("₹ " + formatted);
                    textView = activity.titleText;
                }
                // Focus moves to the interest field after an interest error, or to the result text
                // after a successful calculation.
                textView.requestFocus();
                return;
            }
            default:
                // Clears the text and errors of both fields, hides the result layout and empties
                // the result text.
                activity.amountInput.setText("");
                activity.amountInput.setError(null);
                activity.rateInput.setText("");
                activity.rateInput.setError(null);
                activity.resultsLayout.setVisibility(View.GONE);
                activity.titleText.setText("");
                return;
        }
    }
}
