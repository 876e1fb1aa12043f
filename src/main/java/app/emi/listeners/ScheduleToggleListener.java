package app.emi.listeners;

import android.widget.CompoundButton;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIRepaymentScheduleActivity;

/**
 * Mode 0 responds to the month radio and any other mode to the year radio. Each swaps the schedule
 * list's adapter.
 */
public final class ScheduleToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final EMIRepaymentScheduleActivity activity;

    public ScheduleToggleListener(EMIRepaymentScheduleActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            case 0: {
                EMIRepaymentScheduleActivity scheduleActivity = this.activity;
                // The callback fires for both check and uncheck, so only the radio that became
                // checked acts.
                if (scheduleActivity.monthRadio.isChecked()) {
                    scheduleActivity.periodLabel.setVisibility(0);
                    scheduleActivity.periodLabel.setText("Month");
                    scheduleActivity.scheduleList.setAdapter(scheduleActivity.monthlyAdapter);
                    scheduleActivity.monthlyAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            default: {
                EMIRepaymentScheduleActivity scheduleActivity = this.activity;
                if (scheduleActivity.yearRadio.isChecked()) {
                    // The period label is hidden in yearly view, even though its text is still set
                    // to "Years".
                    scheduleActivity.periodLabel.setVisibility(8);
                    scheduleActivity.periodLabel.setText("Years");
                    scheduleActivity.scheduleList.setAdapter(scheduleActivity.yearlyAdapter);
                    scheduleActivity.yearlyAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
        }
    }
}
