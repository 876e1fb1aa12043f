/*
 * Drives the compound-interest screen through its public views: typed principal, rate and period,
 * a chosen frequency and unit, then calculate, with totals read back or the rate field's error.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EMICompoundingInterestActivityTest {

    @Test
    public void maturityAmountForYearlyAndQuarterlyCompounding() {
        EMICompoundingInterestActivity screen = Robolectric.buildActivity(EMICompoundingInterestActivity.class).setup().get();
        screen.principalInput.setText("100000");
        screen.rateInput.setText("10");
        screen.periodInput.setText("2");
        screen.findViewById(R.id.compound_calculate).performClick();
        // Worked: 1,00,000 × 1.10² = 1,21,000, so the interest is 21,000.
        assertEquals("₹ 1,21,000", screen.totalView.getText().toString());
        assertEquals("₹ 21,000", screen.interestView.getText().toString());

        // With spinner position 2 and a 24-month period the total is 1,00,000 × (1 + 0.10/4)^8 ≈
        // 1,21,840, which is quarterly compounding.
        screen.frequencySpinner.setSelection(2);
        screen.findViewById(R.id.compound_months).performClick();
        // compound_months makes the period count in months, so 24 here is the same two years as
        // before.
        screen.periodInput.setText("24");
        screen.findViewById(R.id.compound_calculate).performClick();
        assertEquals("₹ 1,21,840", screen.totalView.getText().toString());
    }

    @Test
    public void aMissingRateShowsItsMessageInsteadOfAResult() {
        EMICompoundingInterestActivity screen = Robolectric.buildActivity(EMICompoundingInterestActivity.class).setup().get();
        screen.principalInput.setText("100000");
        screen.periodInput.setText("2");
        screen.findViewById(R.id.compound_calculate).performClick();
        // With no rate typed the message lands on the rate field and the result layout stays GONE.
        assertEquals("Enter an interest rate between 0 and 100", screen.rateInput.getError().toString());
        assertEquals(View.GONE, screen.resultLayout.getVisibility());
    }
}
