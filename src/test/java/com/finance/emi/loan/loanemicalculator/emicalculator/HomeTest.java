/*
 * Checks home navigation and exit. Each tile is clicked in turn, the intent it starts must name
 * the expected activity, and that activity is then built and its looper run so a crash while
 * opening fails the test. Back shows an exit dialog whose negative button only dismisses it and
 * whose positive button finishes home.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void everyTileOpensItsScreen() {
        // tiles and screens are parallel arrays: index i of one pairs with index i of the other,
        // so a new tile needs its screen at the same position.
        int[] tiles = {R.id.btn_emi, R.id.btn_compare_loan, R.id.btn_profile, R.id.btn_pre_payment, R.id.btn_check_eligibility,
                R.id.btn_faq, R.id.btn_document, R.id.btn_bt_top_up, R.id.btn_emi_per_lac, R.id.btn_advance_emi,
                R.id.btn_moratorium_calculator, R.id.btn_compound_interest};
        String[] screens = {"EMI_MainActivity", "EMI_MainActivity", "EMIUserProfileActivity", "EMIPrePaymentCalculateActivity",
                "EMICheck_EligiblityActivity", "EMIFaqActivity", "EMIRequiredDocumentsActivity", "EMITopUPActivity",
                "EMIPerLakhActivity", "EMICalculateAdvanceEmiActivity", "EMIMoratoriumCalcActivity", "EMICompoundingInterestActivity"};
        EMIHomeActivity home = Robolectric.buildActivity(EMIHomeActivity.class).setup().get();
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass sees only what
            // its own click started.
            Intent intent = shadowOf(home).getNextStartedActivity();
            // The regex drops everything up to the last dot, so a full class name compares as its
            // simple name whatever the package.
            assertEquals(screens[i], intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            // setup runs the activity through create, start and resume, and idling then runs work
            // it posted.
            Robolectric.buildActivity(classOf(intent), intent).setup();
            ShadowLooper.idleMainLooper();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<android.app.Activity> classOf(Intent intent) {
        try {
            return (Class<android.app.Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded becomes a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void backShowsTheExitDialogWhoseExitButtonLeavesTheApp() {
        EMIHomeActivity home = Robolectric.buildActivity(EMIHomeActivity.class).setup().get();
        home.onBackPressed();
        android.app.Dialog first = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(true, first.isShowing());
        ((androidx.appcompat.app.AlertDialog) first).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The negative button closes the dialog while home stays open for the second back press.
        assertEquals(false, first.isShowing());
        home.onBackPressed();
        androidx.appcompat.app.AlertDialog second = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(true, second.isShowing());
        second.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling 400 ms lets delayed work posted by the exit button run before isFinishing is
        // checked.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(true, home.isFinishing());
    }
}
