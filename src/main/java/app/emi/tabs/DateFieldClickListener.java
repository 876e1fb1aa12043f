/*
 * Opens a date picker when one of the two date fields in the loan detail dialog is tapped, and
 * passes the chosen date to a LoanAmountDateSetListener with the same index. The picker starts
 * from the fragment's calendar: day, month and year are first copied into three fragment fields,
 * then passed to the dialog.
 */
package app.emi.tabs;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public final class DateFieldClickListener implements View.OnClickListener {

    /**
     * Gives access to the fragment whose calendar and dialog fields are used.
     */
    public final LoanActionListener parent;
    public final int index;

    public DateFieldClickListener(LoanActionListener myClass, int index) {
        this.index = index;
        parent = myClass;
    }

    @Override
    public final void onClick(View v) {
        // Index 0 pairs with date listener 0, which fills the edtStartDate field; any other index
        // pairs with listener 1, which fills edtEndDate.
        switch (index) {
            case 0:
                // The DatePickerDialog constructor takes year, month and day in that order, so the
                // fields are filled from DAY_OF_MONTH, MONTH and YEAR and passed in reverse. The
                // month stays zero-based, as both Calendar and DatePickerDialog expect.
                this.parent.fragment.selectedTenureIndex = this.parent.fragment.calendar.get(Calendar.DAY_OF_MONTH);
                this.parent.fragment.amountSpinnerPosition = this.parent.fragment.calendar.get(Calendar.MONTH);
                this.parent.fragment.tenureSpinnerPosition = this.parent.fragment.calendar.get(Calendar.YEAR);
                new DatePickerDialog(this.parent.fragment.getContext(), new LoanAmountDateSetListener(this.parent.fragment, 0), this.parent.fragment.tenureSpinnerPosition, this.parent.fragment.amountSpinnerPosition, this.parent.fragment.selectedTenureIndex).show();
                return;
            default:
                LoanAmountFragment loanAmountFragment = this.parent.fragment;
                // The picker opens at today's date too, also when the start date was not picked
                // first.
                this.parent.fragment.selectedTenureIndex = this.parent.fragment.calendar.get(Calendar.DAY_OF_MONTH);
                this.parent.fragment.amountSpinnerPosition = this.parent.fragment.calendar.get(Calendar.MONTH);
                this.parent.fragment.tenureSpinnerPosition = this.parent.fragment.calendar.get(Calendar.YEAR);
                new DatePickerDialog(loanAmountFragment.getContext(), new LoanAmountDateSetListener(this.parent.fragment, 1), this.parent.fragment.tenureSpinnerPosition, this.parent.fragment.amountSpinnerPosition, this.parent.fragment.selectedTenureIndex).show();
                return;
        }
    }
}
