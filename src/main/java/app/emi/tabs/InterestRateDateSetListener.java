/*
 * The listener writes the date picked in a dialog into the interest-rate fragment's start or end
 * date field as day/month/year.
 */
package app.emi.tabs;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class InterestRateDateSetListener implements DatePickerDialog.OnDateSetListener {
    // 0 fills the start date field, otherwise the end date field
    public final int type;
    public final InterestRateFragment owner;

    public InterestRateDateSetListener(InterestRateFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        switch (type) {
            case 0:
                // DatePicker months are zero-based, so 1 is added and there is no zero padding;
                // day 5 with month index 2 prints as "5/3/" followed by the year.
                owner.edtStartDate.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
                return;
            default:
                owner.edtEndDate.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
                return;
        }
    }
}
