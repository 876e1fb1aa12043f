/*
 * Runs after a file-name dialog closes and, if the exported file it expects is on disk, offers the
 * next step. Modes 0 and 1 serve the repayment schedule screen, reached through a
 * MultiActionClickListener whose host is a RepaymentScheduleClickListener. Mode 2 and any other
 * value do the same for a ScheduleClickListener host. Modes 0 and 2 open the context menu on the
 * clicked view once the PDF exists, while the others show an open-or-share dialog for the Excel
 * file. If the file is missing, dismissal does nothing.
 */
package app.emi.listeners;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import android.app.AlertDialog;
import app.emi.ui.ScheduleActionListener;
import app.emi.ui.ScheduleClickListener;

import com.finance.emi.loan.loanemicalculator.emicalculator.MyApplication;

import java.io.File;

public final class PdfDialogDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    /**
     * Always cast to MultiActionClickListener; its host field leads to the activity and its target
     * field is the view whose context menu opens.
     */
    public final View.OnClickListener listener;

    public PdfDialogDismissListener(View.OnClickListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0: {
                MultiActionClickListener clickListener = (MultiActionClickListener) this.listener;
                // The PDF is looked up as dataDir/<pdfFileName>.pdf, so pdfFileName must already
                // hold the name the PDF was generated under; otherwise the check fails and nothing
                // happens.
                File file = new File(MyApplication.dataDir, ((RepaymentScheduleClickListener) clickListener.host).activity.pdfFileName + ".pdf");
                Log.d("PDF file path..........", file.getAbsolutePath());
                if (file.exists()) {
                    ((RepaymentScheduleClickListener) clickListener.host).activity.openContextMenu((View) clickListener.target);
                    return;
                }
                return;
            }
            case 1: {
                MultiActionClickListener clickListener = (MultiActionClickListener) this.listener;
                AlertDialog.Builder inputDialogBuilder = new AlertDialog.Builder(((RepaymentScheduleClickListener) clickListener.host).activity);
                inputDialogBuilder.setCancelable(true);
                inputDialogBuilder.setTitle("Select Action");
                // Positive opens and negative shares: ShareOrViewClickListener treats mode 1 as
                // view and mode 0 as send, and reads this listener back to find the file.
                ShareOrViewClickListener openListener = new ShareOrViewClickListener(this, 1);
                inputDialogBuilder.setPositiveButton("Open Excel", openListener);
                ShareOrViewClickListener shareListener = new ShareOrViewClickListener(this, 0);
                inputDialogBuilder.setNegativeButton("Share Excel ", shareListener);
                // The Excel file is found by pendingText, not pdfFileName, so the PDF and Excel
                // exports are named separately.
                File file = new File(MyApplication.dataDir, ((RepaymentScheduleClickListener) clickListener.host).activity.pendingText + ".xls");
                Log.d("Excel file path........", file.getAbsolutePath());
                if (file.exists()) {
                    // The dialog is built before the check but shown only when the .xls file
                    // exists.
                    inputDialogBuilder.create().show();
                    return;
                }
                return;
            }
            case 2: {
                MultiActionClickListener clickListener = (MultiActionClickListener) this.listener;
                File file = new File(MyApplication.dataDir, ((ScheduleClickListener) clickListener.host).activity.pdfFileName + ".pdf");
                Log.d("PDF file path222........", file.getAbsolutePath());
                if (file.exists()) {
                    ((ScheduleClickListener) clickListener.host).activity.openContextMenu((View) clickListener.target);
                    return;
                }
                return;
            }
            default: {
                MultiActionClickListener clickListener = (MultiActionClickListener) this.listener;
                AlertDialog.Builder inputDialogBuilder = new AlertDialog.Builder(((ScheduleClickListener) clickListener.host).activity);
                inputDialogBuilder.setCancelable(true);
                inputDialogBuilder.setTitle("Select Action");
                ScheduleActionListener openListener = new ScheduleActionListener(this, 1);
                inputDialogBuilder.setPositiveButton("Open Excel ", openListener);
                ScheduleActionListener shareListener = new ScheduleActionListener(this, 0);
                inputDialogBuilder.setNegativeButton("Share Excel", shareListener);
                // For this host, the Excel name comes from the activity's pendingValue field.
                File file = new File(MyApplication.dataDir, ((ScheduleClickListener) clickListener.host).activity.pendingValue + ".xls");
                Log.d("Excel file path........", file.getAbsolutePath());
                if (file.exists()) {
                    inputDialogBuilder.create().show();
                    return;
                }
                return;
            }
        }
    }
}
