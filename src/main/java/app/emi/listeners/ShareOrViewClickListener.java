/*
 * Carries out the choice made in the Excel action dialog for the repayment schedule: mode 0 sends
 * the file through a share chooser and any other mode opens it in a viewer app. Both reach the
 * activity through the owning PdfDialogDismissListener, its MultiActionClickListener and that
 * listener's RepaymentScheduleClickListener host. Both build the file as
 * dataDir/<pendingText>.xls. The file is passed to other apps as a FileProvider content Uri with
 * read access granted, not as a file path.
 */
package app.emi.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.finance.emi.loan.loanemicalculator.emicalculator.MyApplication;

import java.io.File;

public final class ShareOrViewClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * Used only to reach the MultiActionClickListener chain; its mode is not read here.
     */
    public final PdfDialogDismissListener owner;

    public ShareOrViewClickListener(PdfDialogDismissListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0: {
                MultiActionClickListener clickListener = (MultiActionClickListener) this.owner.listener;
                File file = new File(MyApplication.dataDir, ((RepaymentScheduleClickListener) clickListener.host).activity.pendingText + ".xls");
                // The authority is the package name plus ".provider", which must match a
                // FileProvider declared by the app. The file must lie under a path that provider
                // exposes, or getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(((RepaymentScheduleClickListener) clickListener.host).activity, ((RepaymentScheduleClickListener) clickListener.host).activity.getApplicationContext().getPackageName() + ".provider", file);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.SUBJECT", "Subject");
                // The subject and text extras are the literal words "Subject" and "Text".
                intent.putExtra("android.intent.extra.TEXT", "Text");
                intent.setType("application/vnd.ms-excel");
                intent.putExtra("android.intent.extra.STREAM", uri);
                // setFlags replaces all flags with the read grant, which lets the receiving app
                // open the content Uri.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                ((RepaymentScheduleClickListener) clickListener.host).activity.thisActivity.startActivity(Intent.createChooser(intent, "Send email using:"));
                return;
            }
            default: {
                MultiActionClickListener clickListener = (MultiActionClickListener) this.owner.listener;
                File file = new File(MyApplication.dataDir, ((RepaymentScheduleClickListener) clickListener.host).activity.pendingText + ".xls");
                Uri uri = FileProvider.getUriForFile(((RepaymentScheduleClickListener) clickListener.host).activity, ((RepaymentScheduleClickListener) clickListener.host).activity.getApplicationContext().getPackageName() + ".provider", file);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(uri, "application/vnd.ms-excel");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The loop runs once: the try block returns, and an exception shows the toast
                // and returns too.
                while (true) {
                    try {
                        // resolveActivity returns null when no installed app handles a VIEW of the
                        // Excel MIME type; in that case the toast is shown instead of starting an
                        // activity.
                        if (intent.resolveActivity(((RepaymentScheduleClickListener) ((MultiActionClickListener) this.owner.listener).host).activity.getPackageManager()) == null) {
                            Toast.makeText(((RepaymentScheduleClickListener) ((MultiActionClickListener) this.owner.listener).host).activity, "No Application available to viewExcel", Toast.LENGTH_SHORT).show();
                        } else {
                            ((RepaymentScheduleClickListener) ((MultiActionClickListener) this.owner.listener).host).activity.startActivity(intent);
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("Excel.Exception.........", e.getMessage());
                        Toast.makeText(((RepaymentScheduleClickListener) clickListener.host).activity, "No Application available to viewExcel", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }
    }
}
