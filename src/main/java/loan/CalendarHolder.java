/*
 * Shows a month-and-year picker preset from the text in dateField and writes the chosen month back
 * into that field; both directions use the shared month-year format on MyApplication.
 * onCreateDialog parses the field and builds a DatePickerDialog with this fragment as its
 * listener. It then hides the day column by reflection and can bar past dates. onDateSet replaces
 * calendar and updates dateField. dateField must be assigned before the dialog is created, since
 * both methods read it.
 */
package loan;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.finance.emi.loan.loanemicalculator.emicalculator.MyApplication;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.util.Calendar;

public class CalendarHolder extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    public Calendar calendar;
    public TextView dateField;
    public boolean restrictPastDates;
    
    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // A fresh instance keeps the current time of day; only year, zero-based month and day are
        // replaced.
        calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        dateField.setText(MyApplication.monthYearFormat.format(calendar.getTime()));
    }
    
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        calendar = Calendar.getInstance();
        // Read before parsing, so the minimum date below is the moment the dialog was built, not
        // the parsed date.
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (!TextUtils.isEmpty(dateField.getText()))
                calendar.setTime(MyApplication.monthYearFormat.parse(dateField.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // Hide the day fields
        try {
            // Only fields declared by the dialog's runtime class are scanned; if none is named
            // mDayPicker, or reflection throws, the day column stays visible and the dialog is
            // still returned.
            for (Field field : dialog.getClass().getDeclaredFields()) {
                if (field.getName().equals("mDayPicker")) {
                    field.setAccessible(true);
                    Object dayPicker = field.get(dialog);
                    ((View) dayPicker).setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        if (restrictPastDates) {
            dialog.getDatePicker().setMinDate(currentTimeMillis);
        }
        return dialog;
    }
}
