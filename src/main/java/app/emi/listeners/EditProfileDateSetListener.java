package app.emi.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIEditProfileActivity;

/**
 * Writes the date chosen in the picker into the loan date field (mode 0) or the EMI date field
 * (any other mode).
 */
public final class EditProfileDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int mode;
    public final EMIEditProfileActivity activity;

    public EditProfileDateSetListener(EMIEditProfileActivity eMIEditProfileActivity, int i) {
        this.mode = i;
        this.activity = eMIEditProfileActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        EMIEditProfileActivity eMIEditProfileActivity = this.activity;
        switch (this.mode) {
            case 0:
                // DatePicker months are zero-based, so one is added here. For example, year 2024,
                // month 0, day 5 becomes "5/1/2024". This d/M/yyyy text has to stay parseable by
                // the activity's dateFormat when the picker is reopened.
                eMIEditProfileActivity.loanDateInput.setText(i3 + "/" + (i2 + 1) + "/" + i);
                return;
            default:
                eMIEditProfileActivity.emiDateInput.setText(i3 + "/" + (i2 + 1) + "/" + i);
                return;
        }
    }
}
