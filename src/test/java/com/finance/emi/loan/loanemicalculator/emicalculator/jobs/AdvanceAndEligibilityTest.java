/*
 * Drives the Advance EMI and eligibility screens opened from home tiles. The advance tests check a
 * flat-rate EMI, that a reopened history row restores the saved inputs rather than later edits,
 * and that in advance mode the first EMI is paid at signing. The eligibility test checks the
 * salary, property and agreement caps, their minimum, the EMI on it, and that a reopened row
 * restores its spinner choices.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.jobs;

import static com.finance.emi.loan.loanemicalculator.emicalculator.jobs.Ui.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Home's Advance EMI and Eligibility tiles. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceAndEligibilityTest {

    @Test
    public void flatAdvanceEmiWithAPercentFeeComesBackFromHistory() {
        ActivityController<Activity> screen = Ui.tile(R.id.btn_advance_emi);
        View form = screen.get().getWindow().getDecorView();
        type(form, R.id.editText_emi_amount, "500000");
        type(form, R.id.editText_interest_rate, "12");
        press(form, R.id.arrearsNoButton);
        press(form, R.id.reducingYesButton);
        type(form, R.id.editText_recurring_months, "36");
        press(form, R.id.processingFeesNoButton);
        type(form, R.id.editText_processing_fees, "1");
        type(form, R.id.editText_gst_rate, "0");
        // Results are read right after icon_back is pressed.
        press(form, R.id.icon_back);
        // Worked flat figure: interest 5,00,000 × 12% × 3 years = 1,80,000, and 6,80,000 / 36 =
        // 18,888.9, shown as ₹18,889; the fee of 1 does not enter it.
        assertEquals("₹18,889", text(form, R.id.text_emi_amount));

        press(form, R.id.reducingNoButton);
        press(form, R.id.arrearsYesButton);
        type(form, R.id.editText_recurring_months, "5");
        press(form, R.id.icon_back);
        // The form was edited after the calculation, so restoring 36 and ₹18,889 shows the row
        // holds the earlier inputs.
        reopenRow(screen, R.id.icon_info, R.id.emi_list, 1);
        assertEquals("36", text(form, R.id.editText_recurring_months));
        assertEquals("₹18,889", text(form, R.id.text_emi_amount));
    }

    @Test
    public void inAdvanceTheFirstEmiCountsInTheTotalPayable() {
        View form = Ui.tile(R.id.btn_advance_emi).get().getWindow().getDecorView();
        type(form, R.id.editText_emi_amount, "120000.5");
        // A decimal amount is typed and then replaced, so only 1,20,000 counts.
        type(form, R.id.editText_emi_amount, "120000");
        type(form, R.id.editText_interest_rate, "12");
        press(form, R.id.arrearsNoButton);
        // tenureMonthsButton makes the 12 in the recurring field count in months.
        press(form, R.id.tenureMonthsButton);
        press(form, R.id.reducingYesButton);
        type(form, R.id.editText_recurring_months, "12");
        type(form, R.id.editText_processing_fees, "0");
        type(form, R.id.editText_gst_rate, "0");
        press(form, R.id.icon_back);
        // First EMI 1,20,000/12 + 1% = 11,200 at signing; then 1,08,800 over 11 months: 9,890.91 + 1,088 = 10,978.91.
        assertEquals("₹10,979", text(form, R.id.text_emi_amount));
        // 11,200 + 11 × 10,978.91 = 1,31,968.
        assertEquals("₹1,31,968", text(form, R.id.text_total_payable));
    }

    /**
     * Selects the item whose text equals item and idles so selection listeners run; with no match
     * the selection stays, and with several the last one wins.
     */
    private static void choose(View form, int spinnerId, String item) {
        Spinner spinner = form.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
            }
        }
        idle();
    }

    @Test
    public void eligibilityAboveACroreAndAReopenedRowWithItsPercentages() {
        ActivityController<Activity> screen = Ui.tile(R.id.btn_check_eligibility);
        View form = screen.get().getWindow().getDecorView();
        type(form, R.id.existing_emi, "5000");
        choose(form, R.id.upto_percent_spinner_salary, "50");
        type(form, R.id.net_salary, "50000");
        // Worked: 50% of 50,000 gives an eligible EMI of 25,000.0, less the existing 5,000 leaves
        // 20,000.0; the existing field shows no ".0".
        assertEquals("25,000.0 - 5,000 = 20,000.0", text(form, R.id.eligible_emi) + " - " + text(form, R.id.existing_emi) + " = " + text(form, R.id.new_emi));
        type(form, R.id.existing_emi, "");
        type(form, R.id.net_salary, "300000");
        choose(form, R.id.upto_percent_spinner_salary, "50");
        type(form, R.id.interest_rate, "9");
        type(form, R.id.Tenure, "20");
        type(form, R.id.property_value, "30000000");
        choose(form, R.id.upto_percent_spinner_property, "80");
        type(form, R.id.agreement_value, "25000000");
        choose(form, R.id.upto_percent_spinner_agreement, "80");
        press(form, R.id.salary_help_icon);
        String shown = text(form, R.id.salary_eligibility) + " " + text(form, R.id.property_eligibility) + " "
                + text(form, R.id.agreement_eligibility) + " " + text(form, R.id.min_loan_amount) + " " + text(form, R.id.new_emi_text);
        // Property cap 80% of 3,00,00,000 = 2,40,00,000 and agreement cap 80% of 2,50,00,000 =
        // 2,00,00,000; the minimum is the salary figure, 1,49,954 is the EMI on it at 9% over 20
        // years, and the trailing ")" is part of that text.
        assertEquals("₹1,66,66,666.666666666 ₹2,40,00,000 ₹2,00,00,000 ₹1,66,66,666.666666666 ₹1,49,954 )", shown);

        type(form, R.id.property_value, "2000000");
        type(form, R.id.agreement_value, "1600000");
        choose(form, R.id.upto_percent_spinner_agreement, "100");
        press(form, R.id.salary_help_icon);
        // Agreement at 100% of 16,00,000 is now the smallest cap.
        assertEquals("₹16,00,000.0", text(form, R.id.min_loan_amount));
        choose(form, R.id.upto_percent_spinner_salary, "35");
        choose(form, R.id.upto_percent_spinner_agreement, "80");
        // The spinners were moved to 35 and 80 first, so getting back 50 and 100 proves the row
        // stores the spinner choices.
        reopenRow(screen, R.id.history_icon, R.id.eligibility_history_list, 0);
        assertEquals("50 100", ((Spinner) form.findViewById(R.id.upto_percent_spinner_salary)).getSelectedItem() + " "
                + ((Spinner) form.findViewById(R.id.upto_percent_spinner_agreement)).getSelectedItem());
        assertEquals("₹16,00,000.0", text(form, R.id.min_loan_amount));
    }
}
