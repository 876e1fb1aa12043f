/*
 * Runs the schedule export off the UI thread: doInBackground calls exportSchedule, and
 * onPostExecute, back on the UI thread, closes the progress dialog. The listener passed in must be
 * a MultiActionClickListener whose host is a ScheduleClickListener, because every path casts it
 * that way to reach the schedule activity. Its target must be a View for the Excel path.
 */
package app.emi.ui;

import android.os.AsyncTask;
import android.view.View;

import com.finance.emi.loan.loanemicalculator.emicalculator.professional_emi_calc.EMIScheduleProfessionalEMIActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.emi.listeners.MultiActionClickListener;
/**
 * Background export for {@code EMIScheduleProfessionalEMIActivity}: action 0 writes the PDF
 * under a date-stamped name, any other action writes the Excel file. The progress dialog
 * is dismissed afterwards.
 */
public final class PdfExportTask extends AsyncTask {
    /**
     * Expected to be a MultiActionClickListener; a listener of any other type makes the casts
     * below throw ClassCastException.
     */
    public final View.OnClickListener listener;
    public final EMIScheduleProfessionalEMIActivity activity;
    public final int action;

    public PdfExportTask(View.OnClickListener listener, EMIScheduleProfessionalEMIActivity activity, int action) {
        this.action = action;
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * Runs on the background thread, and both paths call loadLoanDetails before the file is
     * written.
     */
    public final void exportSchedule() {
        switch (action) {
            case 0: {
                try {
                    ((ScheduleClickListener) ((MultiActionClickListener) listener).host).activity.loadLoanDetails();
                    EMIScheduleProfessionalEMIActivity scheduleActivity = ((ScheduleClickListener) ((MultiActionClickListener) listener).host).activity;
                    // The PDF name is pendingValue followed by a timestamp. For example, "Loan" at
                    // 9:05 on 3 March 2024 gives "Loan03-03-24_09:05". HH is a 24-hour clock, so
                    // morning and evening exports in the same minute get different names.
                    String namePrefix = ((ScheduleClickListener) ((MultiActionClickListener) listener).host).activity.pendingValue;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yy_HH:mm", Locale.US);
                    String timestamp = simpleDateFormat.format(new Date());
                    scheduleActivity.pdfFileName = namePrefix + timestamp;
                    ((ScheduleClickListener) ((MultiActionClickListener) listener).host).activity.exportPdf(activity.pdfFileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The 300 ms pause holds the task before it completes; an interrupt is
                    // rethrown as an unchecked exception.
                    Thread.sleep(300);
                    return;
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            default: {
                try {
                    ((ScheduleClickListener) ((MultiActionClickListener) listener).host).activity.loadLoanDetails();
                    EMIScheduleProfessionalEMIActivity scheduleActivity = ((ScheduleClickListener) ((MultiActionClickListener) listener).host).activity;
                    String fileName = activity.pendingValue;
                    // The listener's target, cast to View, is handed to exportExcel along with the
                    // pending name.
                    View v = (View) ((MultiActionClickListener) listener).target;
                    scheduleActivity.exportExcel(v, fileName);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Both actions dismiss the progress dialog of the host listener's activity.
     */
    public final void dismissProgress() {
        switch (action) {
            case 0: {
                ((ScheduleClickListener) ((MultiActionClickListener) listener).host).activity.progressDialog.dismiss();
                return;
            }
            default: {
                ((ScheduleClickListener) ((MultiActionClickListener) listener).host).activity.progressDialog.dismiss();
                return;
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] voids) {
        exportSchedule();
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (action) {
            case 0: {
                // Both actions only dismiss the progress dialog.
                dismissProgress();
                return;
            }
            default: {
                dismissProgress();
                return;
            }
        }
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
    }
}
