/*
 * Writes a picked date as day/month/year text into one of the two dialog date fields on the
 * fragment, chosen by the index.
 */
package app.emi.tabs;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class LoanAmountDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final LoanAmountFragment fragment;
    public final int index;

    public LoanAmountDateSetListener(final LoanAmountFragment loanAmountFragment, int index) {
        this.index = index;
        fragment = loanAmountFragment;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        switch (index) {
            case 0:
                // The picker's month is zero-based, so one is added; for example, day 5, month 2,
                // year Y gives "5/3/Y".
                this.fragment.emiHintInput.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
                return;
            default:
                this.fragment.interestRateDisplay.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
                return;
        }
    }
}
