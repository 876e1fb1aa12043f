/*
 * Does the slow part of a schedule export on a background thread and closes the progress dialog
 * when done. Mode 0 writes an Excel workbook for the repayment screen, reached through a
 * MultiActionClickListener whose host is a RepaymentScheduleClickListener. Any other mode takes
 * the activity directly, gives its PDF a timestamped name and generates it. onPostExecute runs on
 * the UI thread and dismisses the activity's progressDialog in either mode, so that dialog must be
 * shown before execute is called. Export failures are printed and swallowed, so the dialog closes
 * whether or not a file was written.
 */
package app.emi.listeners;

import android.os.AsyncTask;
import android.view.View;

import com.finance.emi.loan.loanemicalculator.emicalculator.MyApplication;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIRepaymentScheduleActivity;

import jxl.HeaderFooter;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;


import model.Statement;
import model.StatementLine;
public final class ScheduleExportTask extends AsyncTask<Object, Object, Object> {
    public final int mode;
    /**
     * Either a MultiActionClickListener in mode 0 or the schedule activity itself in other modes;
     * the casts in each callback assume this.
     */
    public final Object target;

    public ScheduleExportTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0: {
                MultiActionClickListener clickListener = (MultiActionClickListener) this.target;
                EMIRepaymentScheduleActivity scheduleActivity = ((RepaymentScheduleClickListener) clickListener.host).activity;
                String baseName = scheduleActivity.pendingText;
                View view = (View) clickListener.target;
                // The workbook path comes from MyApplication.createFile, given the pending name
                // plus ".xls".
                File file = new File(MyApplication.createFile(baseName + ".xls"));
                WorkbookSettings settings = new WorkbookSettings();
                new Locale("en", "EN");
                try {
                    WritableWorkbook workbook = Workbook.createWorkbook(file, settings);
                    // The workbook has one sheet, named after the pending text, which also becomes
                    // the sheet's page header.
                    WritableSheet sheet = workbook.createSheet(scheduleActivity.pendingText, 0);
                    sheet.getSettings().setHeader(new HeaderFooter(scheduleActivity.pendingText));
                    WritableCellFormat headerStyle = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD));
                    // Row 0 holds column titles in bold 10-point Arial; data rows start at row 1.
                    sheet.addCell(new Label(0, 0, "Month", headerStyle));
                    sheet.addCell(new Label(1, 0, "Principal In EMI", headerStyle));
                    sheet.addCell(new Label(2, 0, "Interest In EMI", headerStyle));
                    sheet.addCell(new Label(3, 0, "EMI", headerStyle));
                    sheet.addCell(new Label(4, 0, "Outstanding", headerStyle));
                    // The checked radio button picks the data: monthly Statement rows or yearly
                    // StatementLine rows, both read from static lists on the activity.
                    if (scheduleActivity.monthRadio.isChecked()) {
                        int index = 0;
                        while (index < EMIRepaymentScheduleActivity.monthlyRows.size()) {
                            // List index i is written to sheet row i + 1, below the titles, and
                            // row then serves as the next index. With three entries, indexes 0 to
                            // 2 fill rows 1 to 3.
                            int row = index + 1;
                            // The month cell formats the Statement date as a three-letter month, a
                            // dash and a four-digit year in the default locale; the other four
                            // columns copy their strings unchanged.
                            sheet.addCell(new Label(0, row, new SimpleDateFormat("MMM-yyyy").format(((Statement) EMIRepaymentScheduleActivity.monthlyRows.get(index)).date)));
                            sheet.addCell(new Label(1, row, ((Statement) EMIRepaymentScheduleActivity.monthlyRows.get(index)).principal));
                            sheet.addCell(new Label(2, row, ((Statement) EMIRepaymentScheduleActivity.monthlyRows.get(index)).interest));
                            sheet.addCell(new Label(3, row, ((Statement) EMIRepaymentScheduleActivity.monthlyRows.get(index)).emi));
                            sheet.addCell(new Label(4, row, ((Statement) EMIRepaymentScheduleActivity.monthlyRows.get(index)).balance));
                            index = row;
                        }
                    } else {
                        int index = 0;
                        while (index < EMIRepaymentScheduleActivity.yearlyRows.size()) {
                            int row = index + 1;
                            // Yearly rows already carry a period string, so no date formatting is
                            // needed.
                            sheet.addCell(new Label(0, row, ((StatementLine) EMIRepaymentScheduleActivity.yearlyRows.get(index)).period));
                            sheet.addCell(new Label(1, row, ((StatementLine) EMIRepaymentScheduleActivity.yearlyRows.get(index)).principal));
                            sheet.addCell(new Label(2, row, ((StatementLine) EMIRepaymentScheduleActivity.yearlyRows.get(index)).interest));
                            sheet.addCell(new Label(3, row, ((StatementLine) EMIRepaymentScheduleActivity.yearlyRows.get(index)).payment));
                            sheet.addCell(new Label(4, row, ((StatementLine) EMIRepaymentScheduleActivity.yearlyRows.get(index)).balance));
                            index = row;
                        }
                    }
                    // write() must come before close(); if adding cells, writing or closing
                    // throws, the exception is printed and the method still returns null.
                    workbook.write();
                    workbook.close();
                } catch (IOException | WriteException e) {
                    e.printStackTrace();
                }
                return null;
            }
            default: {
                // The progress value is a String[]; onProgressUpdate only casts it and shows
                // nothing.
                publishProgress(new String[]{"Sleeping..."});
                EMIRepaymentScheduleActivity scheduleActivity = (EMIRepaymentScheduleActivity) this.target;
                try {
                    String baseName = scheduleActivity.pendingText;
                    String currencySymbol = MyApplication.currencySymbol;
                    // The timestamp holds "_" and ":" in a form like "05-03-25_14:30" and uses a
                    // 24-hour clock. It is appended to the base name with no
                    // separator.
                    String format = new SimpleDateFormat("dd-MM-yy_HH:mm", Locale.US).format(new Date());
                    // The timestamped name is stored on the activity before generation, so later
                    // code that reads pdfFileName sees the same name generatePdf was given.
                    scheduleActivity.pdfFileName = baseName + format;
                    scheduleActivity.generatePdf(scheduleActivity.pdfFileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // A fixed 300 ms pause follows generation, even if it failed; an interrupt is
                    // rethrown as RuntimeException. onPostExecute does not use the returned value.
                    Thread.sleep(300L);
                    return "resp";
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0: {
                ((RepaymentScheduleClickListener) ((MultiActionClickListener) this.target).host).activity.progressDialog.dismiss();
                return;
            }
            default: {
                ((EMIRepaymentScheduleActivity) this.target).progressDialog.dismiss();
                return;
            }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        switch (this.mode) {
            // Mode 1 skips the superclass call, which does nothing in AsyncTask, so both paths
            // behave the same.
            case 1:
                return;
            default:
                super.onPreExecute();
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final void onProgressUpdate(Object[] objArr) {
        switch (this.mode) {
            case 0: {
                // Neither branch uses its cast array, so progress never reaches the screen.
                Integer[] progress = (Integer[]) objArr;
                return;
            }
            default: {
                String[] messages = (String[]) objArr;
                return;
            }
        }
    }
}
