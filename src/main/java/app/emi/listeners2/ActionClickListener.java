package app.emi.listeners2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.work.AppHelper;

import util.AppConstants;
import app.ui.DialogClickListener;
import util.CurrencyFormatter;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIRepaymentScheduleActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMI_MainActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMITenureHistoryActivity;

/**
 * Click handler for the tenure calculator screen; actionId selects the action, and any id outside
 * 0 to 4 falls to the reset branch.
 */
public final class ActionClickListener implements View.OnClickListener {


    public final int actionId;
    public final TenureCalculatorFragment tenureFragment;

    public ActionClickListener(TenureCalculatorFragment tenureFragment, int actionId) {
        this.actionId = actionId;
        this.tenureFragment = tenureFragment;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.actionId;
        TenureCalculatorFragment fragment = this.tenureFragment;
        switch ((int) obj) {
            case 0: {
                final Intent it = new Intent();
                it.setAction(Intent.ACTION_SEND); // Specify the action
                it.setType("text/plain");
                // Share text is built from the activity, so the summary must be saved before this
                // action is used.
                it.putExtra(Intent.EXTRA_TEXT, AppConstants.buildShareText(fragment.getActivity()));
                fragment.startActivity(it);
                break;
            }
            case 1: {
                // The prepayment dialog opens only after a tenure result exists; otherwise a toast
                // prompts for calculation.
                if (fragment.tenureResult.getText().length() > 0) {
                    // Create a dialog for the calculator

                    Dialog dialog = CurrencyFormatter.createDialog(fragment.getActivity());

                    fragment.interestField = dialog.findViewById(R.id.edtName);
                    fragment.interestField.requestFocus();
                    fragment.tenureField = dialog.findViewById(R.id.edtEmail);
                    fragment.feesField = dialog.findViewById(R.id.edtStartDate);
                    fragment.taxField = dialog.findViewById(R.id.edtEndDate);
                    fragment.downPaymentField = dialog.findViewById(R.id.edtPhone);
                    fragment.notesField = dialog.findViewById(R.id.edtNote);
                    fragment.taxField.setOnClickListener(new DatePickerClickListener(this,0));
                    fragment.feesField.setOnClickListener(new DatePickerClickListener(this,1));
                    // Current field texts are copied into static fields, where the dialog's later
                    // handlers can read them after this method returns.
                    TenureCalculatorFragment.totalInterestKey = fragment.emiField.getText().toString();
                    TenureCalculatorFragment.tenureValueKey = fragment.loanAmountField.getText().toString();
                    TenureCalculatorFragment.shareMessagePrefsName = fragment.rateField.getText().toString();
                    TenureCalculatorFragment.loanAmountText = fragment.tenureResult.getText().toString();
                    ((ImageView) dialog.findViewById(R.id.dialog_button_close)).setOnClickListener(new DialogClickListener(6, this, dialog));

                } else {
                    Toast.makeText(view.getContext(), "calculate tenure", Toast.LENGTH_SHORT).show();
                }

                break;
            }
            case 2: {
                Intent historyIntent = new Intent(fragment.getActivity(), EMITenureHistoryActivity.class);
                // Resetting the shared tab and position keeps a later resume from treating this as
                // a history-entry restore.
                EMI_MainActivity.currentTab = 0;
                EMI_MainActivity.currentPosition = "";
                fragment.startActivity(historyIntent);
                AppHelper.countClickAndShowAd(fragment.requireActivity(), fragment.sessionStore);
                break;
            }
            case 3: {
                fragment. validateInputs();
                fragment.   inputMethodManager = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                fragment.     inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Calculation is skipped if any field is empty or the rate is only a dot, which
                // would fail to parse.
                if (fragment.    loanAmountField.getText().length() <= 0 || fragment.    emiField.getText().length() <= 0 || fragment.    rateField.getText().length() <= 0 || fragment.    rateField.getText().toString().equals(".")) {
                    return;
                }

                fragment.   calculate();
                break;
            }
            case 4: {
                if (fragment.    loanAmountField.getText().length() > 0 && fragment.    rateField.getText().length() > 0 && fragment.    emiField.getText().length() > 0) {
                    Intent intent2 = new Intent(fragment.getActivity(), EMIRepaymentScheduleActivity.class);
                    intent2.putExtra("tenure", fragment.    tenureMonths + "");
                    intent2.putExtra("amount", fragment.    loanAmountField.getText().toString());
                    intent2.putExtra("interest", fragment.    rateField.getText().toString());
                    intent2.putExtra("emi", fragment.    emiField.getText().toString());
                    intent2.putExtra("interestAmount", TenureCalculatorFragment.totalInterestAmount);
                    intent2.putExtra("Currency", fragment.    currencySymbol);
                    fragment.startActivity(intent2);
                    AppHelper.countClickAndShowAd(fragment.requireActivity(), fragment.sessionStore);
                } else {
                    Toast.makeText(view.getContext(), "View Statistics After Calculate Tenure", Toast.LENGTH_SHORT).show();
                }

                break;
            }
            // Reset clears every input, error and result, and also clears the shared
            // history-restore state.
            default:
                fragment.resultLabel.setText("");
                fragment.resultLabel.setVisibility(View.GONE);
                fragment.tenureResult.setText("");
                fragment.    loanAmountField.setText("");
                fragment.    emiField.setText("");
                fragment.    rateField.setText("");
                fragment.    loanAmountField.requestFocus();
                fragment.   rateField.setError(null);
                fragment.     loanAmountField.setError(null);
                fragment.       emiField.setError(null);
                fragment.    resultLayout.setVisibility(View.GONE);
                EMI_MainActivity.currentTab = 0;
                EMI_MainActivity.currentPosition = "";
                break;
        }
    }

}
