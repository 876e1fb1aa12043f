package app.emi.listeners;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import alerts.DialogParams;
import alerts.InputDialogBuilder;

import app.emi.ui.ScheduleActionListener;
import app.emi.ui.ScheduleClickListener;

import com.finance.emi.loan.loanemicalculator.emicalculator.MyApplication;

import java.io.File;

/**
 * Runs after a progress dialog closes and acts only if the exported file exists on disk. Modes 0
 * and 1 serve RepaymentScheduleClickListener hosts; 2 and others serve ScheduleClickListener
 * hosts.
 */
public final class PdfDialogDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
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
                // The PDF name is the base name plus a timestamp, matching what ScheduleExportTask
                // stores in pdfFileName.
                File file = new File(MyApplication.exportDir, ((RepaymentScheduleClickListener) clickListener.host).activity.pdfFileName + ".pdf");
                Log.d("PDF file path..........", file.getAbsolutePath());
                if (file.exists()) {
                    ((RepaymentScheduleClickListener) clickListener.host).activity.openContextMenu((View) clickListener.target);
                    return;
                }
                return;
            }
            case 1: {
                MultiActionClickListener clickListener = (MultiActionClickListener) this.listener;
                InputDialogBuilder inputDialogBuilder = new InputDialogBuilder(((RepaymentScheduleClickListener) clickListener.host).activity);
                ((DialogParams) inputDialogBuilder.params).cancelable = true;
                inputDialogBuilder.setTitle("Select Action");
                // Mode 1 opens the file and mode 0 shares it, matching ShareOrViewClickListener's
                // switch.
                ShareOrViewClickListener openListener = new ShareOrViewClickListener(this, 1);
                Object params = inputDialogBuilder.params;
                ((DialogParams) params).positiveText = "Open Excel";
                ((DialogParams) params).positiveListener = openListener;
                ShareOrViewClickListener shareListener = new ShareOrViewClickListener(this, 0);
                ((DialogParams) params).negativeText = "Share Excel ";
                ((DialogParams) params).negativeListener = shareListener;
                // The Excel name has no timestamp: pendingText plus ".xls", the same path
                // ScheduleExportTask writes.
                File file = new File(MyApplication.exportDir, ((RepaymentScheduleClickListener) clickListener.host).activity.pendingText + ".xls");
                Log.d("Excel file path........", file.getAbsolutePath());
                if (file.exists()) {
                    // No dialog is shown if the export failed to create the file.
                    inputDialogBuilder.create().show();
                    return;
                }
                return;
            }
            case 2: {
                MultiActionClickListener clickListener = (MultiActionClickListener) this.listener;
                File file = new File(MyApplication.exportDir, ((ScheduleClickListener) clickListener.host).activity.pdfFileName + ".pdf");
                Log.d("PDF file path222........", file.getAbsolutePath());
                if (file.exists()) {
                    ((ScheduleClickListener) clickListener.host).activity.openContextMenu((View) clickListener.target);
                    return;
                }
                return;
            }
            default: {
                MultiActionClickListener clickListener = (MultiActionClickListener) this.listener;
                InputDialogBuilder inputDialogBuilder = new InputDialogBuilder(((ScheduleClickListener) clickListener.host).activity);
                ((DialogParams) inputDialogBuilder.params).cancelable = true;
                inputDialogBuilder.setTitle("Select Action");
                ScheduleActionListener openListener = new ScheduleActionListener(this, 1);
                Object params = inputDialogBuilder.params;
                ((DialogParams) params).positiveText = "Open Excel ";
                ((DialogParams) params).positiveListener = openListener;
                ScheduleActionListener shareListener = new ScheduleActionListener(this, 0);
                ((DialogParams) params).negativeText = "Share Excel";
                ((DialogParams) params).negativeListener = shareListener;
                File file = new File(MyApplication.exportDir, ((ScheduleClickListener) clickListener.host).activity.excelFileName + ".xls");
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
