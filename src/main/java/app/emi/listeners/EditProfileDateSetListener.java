/*
 * Writes the date picked in a DatePickerDialog into one edit-profile text field, chosen by mode: 0
 * fills loanDateInput and any other value fills emiDateInput.
 */
package app.emi.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIEditProfileActivity;

public final class EditProfileDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int mode;
    public final EMIEditProfileActivity activity;

    public EditProfileDateSetListener(EMIEditProfileActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        switch (this.mode) {
            case 0:
                // DatePicker months are zero-based, so one is added before building day/month/year
                // with no zero padding; day 7, month 0 and year Y give 7/1/Y.
                activity.loanDateInput.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
                return;
            default:
                activity.emiDateInput.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
                return;
        }
    }
}
