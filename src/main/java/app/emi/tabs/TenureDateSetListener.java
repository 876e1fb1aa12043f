/*
 * Writes a date picked in a DatePickerDialog into one of the fragment's two date fields as
 * day/month/year; fieldIndex 0 writes feesField and any other value writes taxField.
 */
package app.emi.tabs;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class TenureDateSetListener implements DatePickerDialog.OnDateSetListener {


    public final int fieldIndex;
    public final TenureCalculatorFragment dateFragment;

    public TenureDateSetListener(TenureCalculatorFragment dateFragment, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.dateFragment = dateFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Object obj = this.fieldIndex;
        switch ((int) obj) {
            case 0: {
                // The picker's month is zero-based, so 1 is added and month 0 prints as 1; no zero
                // padding is applied.
                dateFragment.feesField.setText(dayOfMonth+"/"+(month+1)+"/"+year);
                break;
            }
            default: {
                dateFragment.taxField.setText(dayOfMonth+"/"+(month+1)+"/"+year);
                break;
            }
        }
    }
}
