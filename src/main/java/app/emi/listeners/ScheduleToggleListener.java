/*
 * Switches the repayment schedule list between monthly and yearly rows when a radio button
 * changes. Mode 0 serves the month button and any other mode the year button. Each acts only when
 * its own button is checked, so the event fired when a button is unchecked does nothing.
 */
package app.emi.listeners;

import android.widget.CompoundButton;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIRepaymentScheduleActivity;
import android.view.View;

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
                if (activity.monthRadio.isChecked()) {
                    activity.periodLabel.setVisibility(View.VISIBLE);
                    activity.periodLabel.setText("Month");
                    // Setting the adapter replaces the list contents, and the notify call then
                    // refreshes the monthly rows.
                    activity.scheduleList.setAdapter(activity.monthlyAdapter);
                    activity.monthlyAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            default: {
                if (activity.yearRadio.isChecked()) {
                    // The yearly view hides the period label; its text is still set to "Years"
                    // while hidden.
                    activity.periodLabel.setVisibility(View.GONE);
                    activity.periodLabel.setText("Years");
                    activity.scheduleList.setAdapter(activity.yearlyAdapter);
                    activity.yearlyAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
        }
    }
}
