/*
 * Opens a date picker for one of two dialog date fields and hands the picked date to
 * TenureDateSetListener, which writes it back. pickerId 0, set on taxField, uses
 * TenureDateSetListener index 1, which writes taxField; any other value, as used for feesField,
 * uses index 0, which writes feesField.
 */
package app.emi.tabs;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public final class TenureDatePickerClickListener implements View.OnClickListener {


    public final int pickerId;
    public final ActionClickListener parentListener;

    public TenureDatePickerClickListener( ActionClickListener parentListener,  int pickerId) {
        this.pickerId = pickerId;
        this.parentListener = parentListener;
    }


    @Override
    public final void onClick(View view) {
        Object obj = this.pickerId;
        switch ((int) obj) {
            case 0: {
                TenureCalculatorFragment fragment6 = parentListener.tenureFragment;
                // Opens at the year, month and day last stored in savedMode, savedPosition and
                // savedTenureIndex; the other branch fills these from the calendar.
                DatePickerDialog datePickerDialog2 = new DatePickerDialog(fragment6.getContext(),
                        new TenureDateSetListener(fragment6, 1), fragment6.savedMode, fragment6.savedPosition,
                        fragment6.savedTenureIndex);
                datePickerDialog2.show();
                break;
            }
            default: {
                TenureCalculatorFragment fragment = parentListener.tenureFragment;
                // First stores the day, month and year from the fragment's calendar, then opens
                // the picker at that date.
                fragment.savedTenureIndex = fragment.calendar.get(Calendar.DAY_OF_MONTH);
                TenureCalculatorFragment fragment2 = parentListener.tenureFragment;
                fragment2.savedPosition = fragment2.calendar.get(Calendar.MONTH);
                TenureCalculatorFragment fragment3 = parentListener.tenureFragment;
                fragment3.savedMode = fragment3.calendar.get(Calendar.YEAR);
                DatePickerDialog datePickerDialog = new DatePickerDialog(fragment3.getContext(),
                        new TenureDateSetListener(fragment3, 0), fragment3.savedMode, fragment3.savedPosition,
                        fragment3.savedTenureIndex);
                datePickerDialog.show();
                break;
            }
        }
    }

}
