package app.emi.listeners2;

import android.app.DatePickerDialog;
import android.view.View;

/**
 * Opens a date picker for the details dialog's start or end date field.
 */
public final class DatePickerClickListener2 implements View.OnClickListener {
    // 0 opens the start date picker from today's date, otherwise the end date picker
    public final int type;
    public final CalculatorClickListener owner;

    public DatePickerClickListener2(CalculatorClickListener owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0:
                CalculatorClickListener calculatorClickListener = owner;


                InterestRateFragment interestRateFragment = calculatorClickListener.owner;
                // The Calendar fields 5, 2 and 1 are DAY_OF_MONTH, MONTH (zero-based) and YEAR.
                // They are stored on the fragment for the end picker to reuse.
                interestRateFragment.day = interestRateFragment.calendar.get(5);
                interestRateFragment.month = interestRateFragment.calendar.get(2);
                interestRateFragment.year = interestRateFragment.calendar.get(1);
                DatePickerDialog datePickerDialog = new DatePickerDialog(interestRateFragment.getContext(), new DateSetListener3(interestRateFragment, 0), interestRateFragment.year, interestRateFragment.month, interestRateFragment.day);
                datePickerDialog.show();
                return;
            default:
                CalculatorClickListener calculatorClickListener2 = owner;


                InterestRateFragment interestRateFragment2 = calculatorClickListener2.owner;
                // Opens at the date last read from the calendar when the start picker was shown,
                // not at the start date the user picked.
                DatePickerDialog datePickerDialog2 = new DatePickerDialog(interestRateFragment2.getContext(), new DateSetListener3(interestRateFragment2, 1), interestRateFragment2.year, interestRateFragment2.month, interestRateFragment2.day);
                datePickerDialog2.show();
                return;
        }
    }
}
