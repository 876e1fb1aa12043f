/*
 * Drives the comparison tab opened from home's Compare tile: two loans are typed, their EMI,
 * interest and total payment plus the differences are read back, and the history screen must then
 * list one comparison.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.jobs;

import static com.finance.emi.loan.loanemicalculator.emicalculator.jobs.Ui.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The comparison tab from Home's Compare tile. */
@RunWith(RobolectricTestRunner.class)
public class CompareTabTest {

    @Test
    public void twoLoansGiveTheirFiguresAndDifferences() {
        Activity main = Ui.tile(R.id.btn_compare_loan).get();
        View tab = main.getWindow().getDecorView();
        type(tab, R.id.amount1, "100000.50");
        // A decimal amount is typed and then replaced, so loan 1 is exactly 1,00,000.
        type(tab, R.id.amount1, "100000");
        type(tab, R.id.rate1, "18");
        type(tab, R.id.noOfMonth1, "48");
        type(tab, R.id.amount2, "100000");
        type(tab, R.id.rate2, "12");
        type(tab, R.id.noOfMonth2, "48");
        press(tab, R.id.txt_loanamnt_clear);
        String[] shown = {text(tab, R.id.result_interest1), text(tab, R.id.txt_interest1), text(tab, R.id.txt_principle1),
                text(tab, R.id.result_interest2), text(tab, R.id.txt_interest2), text(tab, R.id.txt_principle2),
                text(tab, R.id.result_difference), text(tab, R.id.interest_difference), text(tab, R.id.payment_difference)};
        // Worked: 2,937.50 × 48 = 1,41,000 gives 41,000 interest; 2,633.38 × 48 ≈ 1,26,402 gives
        // 26,402; the differences are 304 and 14,598.
        String[] expected = {"2,937", "41,000", "1,41,000", "2,633", "26,402", "1,26,402", "304.0", "14,598.0", "14,598.0"};
        for (int i = 0; i < shown.length; i++) {
            // Only digits, commas and dots are compared, so currency symbols and spaces do not
            // matter, and the message shows every value on failure.
            assertEquals(String.join(" | ", shown), expected[i], shown[i].replaceAll("[^0-9,.]", ""));
        }
        press(tab, R.id.txt_loanamnt_clear);
        Activity history = open(main, tab.findViewById(R.id.tenure_info)).get();
        // The test expects exactly one history row after both presses with the same inputs.
        assertEquals(1, ((android.widget.ListView) history.findViewById(R.id.comparison_history_list)).getAdapter().getCount());
    }
}
