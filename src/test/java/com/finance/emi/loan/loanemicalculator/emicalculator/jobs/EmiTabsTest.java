/*
 * Drives the three calculator tabs opened from Home's EMI tile: the EMI tab (the default), tab 1
 * and tab 2. Each test builds a fresh Home and main screen with Ui.tile, types with setText, and
 * presses buttons through Ui. It then compares the shown text or the latest toast. Money is shown
 * in rupees with Indian digit grouping.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.jobs;

import static com.finance.emi.loan.loanemicalculator.emicalculator.jobs.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMI_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The EMI, loan-amount and tenure tabs of Home's EMI tile. */
@RunWith(RobolectricTestRunner.class)
public class EmiTabsTest {

    @Test
    public void emiTabCalculatesADecimalRateAndTakesADecimalAmount() {
        EMI_MainActivity main = Ui.<EMI_MainActivity>tile(R.id.btn_emi).get();
        View tab = main.getWindow().getDecorView();
        press(tab, R.id.btn_schedule);
        assertEquals("View statistics after Calculate EMI", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        type(tab, R.id.edt_amount, ".");
        assertEquals("0.", text(tab, R.id.edt_amount));
        type(tab, R.id.edt_amount, "150000.50");
        type(tab, R.id.edt_amount, "500000");
        type(tab, R.id.edt_interest, "8.5");
        press(tab, R.id.btn_Months);
        type(tab, R.id.edt_tenure, "60");
        press(tab, R.id.btn_schedule);
        // Even with every field filled, Schedule still refuses before Calculate, and it shows a
        // different toast from the one for the empty form.
        assertEquals("Can't Generate Schedule for This Value", ShadowToast.getTextOfLatestToast());
        press(tab, R.id.btn_calculate);
        // 500000 at 8.5% over 60 months: r = 8.5/1200 ≈ 0.0070833 and (1+r)^60 ≈ 1.5273, so EMI =
        // 500000·r·1.5273/0.5273 ≈ 10,258.4, shown as 10,258.
        assertEquals("₹ 10,258", text(tab, R.id.txt_view_emi_result));
    }

    @Test
    public void loanAmountTabReopensAHistoryRowWithItsEmiAndMonths() {
        ActivityController<EMI_MainActivity> controller = Ui.tile(R.id.btn_emi);
        EMI_MainActivity main = controller.get();
        tab(main, 1);
        View tab = main.getWindow().getDecorView();
        type(tab, R.id.loanAmountInput, "10000");
        type(tab, R.id.interestRateInput, "10");
        type(tab, R.id.tenureInput, "5");
        press(tab, R.id.infoIcon);
        // 10000 a month at 10% for 5 years (60 months, r ≈ 0.008333): 10000·(1 − 1.6453⁻¹)/r ≈
        // 4,70,654.
        assertEquals("₹ 4,70,654", text(tab, R.id.emiView));
        press(tab, R.id.monthsButton);
        type(tab, R.id.tenureInput, "120");
        press(tab, R.id.infoIcon);
        String loanFor120Months = text(tab, R.id.emiView);
        press(tab, R.id.yearsButton);

        // Years is pressed first, so the reopened row must bring back 120 months and its own
        // result. Row 0 is expected to be the later, 120-month calculation. reopenRow pauses and
        // resumes the main screen around the tap.
        reopenRow(controller, R.id.helpIcon, R.id.loan_amount_history_list, 0);
        assertEquals("10,000", text(tab, R.id.loanAmountInput));
        assertEquals("120", text(tab, R.id.tenureInput));
        assertEquals(loanFor120Months, text(tab, R.id.emiView));
        assertEquals("", EMI_MainActivity.currentPosition);
    }

    @Test
    public void tenureTabGivesMonthsAndWarnsOfAnEmiTooSmall() {
        EMI_MainActivity main = Ui.<EMI_MainActivity>tile(R.id.btn_emi).get();
        tab(main, 2);
        View tab = main.getWindow().getDecorView();
        type(tab, R.id.input_loan_amount, "500000.50");
        type(tab, R.id.input_loan_amount, "500000");
        type(tab, R.id.input_emi_amount, "10000");
        type(tab, R.id.input_interest, "10");
        press(tab, R.id.clear_button);
        assertEquals("65", text(tab, R.id.tenure_result).replaceAll("\\D", ""));
        type(tab, R.id.input_emi_amount, "1000");
        press(tab, R.id.clear_button);
        assertEquals(View.GONE, tab.findViewById(R.id.calculationResult).getVisibility());
        android.app.AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(true, alert.isShowing());
    }
}
