/*
 * Opens the repayment schedule the way the EMI tab's Schedule button does and checks its monthly
 * rows, its yearly view and its two exports. The PDF is read back with the com.lowagie parser and
 * the spreadsheet with jxl. Exports are written to MyApplication.dataDir and found by file-name
 * prefix. The moratorium screen is checked on its own.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.jobs;

import static com.finance.emi.loan.loanemicalculator.emicalculator.jobs.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.finance.emi.loan.loanemicalculator.emicalculator.MyApplication;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;

import jxl.Workbook;
import model.Statement;
import model.StatementLine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The repayment schedule as the EMI tab's Schedule button opens it, with its exports; the moratorium screen. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    private static Activity schedule(String amount, String rate, String months) {
        Activity main = Ui.tile(R.id.btn_emi).get();
        View tab = main.getWindow().getDecorView();
        type(tab, R.id.edt_amount, amount);
        type(tab, R.id.edt_interest, rate);
        // Months is pressed so the tenure counts months. Calculate must come before Schedule, or
        // no schedule opens.
        press(tab, R.id.btn_Months);
        type(tab, R.id.edt_tenure, months);
        press(tab, R.id.btn_calculate);
        return open(main, tab.findViewById(R.id.btn_schedule)).get();
    }

    /**
     * Presses an export button, names the file in the dialog and confirms. It then waits up to 200
     * × 50 ms = 10 s while the progress dialog shows, idling the main looper each round so work
     * posted back to it can run. Each export in a test needs its own name prefix, because exactly
     * one matching file is expected.
     */
    private static File export(Activity schedule, int button, String name) throws InterruptedException {
        press(schedule.getWindow().getDecorView(), button);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(dialog, R.id.amount_inp, name);
        press(dialog, R.id.yes_btn);
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        for (int wait = 0; wait < 200 && progress.isShowing(); wait++) {
            Thread.sleep(50);
            idle();
        }
        File[] files = MyApplication.dataDir.listFiles((dir, file) -> file.startsWith(name));
        assertEquals(1, files.length);
        return files[0];
    }

    @Test
    public void scheduleRowsYearlyTotalsAndExports() throws Exception {
        Activity schedule = schedule("1000000", "10", "60");
        ListView list = schedule.findViewById(R.id.listview);
        assertEquals(60, list.getAdapter().getCount());
        Statement first = (Statement) list.getAdapter().getItem(0);
        // 10,00,000 at 10% for 60 months gives an EMI of about 21,247. The first month's interest
        // is 10,00,000 × 10/1200 ≈ 8,333, so principal is 12,914 and the balance 9,87,086.
        assertEquals("12,914 8,333 9,87,086", first.principal + " " + first.interest + " " + first.balance);

        File pdf = export(schedule, R.id.pdf, "Plan");
        String text = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
        assertTrue(text, text.contains("10,00,000"));
        File xls = export(schedule, R.id.btn_save, "Sheet");
        // More than 60 rows leaves room for heading rows beside the 60 months.
        assertTrue(Workbook.getWorkbook(xls).getSheet(0).getRows() > 60);

        schedule = schedule("500000", "9", "25");
        press(schedule.getWindow().getDecorView(), R.id.year);
        list = schedule.findViewById(R.id.listview);
        // For 25 months the yearly view is expected to have three rows, and the last one closes at
        // a zero balance.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("0", ((StatementLine) list.getAdapter().getItem(2)).balance);
    }

    @Test
    public void moratoriumGivesItsThreeColumnsAndChecksThePeriod() {
        Activity screen = Ui.tile(R.id.btn_moratorium_calculator).get();
        View form = screen.getWindow().getDecorView();
        type(form, R.id.amount, "1000000");
        type(form, R.id.emiAmount, "25000");
        type(form, R.id.interest, "10");
        // amount_clear runs the calculation. Without a period the error is set on the moratorium
        // field.
        press(form, R.id.amount_clear);
        assertEquals("Enter Moratorium Period", ((android.widget.EditText) form.findViewById(R.id.moratorium)).getError().toString());
        type(form, R.id.moratorium, "6");
        press(form, R.id.amount_clear);
        String shown = text(form, R.id.emi_move_amount) + " " + text(form, R.id.emi_emi_text) + " " + text(form, R.id.emi_tenure_text)
                + " " + text(form, R.id.inverse_tenure_text);
        // 10,00,000 grown monthly at 10%/12 for 6 months gives ≈ 10,51,053. At 25,000 a month the
        // original loan needs −ln(1 − 8,333.33/25,000)/ln(1.008333) ≈ 48.9, so 49 months. 26,215
        // keeps those 49 months on the grown amount, and 52 is the months needed at the old
        // 25,000.
        assertEquals("10,51,053 26,215 49 52", shown.replaceAll("[^0-9, ]", "").replaceAll(" +", " ").trim());
    }
}
