/*
 * A single click listener serves the interest-rate calculator's buttons, and the int type given at
 * construction picks which action onClick runs. Each branch reads and writes the owning
 * InterestRateFragment's fields directly, and some branches also touch static fields on
 * InterestRateFragment and EMI_MainActivity. The tenure toggles switch the tenure field between
 * month and year input. The other branches validate and calculate, reset the form, share text,
 * open the details dialog, or launch the schedule or history screen.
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
import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMIInterestRateHistoryActivity;

import util.AppConstants;
import app.ui.DialogClickListener;
import util.CurrencyFormatter;
import android.content.Context;
public final class CalculatorClickListener implements View.OnClickListener {
    // 0 month tenure, 1 calculate, 2 repayment schedule, 3 reset, 4 share,
    // 5 details dialog, 6 history, any other value year tenure
    public final int type;
    /**
     * Branches call getActivity(), getResources() and requireActivity() on this fragment, so
     * clicks are expected only while it is attached.
     */
    public final InterestRateFragment owner;

    public CalculatorClickListener(InterestRateFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InputFilter[] filters;
        Intent intent;
        switch (type) {
            case 0:
                // Month mode caps tenure input at three characters (up to 999), where year mode
                // below allows only two.
                filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(3);
                owner.edtTenure.setFilters(filters);
                owner.edtTenure.setError(null);
                owner.txtMonth.setTextColor(owner.getResources().getColor(R.color.colorapp_emi));
                owner.txtYear.setTextColor(owner.getResources().getColor(R.color.button_text_color));
                owner.layTenure.setHint("Tenure in Month");
                // isYear ends up false on both paths; the check only skips a write when it is
                // already false.
                if (owner.isYear) {
                    owner.isYear = false;
                    return;
                }
                return;
            case 1:
                // Validation runs first, so its error markers appear even when the field check
                // below skips the calculation.
                owner.validateFields();
                // The keyboard is hidden using the clicked view's window token before any result
                // is shown.
                owner.inputMethodManager = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                owner.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Calculation needs amount, EMI and tenure all non-empty; interest is not checked
                // here.
                if (owner.edtAmount.getText().length() > 0 && owner.edtEmi.getText().length() > 0 && owner.edtTenure.getText().length() > 0) {
                    owner.calculate();
                }
                return;
            case 2:
                // The schedule opens only when interest, amount and EMI are all non-empty;
                // otherwise only the toast below is shown.
                if (owner.edtInterest.getText().length() > 0 && owner.edtAmount.getText().length() > 0 && owner.edtEmi.getText().length() > 0) {
                    intent = new Intent(owner.getActivity(), EMIRepaymentScheduleActivity.class);
                    // Tenure and interest amount come from static fields on InterestRateFragment
                    // rather than from the edit texts, so they carry whatever those statics hold
                    // at click time.
                    intent.putExtra("tenure", InterestRateFragment.tenureValue);
                    intent.putExtra("amount", owner.edtAmount.getText().toString());
                    intent.putExtra("interest", owner.edtInterest.getText().toString());
                    intent.putExtra("emi", owner.edtEmi.getText().toString());
                    intent.putExtra("interestAmount", InterestRateFragment.interestAmountValue);
                    intent.putExtra("Currency", owner.currency);
                    owner.startActivity(intent);

                    // The ad click counter is bumped after the schedule activity has been started.
                    AppHelper.countClickAndShowAd(owner.requireActivity(), owner.adManager);
                    return;
                }

                Toast.makeText(view.getContext(), "View statistics after Calculate Interest Rate", Toast.LENGTH_SHORT).show();
                return;
            case 3:
                // Reset empties the amount-in-words view and every input, moves focus back to
                // amount, and clears the errors on tenure, amount and EMI.
                owner.txtAmountWord.setText("");
                owner.txtAmountWord.setVisibility(View.GONE);
                owner.edtInterest.setText("");
                owner.edtTenure.setText("");
                owner.edtEmi.setText("");
                owner.edtAmount.setText("");
                owner.edtAmount.requestFocus();
                owner.edtTenure.setError(null);
                owner.edtAmount.setError(null);
                owner.edtEmi.setError(null);
                owner.layResult.setVisibility(View.GONE);
                // This resets the main activity's static tab state; the history branch below does
                // the same before navigating.
                EMI_MainActivity.currentTab = 0;
                EMI_MainActivity.currentPosition = "";
                return;
            case 4:
                // This is a standard ACTION_SEND share of plain text built by AppConstants from
                // the activity.
                intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", AppConstants.getShareText(owner.getActivity()));
                owner.startActivity(intent);
                return;
            case 5:
                // The details dialog opens only once the interest field has text; otherwise a
                // toast asks for the calculation.
                if (owner.edtInterest.getText().length() > 0) {
                    Dialog dialog = CurrencyFormatter.createDialog(owner.getActivity());
                    // The dialog's views are stored on the owner so that the date-picker and close
                    // handlers can reach them through it.
                    owner.edtName = dialog.findViewById(R.id.edtName);
                    owner.inputMethodManager = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    owner.inputMethodManager.showSoftInput(owner.edtName, InputMethodManager.SHOW_IMPLICIT);
                    owner.edtEmail = dialog.findViewById(R.id.edtEmail);
                    owner.edtStartDate = dialog.findViewById(R.id.edtStartDate);
                    owner.edtEndDate = dialog.findViewById(R.id.edtEndDate);
                    owner.edtPhone = dialog.findViewById(R.id.edtPhone);
                    owner.edtNote = dialog.findViewById(R.id.edtNote);
                    // Index 0 is tied to the start-date field and index 1 to the end-date field.
                    owner.edtStartDate.setOnClickListener(new InterestRateDatePickerClickListener(this, 0));
                    owner.edtEndDate.setOnClickListener(new InterestRateDatePickerClickListener(this, 1));
                    // The current EMI, amount and interest text are copied into static fields
                    // while the dialog is open.
                    InterestRateFragment.savedEmi = owner.edtEmi.getText().toString();
                    InterestRateFragment.savedAmount = owner.edtAmount.getText().toString();
                    InterestRateFragment.savedInterest = owner.edtInterest.getText().toString();
                    // The close button is handled by DialogClickListener with mode 4, this
                    // listener and the dialog instance.
                    dialog.findViewById(R.id.dialog_button_close).setOnClickListener(new DialogClickListener(4, this, dialog));
                    return;
                }

                Toast.makeText(view.getContext(), "calculate interest", Toast.LENGTH_SHORT).show();
                return;
            case 6:
                intent = new Intent(owner.getActivity(), EMIInterestRateHistoryActivity.class);
                EMI_MainActivity.currentTab = 0;
                EMI_MainActivity.currentPosition = "";
                owner.startActivity(intent);

                AppHelper.countClickAndShowAd(owner.requireActivity(), owner.adManager);
                return;
            default:
                // Year mode limits tenure to two characters (up to 99) and sets isYear true.
                // Unlike month mode, it leaves any existing tenure error in place.
                filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(2);
                owner.edtTenure.setFilters(filters);
                owner.txtMonth.setTextColor(owner.getResources().getColor(R.color.button_text_color));
                owner.txtYear.setTextColor(owner.getResources().getColor(R.color.colorapp_emi));
                owner.layTenure.setHint("Tenure in Year");
                owner.isYear = true;
                return;
        }
    }
}
