package app.emi.listeners;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMICheck_EligiblityActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMITopHistoryActivity;

import java.util.ArrayList;
import java.util.Set;

import base.ConfirmDialog;
import history.HistoryActivityHolder;
import model.HistoryEntry;
import app.emi.ui.ScheduleClickListener;
import app.emi.ui.PdfExportTask;
import util.AppConstants;
import broadcast.LocalBroadcaster;
import broadcast.ReceiverEntry;
import common.TaggedPair;

/**
 * Multi-action OnClickListener; {@code action} selects what a click does.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. 0 shares eligibility, 1 and 2 export the repayment schedule,
     * 3 broadcasts a history edit, 4 exports the schedule, and any other value exports the
     * schedule through the default branch.
     */
    public final int action;
    /**
     * Holds the outer listener whose activity is used. Its runtime type must match what the chosen
     * action casts it to, or onClick throws ClassCastException.
     */
    public final Object host;
    /**
     * Holds the EditText, the export button view or the HistoryActivityHolder, depending on
     * action. Action 3 reads its activity from here rather than from host.
     */
    public final Object target;
    /**
     * Holds the dialog to dismiss after the click, or the HistoryEntry for action 3.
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
        // Each branch casts host, target and extra to the types that branch expects. A mismatch
        // between action and arguments fails only at click time.
        switch (action) {
            case 0:
            {
                EligibilityClickListener parent = (EligibilityClickListener) host;
                EditText nameEdit = (EditText) target;
                AlertDialog shareDialog = (AlertDialog) extra;

                // Concatenating with "" turns the Editable into a String before the empty checks.
                String name = nameEdit.getText() + "";
                if (name.isEmpty() || name.equalsIgnoreCase("")) {
                    name = "";
                }

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                EMICheck_EligiblityActivity act = parent.activity;
                String personLabel;
                // An empty name gives the bare "Salaried Person" label, so the shared text never
                // starts with an empty name.
                if (name.equalsIgnoreCase("")) {
                    personLabel = "Salaried Person";
                } else {
                    personLabel = name + " (Salaried Person)";
                }

                String msg = "*Home Loan Eligiblity For " + personLabel + "*\n"
                        + "--SALARY DETAIL--\n"
                        + "Monthly Salary: " + act.eligibility.monthlySalary + "\n"
                        + "FOIR (Max % of salary as EMI): " + act.eligibility.foir + "%\n"
                        + "Existing EMI: \u20b9" + act.eligibility.existingEmi + "\n"
                        + "Eligible EMI: \u20b9" + act.eligibility.eligibleEmi + "\n"
                        + "Interest Rate: " + act.eligibility.interestRate + "%\n"
                        + "Tenure: " + act.eligibility.tenure + " Year\n\n"
                        + "--PROPERTY DETAIL--\n"
                        + "Property Value: \u20b9" + act.eligibility.propertyValue + "\n"
                        + "LTV (Max % of Property) Value: " + act.eligibility.ltv + "%\n\n"
                        + "--DOCUMENT DETAIL--\n"
                        + "Agreement Value: \u20b9" + act.eligibility.agreementValue + "\n"
                        + "Max % of Agreement Value: " + act.eligibility.agreementPercent + "%\n\n"
                        + "*Loan Amount Based On*\n"
                        + "Salary: " + act.eligibility.salaryLoanAmount + "\n"
                        + "Property: " + act.eligibility.propertyLoanAmount + "\n"
                        + "Agreement: " + act.eligibility.agreementLoanAmount + "\n"
                        + "*Minimum Eligible Loan Amount is " + act.eligibility.minLoanAmount + " with " + act.eligibility.minLoanEmi + " EMI*\n \n"
                        + AppConstants.shareFooter;

                shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                // The chooser opens before the share dialog closes. The dialog is dismissed either
                // way, whether or not the user picks an app.
                parent.activity.startActivity(Intent.createChooser(shareIntent, "Suggest to Friends"));
                shareDialog.dismiss();
                // Keeps the keyboard hidden when the activity regains focus after the name dialog
                // closes.
                parent.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                return;
            }

            case 1:
            {
                RepaymentScheduleClickListener parent = (RepaymentScheduleClickListener) host;
                View exportBtn = (View) target;
                ConfirmDialog cd = (ConfirmDialog) extra;

                // Hide keyboard
                parent.activity.inputMethodManager = (InputMethodManager) parent.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The button's window token is used, so the keyboard is hidden for the window the
                // click came from.
                parent.activity.inputMethodManager.hideSoftInputFromWindow(exportBtn.getWindowToken(), 0);

                // Snapshots the amount text before the export task runs, so the task works from
                // the value shown at click time.
                parent.activity.pendingText = parent.activity.amountInput.getText().toString();

                parent.activity.progressDialog = new ProgressDialog(parent.activity);
                parent.activity.progressDialog.setMessage("Please Wait...");
                parent.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                parent.activity.progressDialog.show();
                // Non-cancelable, so only code dismissing the dialog ends the wait. The back key
                // cannot end it.
                parent.activity.progressDialog.setCancelable(false);

                new ScheduleExportTask(parent.activity, 1).execute();

                // The dismiss listener is tagged 0 here and 1, 2 and 3 in the other export
                // branches. The tag tells the listener which export flow ended.
                parent.activity.progressDialog.setOnDismissListener(new PdfDialogDismissListener(this, 0));
                cd.dismiss();
                return;
            }

            case 2:
            {
                RepaymentScheduleClickListener parent = (RepaymentScheduleClickListener) host;
                View exportBtn = (View) target;
                ConfirmDialog cd = (ConfirmDialog) extra;

                // Hide keyboard
                parent.activity.inputMethodManager = (InputMethodManager) parent.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                parent.activity.inputMethodManager.hideSoftInputFromWindow(exportBtn.getWindowToken(), 0);

                // Same snapshot as action 1, taken before the export task starts.
                parent.activity.pendingText = parent.activity.amountInput.getText().toString();

                parent.activity.progressDialog = new ProgressDialog(parent.activity);
                parent.activity.progressDialog.setMessage("Please Wait...");
                parent.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                parent.activity.progressDialog.show();
                parent.activity.progressDialog.setCancelable(false);

                // Unlike action 1, this task is given this listener and mode 0.
                new ScheduleExportTask(this, 0).execute();

                parent.activity.progressDialog.setOnDismissListener(new PdfDialogDismissListener(this, 1));
                cd.dismiss();
                return;
            }

            case 3:
            // Broadcasts the selected history entry for editing, then closes the history screen
            {
                // Action 3 takes the history holder from target and the entry from extra. host is
                // not used here.
                HistoryActivityHolder parent = (HistoryActivityHolder) target;
                HistoryEntry entry = (HistoryEntry) extra;

                // Read but not used in this branch.
                String footer = AppConstants.shareFooter;
                Intent intent = new Intent("BTHISTORY");
                // Receivers of "BTHISTORY" see EDIT true and the entry under the same key as the
                // action.
                intent.putExtra("EDIT", true);
                intent.putExtra("BTHISTORY", entry);

                LocalBroadcaster localBroadcastManager = LocalBroadcaster.getInstance(((EMITopHistoryActivity) parent.activity).getApplicationContext());
                // Everything up to the end of this block runs under the receivers lock, so
                // registration changes cannot interleave with matching.
                synchronized (localBroadcastManager.receivers) {
                    String action = intent.getAction();
                    String resolvedType = intent.resolveTypeIfNeeded(localBroadcastManager.appContext.getContentResolver());
                    Uri data = intent.getData();
                    String scheme = intent.getScheme();
                    Set<String> categories = intent.getCategories();
                    // Per-step resolution logging happens only when the intent carries
                    // FLAG_DEBUG_LOG_RESOLUTION.
                    boolean d = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
                    if (d) Log.v("LocalBroadcastManager", "Resolving type " + resolvedType + " scheme " + scheme + " of intent " + intent);

                    // If no receiver is registered for this action, nothing is queued, but the
                    // activity still finishes below.
                    ArrayList<ReceiverEntry> arrayList = (ArrayList<ReceiverEntry>) localBroadcastManager.actions.get(intent.getAction());
                    if (arrayList != null) {
                        if (d) Log.v("LocalBroadcastManager", "Action list: " + arrayList);
                        ArrayList<ReceiverEntry> arrayList2 = null;

                        for (int i = 0; i < arrayList.size(); i++) {
                            ReceiverEntry broadcastReceiver = arrayList.get(i);
                            if (d) Log.v("LocalBroadcastManager", "Matching against filter " + broadcastReceiver.filter);
                            // The added flag skips a receiver already collected during this pass,
                            // so it is delivered to at most once per broadcast.
                            if (broadcastReceiver.added) {
                                if (d) Log.v("LocalBroadcastManager", "  Filter's target already added");
                            } else {
                                int match = broadcastReceiver.filter.match(action, resolvedType, scheme, data, categories, "LocalBroadcastManager");
                                // IntentFilter.match returns a non-negative value on success and a
                                // negative code on failure. The failure codes are decoded below
                                // only for logging.
                                if (match >= 0) {
                                    if (d) Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match));
                                    if (arrayList2 == null) arrayList2 = new ArrayList<ReceiverEntry>();
                                    arrayList2.add(broadcastReceiver);
                                    broadcastReceiver.added = true;
                                } else if (d) {
                                    String count = "unknown reason";
                                    switch (match) {
                                        case -4: count = "category"; break;
                                        case -3: count = "action"; break;
                                        case -2: count = "data"; break;
                                        case -1: count = "type"; break;
                                    }
                                    Log.v("LocalBroadcastManager", "  Filter did not match: " + count);
                                }
                            }
                        }
                        if (arrayList2 != null) {
                            int i;
                            for (i = 0; i < arrayList2.size(); i++) {
                                // Clears the flags after collection so the next broadcast can
                                // match these receivers again.
                                arrayList2.get(i).added = false;
                            }
                            localBroadcastManager.pendingBroadcasts.add(new TaggedPair(7, intent, arrayList2));
                            // A single pending message drains the whole queue, so none is posted
                            // while one is already waiting.
                            if (!localBroadcastManager.handler.hasMessages(1)) {
                                localBroadcastManager.handler.sendEmptyMessage(1);
                            }
                        }
                    }
                }

                ((EMITopHistoryActivity) parent.activity).finish();
                return;
            }

            case 4:
            {
                ScheduleClickListener parent = (ScheduleClickListener) host;
                View exportBtn = (View) target;
                ConfirmDialog cd = (ConfirmDialog) extra;

                // Hide keyboard
                parent.activity.inputMethodManager = (InputMethodManager) parent.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Same keyboard hiding as actions 1 and 2, for the ScheduleClickListener activity.
                parent.activity.inputMethodManager.hideSoftInputFromWindow(exportBtn.getWindowToken(), 0);

                parent.activity.pendingValue = parent.activity.inputField.getText().toString();

                parent.activity.progressDialog = new ProgressDialog(parent.activity);
                parent.activity.progressDialog.setMessage("Please Wait...");
                parent.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                parent.activity.progressDialog.show();
                parent.activity.progressDialog.setCancelable(false);

                // Mode 0 here and mode 1 in the default branch, paired with dismiss tags 2 and 3.
                new PdfExportTask(this, parent.activity, 0).execute();

                parent.activity.progressDialog.setOnDismissListener(new PdfDialogDismissListener(this, 2));
                cd.dismiss();
                return;
            }

            default:
            {
                // Every action value above 4 also lands here.
                ScheduleClickListener parent = (ScheduleClickListener) host;
                View exportBtn = (View) target;
                ConfirmDialog cd = (ConfirmDialog) extra;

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
