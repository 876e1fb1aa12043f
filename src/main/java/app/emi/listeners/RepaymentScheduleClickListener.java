/*
 * Dispatches clicks on the repayment schedule screen by index. 0 goes back, 1 opens a date picker
 * bound to the month label, 2 asks for a PDF file name and any other value asks for an Excel file
 * name. Both name dialogs pre-fill "Loan Repayment Schedule" and replace the activity's
 * amountInput with their text field. They hand the confirm button to a MultiActionClickListener
 * carrying this listener, the clicked view and the dialog.
 */
package app.emi.listeners;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import android.app.AlertDialog;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIRepaymentScheduleActivity;

import loan.CalendarHolder;
import android.content.Context;
public final class RepaymentScheduleClickListener implements View.OnClickListener {
    public final int index;
    public final EMIRepaymentScheduleActivity activity;

    public RepaymentScheduleClickListener(EMIRepaymentScheduleActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                CalendarHolder calendarHolder = new CalendarHolder();
                // The picker is kept on the activity and writes into monthLabel; past dates are
                // allowed.
                activity.pdfHelper = calendarHolder;
                calendarHolder.dateField = activity.monthLabel;
                calendarHolder.restrictPastDates = false;
                calendarHolder.show(activity.getSupportFragmentManager(), "datePicker");
                return;
            case 2: {
                EMIRepaymentScheduleActivity scheduleActivity = activity;
                try {
                    ((InputMethodManager) scheduleActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(scheduleActivity.amountInput, InputMethodManager.SHOW_FORCED);
                } catch (Exception e) {
                    Log.d("1111111111", e.getMessage());
                    e.printStackTrace();
                }
                AlertDialog.Builder inputDialogBuilder = new AlertDialog.Builder(scheduleActivity);
                inputDialogBuilder.setView(R.layout.dialog_file_name);
                inputDialogBuilder.setTitle("Enter Pdf Name");
                AlertDialog dialog = inputDialogBuilder.create();
                // show() must come before findViewById, because the dialog's layout is attached
                // only once it is shown; looked up earlier, the views would be null.
                dialog.show();
                EditText nameInput = dialog.findViewById(R.id.amount_inp);
                scheduleActivity.amountInput = nameInput;
                nameInput.setText("Loan Repayment Schedule");
                scheduleActivity.amountInput.requestFocus();
                // Mode 1 marks the confirm button as the PDF path; the Excel branch below passes
                // 2.
                dialog.findViewById(R.id.yes_btn).setOnClickListener(new MultiActionClickListener(this, view, dialog, 1));
                return;
            }
            default: {
                EMIRepaymentScheduleActivity scheduleActivity = activity;
                ((InputMethodManager) scheduleActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(scheduleActivity.amountInput, InputMethodManager.SHOW_FORCED);
                // The builder here takes the activity's thisActivity field as its context.
                AlertDialog.Builder inputDialogBuilder = new AlertDialog.Builder(scheduleActivity.thisActivity);
                inputDialogBuilder.setView(R.layout.dialog_file_name);
                inputDialogBuilder.setTitle("Enter Excel Name");
                AlertDialog dialog = inputDialogBuilder.create();
                dialog.show();
                EditText nameInput = dialog.findViewById(R.id.amount_inp);
                scheduleActivity.amountInput = nameInput;
                nameInput.setText("Loan Repayment Schedule");
                scheduleActivity.amountInput.requestFocus();
                dialog.findViewById(R.id.yes_btn).setOnClickListener(new MultiActionClickListener(this, view, dialog, 2));
                return;
            }
        }
    }
}
