/*
 * Reacts to a home-screen dialog button according to mode. Every mode dismisses the dialog first.
 * Mode 0 then schedules a HomeDelayedRunnable built with the activity and 8, and mode 1 calls the
 * activity's setupAdsAndExitDialog.
 */
package app.emi.listeners;

import android.content.DialogInterface;
import android.os.Handler;

import app.util.AppHelper;

import tasks.HomeDelayedRunnable;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIHomeActivity;

public final class HomeDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final EMIHomeActivity activity;

    public HomeDialogClickListener(EMIHomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                dialogInterface.dismiss();
                // postDelayed runs the task about 300 ms later on the looper of the thread that
                // created the Handler, which is the thread delivering this click.
                new Handler().postDelayed(new HomeDelayedRunnable(activity, 8), 300);
                return;
            case 1:
                dialogInterface.dismiss();
                activity.setupAdsAndExitDialog();
                return;
            default:
                dialogInterface.dismiss();
                // The default mode runs AppHelper.openPlayStoreListing before the same exit step that mode 1 runs.
                AppHelper.openPlayStoreListing(activity);
                activity.setupAdsAndExitDialog();
                return;
        }
    }
}
