/*
 * Responds to the monthly and yearly radio buttons by relabelling the period column, reloading
 * loan details, swapping the adapter on monthlyRecyclerView, then starting a ProgressThread. The
 * monthly branch starts ProgressThread with action 1 and the yearly branch with action 0.
 */
package app.emi.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.finance.emi.loan.loanemicalculator.emicalculator.professional_emi_calc.EMIScheduleProfessionalEMIActivity;

/**
 * Checked-change listener for {@code EMIScheduleProfessionalEMIActivity}; switches the
 * schedule between the monthly and the yearly adapter.
 */
public final class ScheduleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final EMIScheduleProfessionalEMIActivity activity;
    public final int action;

    public ScheduleCheckedListener(EMIScheduleProfessionalEMIActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (action) {
            case 0: {
                // A checked-change event also fires for the button being unchecked, so each branch
                // acts only when its own radio is the checked one.
                if (activity.monthlyRadio.isChecked()) {
                    activity.periodLabel.setVisibility(View.VISIBLE);
                    activity.periodLabel.setText("Month");
                    activity.loadLoanDetails();
                    // Both branches reuse monthlyRecyclerView and only swap its adapter.
                    activity.monthlyRecyclerView.setAdapter(activity.monthlyAdapter);
                    new ProgressThread(activity, 1).start();
                    return;
                }
                return;
            }
            default: {
                if (activity.yearlyRadio.isChecked()) {
                    activity.periodLabel.setVisibility(View.GONE);
                    activity.periodLabel.setText("Years");
                    activity.loadLoanDetails();
                    activity.monthlyRecyclerView.setAdapter(activity.yearlyAdapter);
                    new ProgressThread(activity, 0).start();
                }
            }
        }
    }
}
