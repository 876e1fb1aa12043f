/*
 * Handles clicks for the buttons of the eligibility screen, with the button picked by the action
 * given at construction. Action 0 goes back, 1 hides the keyboard and calculates, 2 opens the
 * history list, and 3 resets the form. Any other value opens a name-entry dialog.
 */
package app.emi.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMICheck_EligiblityActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMICheckEligiblityHistoryActivity;
import android.view.WindowManager;
import app.util.AppHelper;

public final class EligibilityClickListener implements View.OnClickListener {
    public final int action;
    public final EMICheck_EligiblityActivity activity;

    public EligibilityClickListener(EMICheck_EligiblityActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        int action = this.action;
        switch (action) {
            case 0:{
                activity.onBackPressed();
                break;
            }
            // The soft keyboard is closed before the calculation runs.
            case 1:{
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(view.getWindowToken(), 0);
                activity.calculateEligibility();
                break;
            }
            case 2:{
                Intent historyIntent
                        = new Intent(activity, EMICheckEligiblityHistoryActivity.class);
                // Clears any history selection left over from before. An item tap in the history
                // list sets these static fields again before that list finishes.
                EMICheck_EligiblityActivity.pendingHistoryId = 0;
                EMICheck_EligiblityActivity.pendingAction = "";

                activity.startActivity(historyIntent);
                AppHelper.countClickAndShowAd(activity, activity.adManager);

                break;
            }
            case 3:{
                activity.resetForm();
                break;
            }

            default:{
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The dialog's layout is installed when it is first shown, so the views below are
                // looked up only after show().
                final Dialog dialog = builder.setView(R.layout.dialog_user_name).setTitle("Enter Your Name").create();
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.show();
                final EditText nameInput = dialog.findViewById(R.id.et_username);

                nameInput.requestFocus();
                final Button updateBtn = dialog.findViewById(R.id.btn_save);
                // The save button gets a MultiActionClickListener with action 0, this listener,
                // the name field and the dialog.
                updateBtn.setOnClickListener(new MultiActionClickListener(this, nameInput, dialog, 0));
            }
        }
    }

}
