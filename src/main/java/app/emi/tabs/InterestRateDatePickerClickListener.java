/*
 * Opens a date picker for the interest-rate tab's start or end date. Each picker reports to an
 * InterestRateDateSetListener given the same type, and each opens on the day, month and year held
 * by the fragment. Only the start picker first copies those values from the fragment's calendar,
 * so the end picker opens on whatever values the fragment last stored.
 */
package app.emi.tabs;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public final class InterestRateDatePickerClickListener implements View.OnClickListener {
    // 0 opens the start date picker from today's date, otherwise the end date picker
    public final int type;
    /**
     * The click listener whose own owner is the fragment holding the calendar and the stored day,
     * month and year.
     */
    public final CalculatorClickListener owner;

    public InterestRateDatePickerClickListener(CalculatorClickListener owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0:
                InterestRateFragment interestRateFragment = owner.owner;
                // The day, the month (zero-based) and the year are stored on the fragment for the
                // end picker to reuse.
                interestRateFragment.day = interestRateFragment.calendar.get(Calendar.DAY_OF_MONTH);
                interestRateFragment.month = interestRateFragment.calendar.get(Calendar.MONTH);
                interestRateFragment.year = interestRateFragment.calendar.get(Calendar.YEAR);
                DatePickerDialog datePickerDialog = new DatePickerDialog(interestRateFragment.getContext(), new InterestRateDateSetListener(interestRateFragment, 0), interestRateFragment.year, interestRateFragment.month, interestRateFragment.day);
                datePickerDialog.show();
                return;
            default:
                InterestRateFragment interestRateFragment2 = owner.owner;
                // Any type other than 0 lands here and hands type 1 to the date-set listener.
                DatePickerDialog datePickerDialog2 = new DatePickerDialog(interestRateFragment2.getContext(), new InterestRateDateSetListener(interestRateFragment2, 1), interestRateFragment2.year, interestRateFragment2.month, interestRateFragment2.day);
                datePickerDialog2.show();
                return;
        }
    }
}
