/*
 * Handles a button of the post-export action dialog by building a content URI for the exported
 * spreadsheet in the app's data directory and handing it to another app, through either a share
 * chooser or a view intent. The file name comes from the activity's pendingValue, so that value
 * must already name the exported file when the button is pressed.
 */
package app.emi.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.finance.emi.loan.loanemicalculator.emicalculator.MyApplication;
import com.finance.emi.loan.loanemicalculator.emicalculator.professional_emi_calc.EMIScheduleProfessionalEMIActivity;

import java.io.File;

import app.emi.listeners.MultiActionClickListener;
import app.emi.listeners.PdfDialogDismissListener;

/**
 * The "Select Action" buttons after the professional schedule's Excel export: mode 0 shares the
 * .xls file, mode 1 opens it, both through the app's FileProvider.
 */
public final class ScheduleActionListener implements DialogInterface.OnClickListener {
    public final PdfDialogDismissListener owner;
    public final int mode;

    public ScheduleActionListener(PdfDialogDismissListener owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Walks from owner to its MultiActionClickListener and then to that listener's
        // ScheduleClickListener host to reach the schedule activity; if the dialog was wired
        // through other listener types, these casts throw ClassCastException.
        EMIScheduleProfessionalEMIActivity activity = ((ScheduleClickListener) ((MultiActionClickListener) owner.listener).host).activity;
        File file = new File(MyApplication.dataDir, activity.pendingValue + ".xls");
        // The authority is the package name plus ".provider", which must match the declared
        // provider; getUriForFile throws IllegalArgumentException for a file outside the
        // provider's configured paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        if (mode == 0) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/vnd.ms-excel");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // The read grant lets the receiving app open the content URI without any storage
            // permission of its own.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, "Send email using:"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.ms-excel");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Any mode other than 0 opens the file; resolveActivity returns null when no installed app
        // handles Excel files, so a toast is shown instead of calling startActivity.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, "No Application available to viewExcel", Toast.LENGTH_SHORT).show();
        } else {
            activity.startActivity(intent);
        }
    }
}
