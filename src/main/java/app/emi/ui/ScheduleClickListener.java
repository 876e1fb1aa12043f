/*
 * Serves the schedule screen's buttons, with action picking the branch: 0 finishes, 1 opens a date
 * picker bound to monthYear, and 2 or any other value opens the same file-name dialog titled for
 * PDF or Excel. Each name dialog gives its Yes button a MultiActionClickListener built from this
 * listener, the clicked view and the dialog, with code 4 for PDF and 5 for Excel. PdfExportTask
 * later casts back to this class to reach its activity.
 */
package app.emi.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.finance.emi.loan.loanemicalculator.emicalculator.professional_emi_calc.EMIScheduleProfessionalEMIActivity;
import android.app.AlertDialog;
import loan.CalendarHolder;
import app.emi.listeners.MultiActionClickListener;

/**
 * Click listener for {@code EMIScheduleProfessionalEMIActivity}: back, date picker,
 * and the PDF and Excel name dialogs, selected by {@code action}.
 */
public final class ScheduleClickListener implements View.OnClickListener {
    public final EMIScheduleProfessionalEMIActivity activity;
    public final int action;

    public ScheduleClickListener(EMIScheduleProfessionalEMIActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                activity.finish();
                return;
            }
            case 1: {
                // A fresh CalendarHolder is made on each click and stored on activity.helper; it
                // writes the picked date into monthYear and has restrictPastDates set to false.
                activity.helper = new CalendarHolder();
                activity.helper.dateField = activity.monthYear;
                activity.helper.restrictPastDates = false;
                activity.helper.show(activity.getSupportFragmentManager(), "datePicker");
                return;
            }
            case 2: {
                // The keyboard is requested for the inputField held before this click, because the
                // field is only replaced after the dialog is shown.
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(activity.inputField, InputMethodManager.SHOW_FORCED);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(R.layout.dialog_file_name);
                builder.setTitle("Enter PDF Name");
                AlertDialog dialog = builder.create();
                dialog.show();

                // The dialog's views are looked up after show, so the layout set with setView is
                // in place; inputField now points at this dialog's text box, prefilled with the
                // default name.
                activity.inputField = dialog.findViewById(R.id.amount_inp);
                activity.inputField.setText("Loan Repayment Schedule");
                activity.inputField.requestFocus();

                dialog.findViewById(R.id.yes_btn).setOnClickListener(new MultiActionClickListener(this, view, dialog, 4));
                return;
            }
            default: {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(activity.inputField, InputMethodManager.SHOW_FORCED);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(R.layout.dialog_file_name);
                builder.setTitle("Enter Excel Name");
                AlertDialog dialog = builder.create();
                dialog.show();

                activity.inputField = dialog.findViewById(R.id.amount_inp);
                activity.inputField.setText("Loan Repayment Schedule");
                activity.inputField.requestFocus();

                dialog.findViewById(R.id.yes_btn).setOnClickListener(new MultiActionClickListener(this, view, dialog, 5));
                return;
            }
        }
    }
}
