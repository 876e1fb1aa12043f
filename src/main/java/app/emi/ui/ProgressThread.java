package app.emi.ui;

import com.finance.emi.loan.loanemicalculator.emicalculator.professional_emi_calc.EMIScheduleProfessionalEMIActivity;
import tasks.HomeDelayedRunnable;
/**
 * Posts a {@link HomeDelayedRunnable} to the UI thread of {@code EMIScheduleProfessionalEMIActivity},
 * then waits 300 ms.
 */
public final class ProgressThread extends Thread {
    public final int action;
    public final EMIScheduleProfessionalEMIActivity activity;

    public ProgressThread(EMIScheduleProfessionalEMIActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The two actions differ only in the task code passed to HomeDelayedRunnable, 21 or 23.
        switch (action) {
            case 0: {
                try {
                    activity.runOnUiThread(new HomeDelayedRunnable(this, 21));
                    // The sleep runs on this background thread after the task is posted. It does
                    // not delay the UI task.
                    Thread.sleep(300);
                    return;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
            default: {
                try {
                    activity.runOnUiThread(new HomeDelayedRunnable(this, 23));
                    Thread.sleep(300);
                    return;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
