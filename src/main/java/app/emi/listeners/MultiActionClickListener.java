/*
 * Handles clicks from dialogs and history rows by switching on an action code fixed at
 * construction. Host, target and extra are untyped, and each branch casts them to the types it
 * expects, so a listener built with a mismatched code and objects throws ClassCastException on
 * click. Code 0 shares a text summary of the eligibility entry. Codes 1, 2, 4 and any other value
 * hide the keyboard, copy the amount field into the activity, show a spinner, start a background
 * export and attach a dismiss listener. Code 3 broadcasts a history entry for editing and closes
 * the history screen.
 */
package app.emi.listeners;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMICheck_EligiblityActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMITopHistoryActivity;


import history.HistoryActivityHolder;
import model.HistoryEntry;
import app.emi.ui.ScheduleClickListener;
import app.emi.ui.PdfExportTask;
import util.AppConstants;

/**
 * Multi-action OnClickListener; {@code action} selects what a click does.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 shares eligibility, 1 and 2 export the repayment schedule,
     * 3 edits history, and 4 or anything else exports a PDF.
     */
    public final int action;
    /**
     * Owning listener whose activity field each branch reaches through; code 3 ignores it and
     * reads target instead.
     */
    public final Object host;
    /**
     * An EditText holding the name for code 0, the pressed view for the export codes (its window
     * token is used to close the keyboard), or the history holder for code 3.
     */
    public final Object target;
    /**
     * The dialog that is dismissed after the action for every code except 3, where it is the
     * history entry being edited.
     */
    public final Object extra;

    // --- Constructors ---

    public MultiActionClickListener(Object host, Object target, Object extra, int action) {
        this.action = action;
        this.host = host;
        this.target = target;
        this.extra = extra;
    }

    // --- Click dispatch ---

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
            {
                EligibilityClickListener parent = (EligibilityClickListener) host;
                EditText nameEdit = (EditText) target;
                AlertDialog shareDialog = (AlertDialog) extra;

                // Concatenating with "" turns the Editable into a String, so an empty field gives
                // an empty name.
                String name = nameEdit.getText() + "";
                if (name.isEmpty() || name.equalsIgnoreCase("")) {
                    name = "";
                }

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                EMICheck_EligiblityActivity act = parent.activity;
                String personLabel;
                // With no name the label is just "Salaried Person"; a typed name is put in front,
                // giving "<name> (Salaried Person)".
                if (name.equalsIgnoreCase("")) {
                    personLabel = "Salaried Person";
                } else {
                    personLabel = name + " (Salaried Person)";
                }

                // Every value is read from the activity's eligibilityEntry at click time, so the
                // text reflects the last calculation. The rupee sign is placed before money
                // values, and the shared footer is appended last.
                String msg = "*Home Loan Eligiblity For " + personLabel + "*\n"
                        + "--SALARY DETAIL--\n"
                        + "Monthly Salary: " + act.eligibilityEntry.salary + "\n"
                        + "FOIR (Max % of salary as EMI): " + act.eligibilityEntry.salaryPercent + "%\n"
                        + "Existing EMI: \u20b9" + act.eligibilityEntry.existingEmi + "\n"
                        + "Eligible EMI: \u20b9" + act.eligibilityEntry.eligibleEmi + "\n"
                        + "Interest Rate: " + act.eligibilityEntry.interestRate + "%\n"
                        + "Tenure: " + act.eligibilityEntry.year + " Year\n\n"
                        + "--PROPERTY DETAIL--\n"
                        + "Property Value: \u20b9" + act.eligibilityEntry.propertyValue + "\n"
                        + "LTV (Max % of Property) Value: " + act.eligibilityEntry.propertyPercent + "%\n\n"
                        + "--DOCUMENT DETAIL--\n"
                        + "Agreement Value: \u20b9" + act.eligibilityEntry.agreementValue + "\n"
                        + "Max % of Agreement Value: " + act.eligibilityEntry.agreementPercent + "%\n\n"
                        + "*Loan Amount Based On*\n"
                        + "Salary: " + act.eligibilityEntry.loanBasedOnSalary + "\n"
                        + "Property: " + act.eligibilityEntry.loanBasedOnProperty + "\n"
                        + "Agreement: " + act.eligibilityEntry.loanBasedOnAgreement + "\n"
                        + "*Minimum Eligible Loan Amount is " + act.eligibilityEntry.minimum + " with " + act.eligibilityEntry.newEmi + " EMI*\n \n"
                        + AppConstants.shareFooter;

                shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                // Wrapping the intent in a chooser makes the system show the app picker each time
                // instead of using a default share target.
                parent.activity.startActivity(Intent.createChooser(shareIntent, "Suggest to Friends"));
                shareDialog.dismiss();
                // Keeps the soft keyboard hidden when the activity window regains focus after the
                // dialog and chooser close.
                parent.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                return;
            }

            case 1:
            {
                RepaymentScheduleClickListener parent = (RepaymentScheduleClickListener) host;
                View exportBtn = (View) target;
                AlertDialog cd = (AlertDialog) extra;

                // Hide keyboard
                parent.activity.inputMethodManager = (InputMethodManager) parent.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // hideSoftInputFromWindow needs a token from a view attached to the window, and
                // the export button supplies it.
                parent.activity.inputMethodManager.hideSoftInputFromWindow(exportBtn.getWindowToken(), 0);

                // Stores the amount text in the activity's pendingText before the export task is
                // created and started.
                parent.activity.pendingText = parent.activity.amountInput.getText().toString();

                parent.activity.progressDialog = new ProgressDialog(parent.activity);
                parent.activity.progressDialog.setMessage("Please Wait...");
                parent.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                parent.activity.progressDialog.show();
                // Called after show(). From then on, back presses and outside taps do not dismiss
                // the spinner, so it closes only when dismissed in code.
                parent.activity.progressDialog.setCancelable(false);

                // Code 1 passes the activity with mode 1, while code 2 passes this listener with
                // mode 0; apart from that and the dismiss index, the two branches are identical.
                new ScheduleExportTask(parent.activity, 1).execute();

                // The dismiss listener receives this listener and an index (0 here, then 1, 2 and
                // 3 in the later export branches) that tells it which branch created it.
                parent.activity.progressDialog.setOnDismissListener(new PdfDialogDismissListener(this, 0));
                // Only the option dialog closes here; the spinner stays up while the task runs.
                cd.dismiss();
                return;
            }

            case 2:
            {
                RepaymentScheduleClickListener parent = (RepaymentScheduleClickListener) host;
                View exportBtn = (View) target;
                AlertDialog cd = (AlertDialog) extra;

                // Hide keyboard
                parent.activity.inputMethodManager = (InputMethodManager) parent.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                parent.activity.inputMethodManager.hideSoftInputFromWindow(exportBtn.getWindowToken(), 0);

                parent.activity.pendingText = parent.activity.amountInput.getText().toString();

                parent.activity.progressDialog = new ProgressDialog(parent.activity);
                parent.activity.progressDialog.setMessage("Please Wait...");
                parent.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                parent.activity.progressDialog.show();
                parent.activity.progressDialog.setCancelable(false);

                new ScheduleExportTask(this, 0).execute();

                parent.activity.progressDialog.setOnDismissListener(new PdfDialogDismissListener(this, 1));
                cd.dismiss();
                return;
            }

            case 3:
            // Broadcasts the selected history entry for editing, then closes the history screen
            {
                // In this branch target, not host, carries the holder, and extra carries the
                // entry.
                HistoryActivityHolder parent = (HistoryActivityHolder) target;
                HistoryEntry entry = (HistoryEntry) extra;

                String footer = AppConstants.shareFooter;
                Intent intent = new Intent("BTHISTORY");
                intent.putExtra("EDIT", true);
                // putExtra accepts the entry only because HistoryEntry is Serializable or
                // Parcelable. EDIT set to true marks the broadcast as an edit request, and the
                // extra key matches the action name.
                intent.putExtra("BTHISTORY", entry);

                // Delivered to the top-up screen's HistoryReceiver, which refills the form.
                LocalBroadcastManager.getInstance(((EMITopHistoryActivity) parent.activity).getApplicationContext()).sendBroadcast(intent);

                ((EMITopHistoryActivity) parent.activity).finish();
                return;
            }

            case 4:
            {
                // Codes 4 and default take a ScheduleClickListener host, whose activity stores the
                // input in pendingValue rather than pendingText.
                ScheduleClickListener parent = (ScheduleClickListener) host;
                View exportBtn = (View) target;
                AlertDialog cd = (AlertDialog) extra;

                // Hide keyboard
                parent.activity.inputMethodManager = (InputMethodManager) parent.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                parent.activity.inputMethodManager.hideSoftInputFromWindow(exportBtn.getWindowToken(), 0);

                parent.activity.pendingValue = parent.activity.inputField.getText().toString();

                parent.activity.progressDialog = new ProgressDialog(parent.activity);
                parent.activity.progressDialog.setMessage("Please Wait...");
                parent.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                parent.activity.progressDialog.show();
                parent.activity.progressDialog.setCancelable(false);

                // PdfExportTask receives this listener and the activity. Mode 0 here versus mode 1
                // in the default branch is the only difference in how the two tasks are built.
                new PdfExportTask(this, parent.activity, 0).execute();

                parent.activity.progressDialog.setOnDismissListener(new PdfDialogDismissListener(this, 2));
                cd.dismiss();
                return;
            }

            // Every code other than 0 to 4 lands here, so an unexpected code runs the mode 1 PDF
            // export and casts host to ScheduleClickListener.
            default:
            {
                ScheduleClickListener parent = (ScheduleClickListener) host;
                View exportBtn = (View) target;
                AlertDialog cd = (AlertDialog) extra;

                // Hide keyboard
                parent.activity.inputMethodManager = (InputMethodManager) parent.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                parent.activity.inputMethodManager.hideSoftInputFromWindow(exportBtn.getWindowToken(), 0);

                parent.activity.pendingValue = parent.activity.inputField.getText().toString();

                parent.activity.progressDialog = new ProgressDialog(parent.activity);
                parent.activity.progressDialog.setMessage("Please Wait...");
                parent.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                parent.activity.progressDialog.show();
                parent.activity.progressDialog.setCancelable(false);

                new PdfExportTask(this, parent.activity, 1).execute();

                parent.activity.progressDialog.setOnDismissListener(new PdfDialogDismissListener(this, 3));
                cd.dismiss();
                return;
            }
        }
    }
}
