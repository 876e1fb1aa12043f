/*
 * Handles the clicks of the loan comparison screen with one listener type, where the action number
 * given at construction picks the branch in onClick. Each branch reads or writes views held as
 * fields of the LoanCompareFragment passed in, so the fragment must have created those views
 * before a click arrives. Some branches copy a value from the first loan's inputs to the second's.
 * Others validate and calculate, clear the form, share a screenshot or open the comparison
 * history. The history and clear branches also reset EMI_MainActivity's static currentTab and
 * currentPosition, which other screens read.
 */
package app.emi.tabs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import util.CurrencyFormatter;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMI_MainActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMILoanComparsionHistoryActivity;
import app.util.AppHelper;

public final class CompareClickListener implements View.OnClickListener {


    /**
     * Selects the onClick branch; values 0 to 6 each have a case, and any other value copies the
     * interest rate.
     */
    public final int action;
    public final LoanCompareFragment loanCompareFragment;


    public CompareClickListener(LoanCompareFragment loanCompareFragment, int action) {
        this.action = action;
        this.loanCompareFragment = loanCompareFragment;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {

            case 0:
                // Copies the first loan's tenure text into the second loan unchanged, so both
                // loans are compared over the same term.
                this.loanCompareFragment.tenureInput2.setText(this.loanCompareFragment.tenureInput1.getText().toString());
                return;

            case 1:
                // Matches the second EMI type spinner to the first by item position, which only
                // lines up when both spinners list the same items.
                this.loanCompareFragment.emiTypeSpinner2.setSelection(this.loanCompareFragment.emiTypeSpinner1.getSelectedItemPosition());
                return;

            case 2:
                Intent intent = new Intent(this.loanCompareFragment.getContext(), EMILoanComparsionHistoryActivity.class);
                // Clearing these before the history screen opens leaves no earlier history
                // selection pending. TenureCalculatorFragment.onResume, for one, reloads a record
                // only while currentPosition holds its marker.
                EMI_MainActivity.currentTab = 0;
                EMI_MainActivity.currentPosition = "";
                this.loanCompareFragment.startActivity(intent);
                AppHelper.countClickAndShowAd(this.loanCompareFragment.requireActivity(), this.loanCompareFragment.adManager);
                return;

            case 3:
                // Only the first empty field in the order amount 1, amount 2, rate 1, rate 2,
                // tenure 1, tenure 2 gets an error and focus. For example, with both amounts
                // filled and the first rate empty, only rateInput1 is marked.
                if (this.loanCompareFragment.amountInput1.getText().toString().isEmpty()) {
                    this.loanCompareFragment.amountInput1.setError("Enter amount");
                    this.loanCompareFragment.amountInput1.requestFocus();
                } else if (this.loanCompareFragment.amountInput2.getText().toString().isEmpty()) {
                    this.loanCompareFragment.amountInput2.setError("Enter amount");
                    this.loanCompareFragment.amountInput2.requestFocus();
                } else if (this.loanCompareFragment.rateInput1.getText().toString().isEmpty()) {
                    this.loanCompareFragment.rateInput1.setError("Enter interest rate");
                    this.loanCompareFragment.rateInput1.requestFocus();
                } else if (this.loanCompareFragment.rateInput2.getText().toString().isEmpty()) {
                    this.loanCompareFragment.rateInput2.setError("Enter interest rate");
                    this.loanCompareFragment.rateInput2.requestFocus();
                } else if (this.loanCompareFragment.tenureInput1.getText().toString().isEmpty()) {
                    this.loanCompareFragment.tenureInput1.setError("Enter Tenure");
                    this.loanCompareFragment.tenureInput1.requestFocus();
                } else if (this.loanCompareFragment.tenureInput2.getText().toString().isEmpty()) {
                    this.loanCompareFragment.tenureInput2.setError("Enter Tenure");
                    this.loanCompareFragment.tenureInput2.requestFocus();
                }
                this.loanCompareFragment.calculate();
                return;

            case 4:
                // reset all the views firstly
                {
                    this.loanCompareFragment.amountInput1.setText("");
                    this.loanCompareFragment.rateInput1.setText("");
                    this.loanCompareFragment.tenureInput1.setText("");
                    this.loanCompareFragment.totalPayment1.setText("");
                    this.loanCompareFragment.totalInterest1.setText("");
                    this.loanCompareFragment.emiResult1.setText("");
                    this.loanCompareFragment.amountInput2.setText("");
                    this.loanCompareFragment.rateInput2.setText("");
                    this.loanCompareFragment.tenureInput2.setText("");
                    this.loanCompareFragment.totalPayment2.setText("");
                    this.loanCompareFragment.totalInterest2.setText("");
                    this.loanCompareFragment.emiResult2.setText("");
                    // Focus returns to the first amount field for a fresh entry.
                    this.loanCompareFragment.amountInput1.requestFocus();
                    // reset error views
                    this.loanCompareFragment.tenureInput1.setError(null);
                    this.loanCompareFragment.amountInput1.setError(null);
                    this.loanCompareFragment.rateInput1.setError(null);
                    this.loanCompareFragment.tenureInput2.setError(null);
                    this.loanCompareFragment.amountInput2.setError(null);
                    this.loanCompareFragment.rateInput2.setError(null);
                    // hide result layout
                    this.loanCompareFragment.resultLayout.setVisibility(View.GONE);
                    // Reset here as in the history branch, so a cleared form leaves no pending
                    // history selection.
                    EMI_MainActivity.currentTab = 0;
                    EMI_MainActivity.currentPosition = "";
                    return;
                }

            case 5:
                // Captures the whole window rather than only the fragment by drawing the decor
                // view's root through its drawing cache. The cache is enabled only around the
                // capture, and the bitmap is built from it before the cache is turned off.
                View rootView = this.loanCompareFragment.getActivity().getWindow().getDecorView().getRootView();
                rootView.setDrawingCacheEnabled(true);
                Bitmap createBitmap = Bitmap.createBitmap(rootView.getDrawingCache());
                rootView.setDrawingCacheEnabled(false);

                CurrencyFormatter.shareBitmap(createBitmap, this.loanCompareFragment.getActivity());
                return;

            case 6:
                // Copies only when the first amount has text, so an empty first amount never wipes
                // a value already typed in the second.
                if (this.loanCompareFragment.amountInput1.length() > 0) {
                    this.loanCompareFragment.amountInput2.setText(this.loanCompareFragment.amountInput1.getText().toString());
                    return;
                }
                return;

            default:
                // Reached for any action outside 0 to 6; copies the first rate text into the
                // second.
                this.loanCompareFragment.rateInput2.setText(this.loanCompareFragment.rateInput1.getText().toString());
        }
    }
}
