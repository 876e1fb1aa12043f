package app.emi.listeners2;

import android.app.Dialog;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.work.AppHelper;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIRepaymentScheduleActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMI_MainActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMIInterestRateHistoryActivity;

import util.AppConstants;
import app.ui.DialogClickListener;
import util.CurrencyFormatter;
/**
 * Handles every button on the interest rate screen. The type chosen at construction picks the
 * action.
 */
public final class CalculatorClickListener implements View.OnClickListener {
    // 0 month tenure, 1 calculate, 2 repayment schedule, 3 reset, 4 share,
    // 5 details dialog, 6 history, any other value year tenure
    public final int type;
    public final InterestRateFragment owner;

    public CalculatorClickListener(InterestRateFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InterestRateFragment interestRateFragment = owner;
        InputFilter[] filters;
        Intent intent;
        switch (type) {
            case 0:
                // A three-digit limit allows tenures up to 999 months.
                filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(3);
                interestRateFragment.edtTenure.setFilters(filters);
                interestRateFragment.edtTenure.setError(null);
                // The month and year labels trade the same two colours that the year case uses the
                // other way round.
                interestRateFragment.txtMonth.setTextColor(interestRateFragment.getResources().getColor(2131099790));
                interestRateFragment.txtYear.setTextColor(interestRateFragment.getResources().getColor(2131099648));
                interestRateFragment.layTenure.setHint("Tenure in Month");
                // Both paths end with isYear false, so a month tap is harmless when months are
                // already selected.
                if (interestRateFragment.isYear) {
                    interestRateFragment.isYear = false;
                    return;
                }
                return;
            case 1:
                // Validation runs first, so errors show even when calculate is skipped below.
                interestRateFragment.validateFields();
                interestRateFragment.inputMethodManager = (InputMethodManager) interestRateFragment.getActivity().getSystemService("input_method");
                interestRateFragment.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Interest is not required here because it is the value being calculated.
                if (interestRateFragment.edtAmount.getText().length() > 0 && interestRateFragment.edtEmi.getText().length() > 0 && interestRateFragment.edtTenure.getText().length() > 0) {
                    interestRateFragment.calculate();
                }
                return;
            case 2:
                // The schedule needs a calculated interest; without it only a toast is shown.
                if (interestRateFragment.edtInterest.getText().length() > 0 && interestRateFragment.edtAmount.getText().length() > 0 && interestRateFragment.edtEmi.getText().length() > 0) {
                    intent = new Intent(interestRateFragment.getActivity(), EMIRepaymentScheduleActivity.class);
                    // Tenure and interest amount come from static fields, not from the text
                    // fields.
                    intent.putExtra("tenure", InterestRateFragment.tenureValue);
                    intent.putExtra("amount", interestRateFragment.edtAmount.getText().toString());
                    intent.putExtra("interest", interestRateFragment.edtInterest.getText().toString());
                    intent.putExtra("emi", interestRateFragment.edtEmi.getText().toString());
                    intent.putExtra("interestAmount", InterestRateFragment.interestAmountValue);
                    intent.putExtra("Currency", interestRateFragment.currency);
                    interestRateFragment.startActivity(intent);

                    // The ad counter runs only after the schedule has been opened.
                    AppHelper.countClickAndShowAd(interestRateFragment.requireActivity(), interestRateFragment.adManager);
                    return;
                }

                Toast.makeText(view.getContext(), "View statistics after Calculate Interest Rate", Toast.LENGTH_SHORT).show();
                return;
            case 3:
                // Reset clears every input and error, hides the result and resets the main
                // activity's tab and position.
                interestRateFragment.txtAmountWord.setText("");
                interestRateFragment.txtAmountWord.setVisibility(8);
                interestRateFragment.edtInterest.setText("");
                interestRateFragment.edtTenure.setText("");
                interestRateFragment.edtEmi.setText("");
                // The amount is cleared last and then focused, so the user starts typing there.
                interestRateFragment.edtAmount.setText("");
                interestRateFragment.edtAmount.requestFocus();
                interestRateFragment.edtTenure.setError(null);
                interestRateFragment.edtAmount.setError(null);
                interestRateFragment.edtEmi.setError(null);
                interestRateFragment.layResult.setVisibility(8);
                EMI_MainActivity.currentTab = 0;
                EMI_MainActivity.currentPosition = "";
                return;
            case 4:
                // Shares the generated summary as plain text via ACTION_SEND.
                intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", AppConstants.getShareText(interestRateFragment.getActivity()));
                interestRateFragment.startActivity(intent);
                return;
            case 5:
                // The details dialog opens only once an interest value is present.
                if (interestRateFragment.edtInterest.getText().length() > 0) {
                    Dialog dialog = CurrencyFormatter.createDialog(interestRateFragment.getActivity());
                    interestRateFragment.edtName = (EditText) dialog.findViewById(R.id.edtName);
                    interestRateFragment.inputMethodManager = (InputMethodManager) interestRateFragment.getActivity().getSystemService("input_method");
                    // Flag 1 is SHOW_IMPLICIT, which raises the keyboard for the name field.
                    interestRateFragment.inputMethodManager.showSoftInput(interestRateFragment.edtName, 1);
                    interestRateFragment.edtEmail = (EditText) dialog.findViewById(R.id.edtEmail);
                    interestRateFragment.edtStartDate = (EditText) dialog.findViewById(R.id.edtStartDate);
                    interestRateFragment.edtEndDate = (EditText) dialog.findViewById(R.id.edtEndDate);
                    interestRateFragment.edtPhone = (EditText) dialog.findViewById(R.id.edtPhone);
                    interestRateFragment.edtNote = (EditText) dialog.findViewById(R.id.edtNote);
                    // The date listeners get this listener as owner, and reach the fragment
                    // through it.
                    interestRateFragment.edtStartDate.setOnClickListener(new DatePickerClickListener2(this, 0));
                    interestRateFragment.edtEndDate.setOnClickListener(new DatePickerClickListener2(this, 1));
                    // The current EMI, amount and interest are copied to static fields when the
                    // dialog opens, so later edits to the fields do not change them.
                    InterestRateFragment.savedEmi = interestRateFragment.edtEmi.getText().toString();
                    InterestRateFragment.savedAmount = interestRateFragment.edtAmount.getText().toString();
                    InterestRateFragment.savedInterest = interestRateFragment.edtInterest.getText().toString();
                    ((ImageView) dialog.findViewById(R.id.dialog_button_close)).setOnClickListener(new DialogClickListener(4, this, dialog));
                    return;
                }

                Toast.makeText(view.getContext(), "calculate interest", Toast.LENGTH_SHORT).show();
                return;
            case 6:
                intent = new Intent(interestRateFragment.getActivity(), EMIInterestRateHistoryActivity.class);
                // The tab state is reset before leaving for history, the same as on reset.
                EMI_MainActivity.currentTab = 0;
                EMI_MainActivity.currentPosition = "";
                interestRateFragment.startActivity(intent);

                AppHelper.countClickAndShowAd(interestRateFragment.requireActivity(), interestRateFragment.adManager);
                return;
            default:
                // A two-digit limit allows tenures up to 99 years.
                filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(2);
                interestRateFragment.edtTenure.setFilters(filters);
                interestRateFragment.txtMonth.setTextColor(interestRateFragment.getResources().getColor(2131099648));
                interestRateFragment.txtYear.setTextColor(interestRateFragment.getResources().getColor(2131099790));
                interestRateFragment.layTenure.setHint("Tenure in Year");
                // Unlike the month case, this sets the flag unconditionally.
                interestRateFragment.isYear = true;
                return;
        }
    }
}
