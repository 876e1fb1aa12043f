/*
 * Handles clicks on the loan amount screen's buttons, with the index given at construction
 * choosing the action: months mode, calculate, reset, repayment schedule, share, save dialog,
 * history, or years mode. Every branch reads or writes views and state on the shared
 * LoanAmountFragment. Some branches also write static fields of LoanAmountFragment or
 * EMI_MainActivity, which are shared across instances. The save dialog branch passes this listener
 * to DateFieldClickListener, so the date pickers reach the same fragment through it.
 */
package app.emi.tabs;

import android.app.Dialog;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.util.AppHelper;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIRepaymentScheduleActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMI_MainActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMILoanAmountHistory;
import util.AppConstants;
import app.ui.DialogClickListener;
import util.CurrencyFormatter;
import android.content.Context;
public final class LoanActionListener implements View.OnClickListener {

    public final LoanAmountFragment fragment;
    /**
     * Action selector for onClick: 0 months mode, 1 calculate, 2 reset, 3 schedule, 4 share, 5
     * save dialog, 6 history, and any other value years mode.
     */
    public final int index;

    public LoanActionListener(final LoanAmountFragment loanAmountFragment, int index) {
        this.index = index;
        fragment = loanAmountFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                // Months mode allows at most three digits of tenure, while years mode in the
                // default branch allows two. Either way, isYearsMode ends up false here.
                this.fragment.tenureInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                this.fragment.tenureInput.setError(null);
                this.fragment.yearsButton.setTextColor(this.fragment.getResources().getColor(R.color.grey));
                this.fragment.monthsButton.setTextColor(this.fragment.getResources().getColor(R.color.black));
                this.fragment.tenureLayout.setHint("Tenure in Months");
                if (this.fragment.isYearsMode) {
                    this.fragment.isYearsMode = false;
                    return;
                }
                return;
            case 1:
                // validateInputs runs before the emptiness check, so it runs even when the
                // calculation below is skipped.
                this.fragment.validateInputs();
                this.fragment.inputMethodManager = (InputMethodManager) this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden using the window token of the clicked button.
                this.fragment.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Calculation needs all three fields filled, and the interest text must not fail
                // the check against ".".
                if (this.fragment.loanAmountInput.getText().length() <= 0 || this.fragment.interestRateInput.getText().length() <= 0 || this.fragment.interestRateInput.getText().toString().equals(".") || this.fragment.tenureInput.getText().length() <= 0) {
                    return;
                }
                this.fragment.calculate();
                return;
            case 2:
                // Reset empties the three inputs and both result texts, clears their errors, hides
                // the label and result panel, and returns focus to the loan amount.
                this.fragment.labelView.setText("");
                this.fragment.labelView.setVisibility(View.GONE);
                this.fragment.loanAmountInput.setText("");
                this.fragment.interestRateInput.setText("");
                this.fragment.tenureInput.setText("");
                this.fragment.emiView.setText("");
                this.fragment.loanAmountInput.requestFocus();
                this.fragment.tenureInput.setError(null);
                this.fragment.loanAmountInput.setError(null);
                this.fragment.interestRateInput.setError(null);
                this.fragment.resultLayout.setVisibility(View.GONE);
                // The static tab and position on EMI_MainActivity go back to 0 and an empty
                // string, the same values the history branch sets.
                EMI_MainActivity.currentTab = 0;
                EMI_MainActivity.currentPosition = "";
                return;
            case 3:
                // Only the three input texts are checked for emptiness here; the extras below mix
                // current input text with static values held on LoanAmountFragment.
                if ((this.fragment.loanAmountInput.getText().length() <= 0 || this.fragment.interestRateInput.getText().length() <= 0) || this.fragment.tenureInput.getText().length() <= 0) {
                    Toast.makeText(v.getContext(), "View Statistics After Calculate LoanAmount", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(this.fragment.getActivity(), EMIRepaymentScheduleActivity.class);
                // The "interest" and "emi" extras carry the raw text of the interest and loan
                // amount inputs, while "tenure", "amount" and "interestAmount" come from static
                // fields.
                intent.putExtra("tenure", LoanAmountFragment.tenureMonths);
                intent.putExtra("amount", LoanAmountFragment.emiAmountCopy);
                intent.putExtra("interest", this.fragment.interestRateInput.getText().toString());
                intent.putExtra("emi", this.fragment.loanAmountInput.getText().toString());
                intent.putExtra("interestAmount", LoanAmountFragment.totalPayableDisplay);
                intent.putExtra("Currency", this.fragment.currencySymbol);
                this.fragment.startActivity(intent);
                // Called after starting the activity; requireActivity throws IllegalStateException
                // if the fragment is no longer attached.
                AppHelper.countClickAndShowAd(this.fragment.requireActivity(), this.fragment.adManager);
                return;
            case 4:
                // The plain text comes from AppConstants.getShareText and is sent as an
                // ACTION_SEND intent, with no chooser wrapped around it.
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.SEND");
                intent2.setType("text/plain");
                intent2.putExtra("android.intent.extra.TEXT", AppConstants.getShareText(this.fragment.getActivity()));
                this.fragment.startActivity(intent2);
                return;
            case 5:
                // The save dialog opens only after a result appears in emiView; otherwise a toast
                // asks the user to calculate first.
                if (this.fragment.emiView.getText().length() > 0) {
                    final Dialog dialog = CurrencyFormatter.createDialog(this.fragment.getActivity());
                    // The dialog's fields are stored on the fragment, where
                    // LoanAmountDateSetListener later writes the picked dates into the
                    // edtStartDate and edtEndDate views.
                    this.fragment.loanAmountHintInput = dialog.findViewById(R.id.edtName);
                    this.fragment.inputMethodManager = (InputMethodManager) this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is requested for the name field, which is looked up just above.
                    this.fragment.inputMethodManager.showSoftInput(this.fragment.loanAmountHintInput, InputMethodManager.SHOW_IMPLICIT);
                    this.fragment.interestHintInput = dialog.findViewById(R.id.edtEmail);
                    this.fragment.emiHintInput = dialog.findViewById(R.id.edtStartDate);
                    this.fragment.interestRateDisplay = dialog.findViewById(R.id.edtEndDate);
                    this.fragment.tenureHintInput = dialog.findViewById(R.id.edtPhone);
                    this.fragment.emiDisplayInput = dialog.findViewById(R.id.edtNote);
                    // Tapping the start date field uses index 0 and the end date field index 1,
                    // matching the two date setter branches.
                    this.fragment.emiHintInput.setOnClickListener(new DateFieldClickListener(this, 0));
                    this.fragment.interestRateDisplay.setOnClickListener(new DateFieldClickListener(this, 1));
                    // The loan amount and interest texts are copied into static fields as they are
                    // when the dialog opens, before the close button is wired.
                    LoanAmountFragment.totalPayableText = this.fragment.loanAmountInput.getText().toString();
                    LoanAmountFragment.tenureLabel = this.fragment.interestRateInput.getText().toString();
                    // The close handler gets index 5, this listener and the dialog itself.
                    dialog.findViewById(R.id.dialog_button_close).setOnClickListener(new DialogClickListener(5, this, dialog));
                    return;
                }
                Toast.makeText(v.getContext(), "Calculate Loan Amount ", Toast.LENGTH_SHORT).show();
                return;
            case 6:
                // The history screen opens after the same static reset as the reset branch.
                Intent intent3 = new Intent(this.fragment.getActivity(), EMILoanAmountHistory.class);
                EMI_MainActivity.currentTab = 0;
                EMI_MainActivity.currentPosition = "";
                this.fragment.startActivity(intent3);
                AppHelper.countClickAndShowAd(this.fragment.requireActivity(), this.fragment.adManager);
                return;
            default:
                // Years mode: tenure is limited to two digits, Years is highlighted and Months
                // greyed, and isYearsMode is set for later reads.
                this.fragment.tenureInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                this.fragment.yearsButton.setTextColor(this.fragment.getResources().getColor(R.color.black));
                this.fragment.monthsButton.setTextColor(this.fragment.getResources().getColor(R.color.grey));
                this.fragment.tenureLayout.setHint("Tenure in year");
                this.fragment.isYearsMode = true;
                return;
        }
    }
}
