/*
 * Drives the top-up/BT screen and the prepayment screen through their spinners, radio buttons and
 * fields. Each is saved to history, and the history screen is opened through the intent its button
 * starts. Rows in that history's RecyclerView are read only after laidOut gives it a size. For the
 * top-up, tapping a history row must load that entry back into the form that is still open, and
 * saving again is then an update.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.jobs;

import static com.finance.emi.loan.loanemicalculator.emicalculator.jobs.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMITopUPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Home's Top-up / BT and Prepayment tiles. */
@RunWith(RobolectricTestRunner.class)
public class TopUpAndPrepaymentTest {

    private static void tapFirstRow(Activity list, int id) {
        // findViewHolderForAdapterPosition returns a holder only after layout, which is why
        // laidOut is called first.
        laidOut(list, id).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
    }

    private static void choose(Spinner spinner, int position) {
        // setSelection notifies its listener through posted work, so idle runs that work before
        // the next step.
        spinner.setSelection(position);
        idle();
    }

    @Test
    public void topUpIsCalculatedSavedAndReopenedWithItsSegment() {
        EMITopUPActivity topUp = Ui.<EMITopUPActivity>tile(R.id.btn_bt_top_up).get();
        View form = topUp.getWindow().getDecorView();
        choose(topUp.BankSpinner, 1);
        choose(topUp.segmentSpinner, 1);
        type(form, R.id.tvSanctionAmt, "1000000");
        type(form, R.id.tvOutstanding, "700000");
        // The multiplier stays 0 until paid EMIs are entered, even with a bank and a segment
        // already chosen.
        assertEquals("0", text(form, R.id.tvMutiplear));
        type(form, R.id.tvPaidEMI, "48");
        type(form, R.id.tvBTROI, "8.5");
        type(form, R.id.tvTopUpROI, "9.5");
        press(form, R.id.rbTenureMonth);
        // The field with this id takes the tenure, here 30 months, which the history row later
        // shows as 2.5 years.
        type(form, R.id.createPin_oldPin, "30");
        // The processing fee is left empty.
        press(form, R.id.rbInsuranceRs);
        type(form, R.id.tvInsuranceAmt, "5000");
        // Called directly so every figure is computed from all the fields before any is read.
        topUp.updateCalculations();
        // The values match 10,00,000 × 0.75 − 7,00,000 = 50,000 as the top-up amount.
        assertEquals("Sample Bank B / 0.75 / 50000", topUp.bankList.get(1).name + " / " + text(form, R.id.tvMutiplear) + " / " + text(form, R.id.tvTopupAmt));
        String totalEmi = text(form, R.id.tvTotalEmi);
        type(form, R.id.tvPrincipal, "");
        press(form, R.id.buttonHistory);
        assertEquals("Enter BT Principal", ((android.widget.TextView) form.findViewById(R.id.tvPrincipal)).getError());
        type(form, R.id.tvPrincipal, "700000");
        press(form, R.id.buttonHistory);
        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());

        // The bank is set back to 0 so that reopening the row has to restore it to 1.
        choose(topUp.BankSpinner, 0);
        Activity history = open(topUp, form.findViewById(R.id.ivHelpTopUp)).get();
        String row = text(laidOut(history, R.id.top_history_list).findViewHolderForAdapterPosition(0).itemView, R.id.details_text_view);
        assertTrue(row, row.endsWith("for 2.5 Years"));
        tapFirstRow(history, R.id.top_history_list);
        assertEquals(1, topUp.BankSpinner.getSelectedItemPosition());
        assertEquals("Self Employed", topUp.segmentList.get(topUp.segmentSpinner.getSelectedItemPosition()).name);
        assertEquals("0.75", text(form, R.id.tvMutiplear));
        assertEquals(totalEmi, text(form, R.id.tvTotalEmi));
        press(form, R.id.buttonHistory);
        assertEquals("Update Successfully", ShadowToast.getTextOfLatestToast());
    }

    private static String row(View form, int valueId) {
        View value = form.findViewById(valueId);
        // Takes the label from the first child of the value's parent, so each label must be the
        // first view in the same parent as its value.
        return ((android.widget.TextView) ((ViewGroup) value.getParent()).getChildAt(0)).getText() + ": " + ((android.widget.TextView) value).getText();
    }

    @Test
    public void prepaymentResultsAreLabelledAndARateChangeShowsInHistory() {
        Activity screen = Ui.tile(R.id.btn_pre_payment).get();
        View form = screen.getWindow().getDecorView();
        // On this screen etTenure takes the loan amount, etInterestRate the EMI and etPrincipal
        // the rate. After prepaying 5,00,000 on 25,00,000, the remaining 20,00,000 at 9.5% needs
        // about 127.2 months at 25,000, shown as 128.
        type(form, R.id.etTenure, "2500000");
        type(form, R.id.etInterestRate, "25000");
        type(form, R.id.etPrincipal, "9.5");
        type(form, R.id.etPrepayment, "500000");
        press(form, R.id.calculate);
        assertEquals("Current EMI: ₹25,000", row(form, R.id.tvMonthlyInterest));
        assertEquals("Months needed at current EMI: 128 Months", row(form, R.id.tvMonthCount));
        assertTrue(row(form, R.id.tvPrincipal), row(form, R.id.tvPrincipal).startsWith("New EMI: ₹"));

        press(form, R.id.payEmiViaLoan);
        type(form, R.id.etEMIAmount, "8.25");
        press(form, R.id.calculate);
        // 23,095 matches 25,00,000 at 8.25% spread over the 199 months the original loan needs at
        // 25,000 and 9.5%.
        assertEquals("New EMI: ₹23,095", row(form, R.id.tvPrincipal));
        Activity history = open(screen, form.findViewById(R.id.share)).get();
        String newest = text(laidOut(history, R.id.historyList).findViewHolderForAdapterPosition(0).itemView, R.id.detailView);
        assertTrue(newest, newest.contains("New ROI 8.25%"));
    }
}
