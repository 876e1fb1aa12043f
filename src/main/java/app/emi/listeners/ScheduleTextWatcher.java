/*
 * Watches text fields on three schedule-related screens, picking its behavior by a code fixed at
 * construction and casting the stored activity to the screen that code belongs to. Code 0 acts
 * only while typing, restoring the principal field hint when the field is empty. Code 1 rebuilds
 * the monthly and yearly repayment schedules after each edit and shows the one whose radio is
 * checked. Any other code resets the professional screen's start month and year, reloads loan
 * details and starts a progress thread for the checked view.
 */
package app.emi.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMICompoundingInterestActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIRepaymentScheduleActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.professional_emi_calc.EMIScheduleProfessionalEMIActivity;

import java.util.Calendar;

import androidx.appcompat.app.AppCompatActivity;
import app.adapter.ItemAdapter;
import app.emi.ui.ProgressThread;

// Amortization schedule TextWatcher
public final class ScheduleTextWatcher implements TextWatcher {
    /**
     * 0 means the compound interest screen, 1 the repayment schedule screen, and anything else the
     * professional EMI screen; a mismatch with activity throws ClassCastException.
     */
    public final int action;
    public final AppCompatActivity activity;

    public ScheduleTextWatcher(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (action) {
            case 0:
                break;
            case 1: {
                EMIRepaymentScheduleActivity act = (EMIRepaymentScheduleActivity) activity;
                // Falls back to the current time when no start date is set, and stores the result
                // so later edits reuse the same calendar.
                act.pdfHelper.calendar = act.pdfHelper.calendar != null ? act.pdfHelper.calendar : Calendar.getInstance();
                act.pickerCalendar = act.pdfHelper.calendar;
                // Calendar.MONTH is zero-based, so January gives 0.
                act.startMonth = act.pickerCalendar.get(Calendar.MONTH);
                // The monthly rows are built from the current principal, rate, EMI and currency,
                // using today's date formatted by dateFormat; the yearly summary then uses the
                // same principal.
                act.monthlyRows = act.buildSchedule(act.principalAmount, act.interestRate,
                        act.dateFormat.format(Calendar.getInstance().getTime()),
                        act.emiAmount, act.currencySymbol);
                double principal = act.principalAmount;
                act.dateFormat.format(Calendar.getInstance().getTime());
                act.yearlyRows = act.buildYearlySummary(principal, act.currencySymbol);
                // New adapters are created on every edit: type 1 for monthly rows and type 2 for
                // yearly rows.
                act.monthlyAdapter = new ItemAdapter(act.thisActivity, act.monthlyRows, 1);
                act.yearlyAdapter = new ItemAdapter(act.thisActivity, act.yearlyRows, 2);
                // The two radio checks run independently; if neither is checked, the adapters are
                // built but the list keeps its old adapter.
                if (act.monthRadio.isChecked()) {
                    act.periodLabel.setVisibility(View.VISIBLE);
                    act.periodLabel.setText("Month");
                    act.scheduleList.setAdapter(act.monthlyAdapter);
                    act.monthlyAdapter.notifyDataSetChanged();
                }
                if (act.yearRadio.isChecked()) {
                    // The yearly view hides the period label, so the change to "Years" is not
                    // visible while it stays hidden.
                    act.periodLabel.setVisibility(View.GONE);
                    act.periodLabel.setText("Years");
                    act.scheduleList.setAdapter(act.yearlyAdapter);
                    act.yearlyAdapter.notifyDataSetChanged();
                }
                break;
            }
            default: {
                EMIScheduleProfessionalEMIActivity act = (EMIScheduleProfessionalEMIActivity) activity;
                act.helper.calendar = act.helper.calendar != null ? act.helper.calendar : Calendar.getInstance();
                act.scheduleCalendar = act.helper.calendar;
                // Date.getMonth is zero-based, like Calendar.MONTH.
                int month = act.helper.calendar.getTime().getMonth();
                act.helper.calendar = act.helper.calendar != null ? act.helper.calendar : Calendar.getInstance();
                // Date.getYear counts years since 1900, so 1900 is added to get the full year; for
                // example, 100 becomes 2000.
                int year = act.helper.calendar.getTime().getYear() + 1900;
                act.setStartMonthYear(month, year);
                if (act.monthlyRadio.isChecked()) {
                    act.periodLabel.setVisibility(View.VISIBLE);
                    act.periodLabel.setText("Month");
                    // Loan details are reloaded before the adapter swap and before the thread
                    // starts. Thread mode 1 is used for the monthly view and 0 for the yearly
                    // view.
                    act.loadLoanDetails();
                    act.monthlyRecyclerView.setAdapter(act.monthlyAdapter);
                    new ProgressThread(act, 1).start();
                }
                if (act.yearlyRadio.isChecked()) {
                    act.periodLabel.setVisibility(View.GONE);
                    act.periodLabel.setText("Years");
                    act.loadLoanDetails();
                    // The yearly adapter goes into the same RecyclerView that the monthly view
                    // uses.
                    act.monthlyRecyclerView.setAdapter(act.yearlyAdapter);
                    new ProgressThread(act, 0).start();
                }
                break;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (action) {
            case 0:
                // Length cannot be negative, so this holds only for an empty field, which then
                // shows the "Principal Amount" hint.
                if (charSequence.toString().toString().length() <= 0) {
                    ((EMICompoundingInterestActivity) activity).principalInput.setHint("Principal Amount");
                    return;
                }
                return;
            // Codes other than 0 ignore per-keystroke changes; their work runs in
            // afterTextChanged.
            default:
                return;
        }
    }
}
