/*
 * Handles clicks on the tenure calculator screen. actionId is fixed per instance and picks one of
 * six behaviours: share text, open a dialog pre-filled from the current result, open history,
 * calculate, open the repayment schedule, or reset the form. Every branch reads and writes
 * TenureCalculatorFragment's public and static fields directly, so the fragment's views must
 * already be bound when a click arrives. The dialog branch passes this listener on to
 * TenureDatePickerClickListener and DialogClickListener, which reach the fragment through
 * tenureFragment.
 */
package app.emi.tabs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import app.util.AppHelper;

import util.AppConstants;
import app.ui.DialogClickListener;
import util.CurrencyFormatter;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIRepaymentScheduleActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMI_MainActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMITenureHistoryActivity;

public final class ActionClickListener implements View.OnClickListener {


    /**
     * 0 shares, 1 opens the dialog, 2 opens history, 3 calculates and 4 opens the schedule; any
     * other value falls to the reset branch.
     */
    public final int actionId;
    public final TenureCalculatorFragment tenureFragment;

    public ActionClickListener(TenureCalculatorFragment tenureFragment, int actionId) {
        this.actionId = actionId;
        this.tenureFragment = tenureFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                final Intent it = new Intent();
                it.setAction(Intent.ACTION_SEND); // Specify the action
                it.setType("text/plain");
                // The share text is built from the fragment's activity, so the fragment must be
                // attached when the click arrives.
                it.putExtra(Intent.EXTRA_TEXT, AppConstants.buildShareText(tenureFragment.getActivity()));
                tenureFragment.startActivity(it);
                break;
            }
            case 1: {
                // The dialog opens only once a tenure result is shown; an empty result gets a
                // toast instead.
                if (tenureFragment.tenureResult.getText().length() > 0) {
                    // Create a dialog for the calculator

                    Dialog dialog = CurrencyFormatter.createDialog(tenureFragment.getActivity());

                    // These assignments replace the fragment's own field references with views
                    // from the dialog, so afterwards those fields point at the dialog and not at
                    // the fragment layout.
                    tenureFragment.interestField = dialog.findViewById(R.id.edtName);
                    tenureFragment.interestField.requestFocus();
                    tenureFragment.tenureField = dialog.findViewById(R.id.edtEmail);
                    tenureFragment.feesField = dialog.findViewById(R.id.edtStartDate);
                    tenureFragment.taxField = dialog.findViewById(R.id.edtEndDate);
                    tenureFragment.downPaymentField = dialog.findViewById(R.id.edtPhone);
                    tenureFragment.notesField = dialog.findViewById(R.id.edtNote);
                    // Index 0 on taxField and index 1 on feesField make each picked date land back
                    // in the field that was tapped.
                    tenureFragment.taxField.setOnClickListener(new TenureDatePickerClickListener(this,0));
                    tenureFragment.feesField.setOnClickListener(new TenureDatePickerClickListener(this,1));
                    // The current inputs and result are copied into static fields when the dialog
                    // opens, so these keep those values even if the fragment's inputs change
                    // later.
                    TenureCalculatorFragment.totalInterestKey = tenureFragment.emiField.getText().toString();
                    TenureCalculatorFragment.tenureValueKey = tenureFragment.loanAmountField.getText().toString();
                    TenureCalculatorFragment.shareMessagePrefsName = tenureFragment.rateField.getText().toString();
                    TenureCalculatorFragment.loanAmountText = tenureFragment.tenureResult.getText().toString();
                    dialog.findViewById(R.id.dialog_button_close).setOnClickListener(new DialogClickListener(6, this, dialog));

                } else {
                    Toast.makeText(view.getContext(), "calculate tenure", Toast.LENGTH_SHORT).show();
                }

                break;
            }
            case 2: {
                Intent historyIntent = new Intent(tenureFragment.getActivity(), EMITenureHistoryActivity.class);
                // The shared tab and position are reset before leaving;
                // LoanAmountFragment.onResume reads the same pair and loads nothing from history
                // while currentPosition is empty.
                EMI_MainActivity.currentTab = 0;
                EMI_MainActivity.currentPosition = "";
                tenureFragment.startActivity(historyIntent);
                AppHelper.countClickAndShowAd(tenureFragment.requireActivity(), tenureFragment.adManager);
                break;
            }
            case 3: {
                // validateInputs runs before the guard below, so it still runs when calculation is
                // then skipped.
                tenureFragment. validateInputs();
                tenureFragment.   inputMethodManager = (InputMethodManager) tenureFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                tenureFragment.     inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Calculation is skipped when any of the three inputs is empty or the rate is a
                // lone ".", text that Double.parseDouble would reject with NumberFormatException.
                if (tenureFragment.    loanAmountField.getText().length() <= 0 || tenureFragment.    emiField.getText().length() <= 0 || tenureFragment.    rateField.getText().length() <= 0 || tenureFragment.    rateField.getText().toString().equals(".")) {
                    return;
                }

                tenureFragment.   calculate();
                break;
            }
            case 4: {
                // The schedule opens only when the amount, rate and EMI fields all hold text;
                // otherwise a toast asks for a calculation first.
                if (tenureFragment.    loanAmountField.getText().length() > 0 && tenureFragment.    rateField.getText().length() > 0 && tenureFragment.    emiField.getText().length() > 0) {
                    Intent intent2 = new Intent(tenureFragment.getActivity(), EMIRepaymentScheduleActivity.class);
                    // Every extra passed here is text; tenureMonths is converted with + "", so 36
                    // becomes "36".
                    intent2.putExtra("tenure", tenureFragment.    tenureMonths + "");
                    intent2.putExtra("amount", tenureFragment.    loanAmountField.getText().toString());
                    intent2.putExtra("interest", tenureFragment.    rateField.getText().toString());
                    intent2.putExtra("emi", tenureFragment.    emiField.getText().toString());
                    intent2.putExtra("interestAmount", TenureCalculatorFragment.totalInterestAmount);
                    intent2.putExtra("Currency", tenureFragment.    currencySymbol);
                    tenureFragment.startActivity(intent2);
                    AppHelper.countClickAndShowAd(tenureFragment.requireActivity(), tenureFragment.adManager);
                } else {
                    Toast.makeText(view.getContext(), "View Statistics After Calculate Tenure", Toast.LENGTH_SHORT).show();
                }

                break;
            }
            default:
                // Any actionId outside 0 to 4 resets the screen: the result and inputs are
                // emptied, error marks are cleared, the result panel is hidden and focus returns
                // to the loan amount field.
                tenureFragment.resultLabel.setText("");
                tenureFragment.resultLabel.setVisibility(View.GONE);
                tenureFragment.tenureResult.setText("");
                tenureFragment.    loanAmountField.setText("");
                tenureFragment.    emiField.setText("");
                tenureFragment.    rateField.setText("");
                tenureFragment.    loanAmountField.requestFocus();
                tenureFragment.   rateField.setError(null);
                tenureFragment.     loanAmountField.setError(null);
                tenureFragment.       emiField.setError(null);
                tenureFragment.    resultLayout.setVisibility(View.GONE);
                EMI_MainActivity.currentTab = 0;
                EMI_MainActivity.currentPosition = "";
                break;
        }
    }

}
