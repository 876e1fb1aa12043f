/*
 * Checks My loans from two entry points: its own add-loan form, and the save dialog of the EMI
 * screen's tab 3. Each test saves through the UI, then opens a new My loans screen with Ui.tile,
 * so the row shown must come from what was saved. It then follows a row tap to the details screen.
 * Loan dates are set relative to today so the remaining-month figures stay the same on any run.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.jobs;

import static com.finance.emi.loan.loanemicalculator.emicalculator.jobs.Ui.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My loans: a loan added there or saved from a calculator tab, its details, and its deletion. */
@RunWith(RobolectricTestRunner.class)
public class MyLoansTest {

    private static String monthsFromToday(int months) {
        // Setting day 5 before adding months keeps month arithmetic from clamping the day, as it
        // would for the 31st moved into a shorter month.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 5);
        day.add(Calendar.MONTH, months);
        return new SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
    }

    private static void pickDate(View field) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 1 selects February. The positive button commits the
        // chosen date to the field.
        picker.updateDate(2024, 1, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void aLoanAddedInMyLoansShowsItsRemainingFiguresAndIsDeleted() {
        Activity loans = Ui.tile(R.id.btn_profile).get();
        Activity edit = open(loans, loans.findViewById(R.id.iv_add_loan)).get();
        View form = edit.getWindow().getDecorView();
        type(form, R.id.Loan_name_input, "Home loan");
        type(form, R.id.Bank_name_input, "Sample Bank A");
        type(form, R.id.Loan_AcNo_input, "12345");
        type(form, R.id.Loan_amount_input, "500000");
        type(form, R.id.Loan_Interest_input, "9");
        type(form, R.id.Loan_Tenure_input, "60");
        // The decimal amount checks that the form accepts it. The whole amount then replaces it,
        // so the EMI below is for exactly 500000.
        type(form, R.id.Loan_amount_input, "500000.5");
        type(form, R.id.Loan_amount_input, "500000");
        type(form, R.id.Processing_fee_input, "2000");
        type(form, R.id.LoanDate_input, monthsFromToday(-35));
        // The loan started 35 months ago and its first EMI fell 34 months ago. Counting this
        // month, 35 EMIs are paid, which leaves 25 of the 60 and an end date 25 months ahead.
        type(form, R.id.EMI_Date_input, monthsFromToday(-34));
        press(form, R.id.saveButton);
        assertEquals("Loan details save successfully", ShadowToast.getTextOfLatestToast().trim());

        loans = Ui.tile(R.id.btn_profile).get();
        ListView list = loans.findViewById(R.id.profile_list);
        assertEquals(1, list.getAdapter().getCount());
        View details = showDetails(loans, list);
        // 500000 at 9% for 60 months: (1.0075)^60 ≈ 1.5657, so EMI ≈ 3750·1.5657/0.5657 ≈ 10,379.
        // The two replaces make the check pass whether or not a space follows ₹.
        assertEquals("₹ 10,379", text(details, R.id.emi).replace("₹", "₹ ").replace("  ", " "));
        assertEquals("25", text(details, R.id.remainingMonths));
        assertEquals(monthsFromToday(25), text(details, R.id.endDate));
        // Outstanding is 25 remaining EMIs × 10,379 = 2,59,475. Stripping all but digits and
        // commas ignores the symbol and spacing.
        assertEquals("2,59,475", text(details, R.id.outstanding).replaceAll("[^0-9,]", ""));

        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        // A bare RoboMenuItem stands for the chosen context action. The delete is expected to go
        // through a confirmation dialog, and afterwards a new My loans screen shows its empty
        // view.
        loans.onContextItemSelected(new org.robolectric.fakes.RoboMenuItem(loans));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.VISIBLE, Ui.tile(R.id.btn_profile).get().findViewById(R.id.profile_empty).getVisibility());
    }

    private static View showDetails(Activity loans, ListView list) {
        // Taps row 0, runs the posted work, then starts the activity the tap asked for and returns
        // its root view.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        idle();
        return follow(loans).get().getWindow().getDecorView();
    }

    @Test
    public void aLoanSavedFromTheRateTabWithNoFeeOpensInMyLoans() {
        Activity main = Ui.tile(R.id.btn_emi).get();
        tab(main, 3);
        View tab = main.getWindow().getDecorView();
        // Tab 3 works out the rate from amount, EMI and tenure. Tenure 1 is taken as one year, and
        // the details later show it as 12 months.
        type(tab, R.id.edtAmount, "100000");
        type(tab, R.id.edtEmi, "8885");
        type(tab, R.id.edtTenure, "1");
        press(tab, R.id.btnCalculate);
        press(tab, R.id.btnSave);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(dialog, R.id.edtName, "Car loan");
        pickDate(dialog.findViewById(R.id.edtStartDate));
        pickDate(dialog.findViewById(R.id.edtEndDate));
        // Both pickers set the same date. The end field shows day/month/year without zero padding.
        assertEquals("5/2/2024", text(dialog, R.id.edtEndDate));
        press(dialog, R.id.dialog_button_close);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        Activity loans = Ui.tile(R.id.btn_profile).get();
        ListView list = loans.findViewById(R.id.profile_list);
        assertEquals(1, list.getAdapter().getCount());
        View details = showDetails(loans, list);
        assertEquals("Car loan", text(details, R.id.loanName));
        assertEquals("12", text(details, R.id.tenure).replaceAll("\\D", ""));
        // Paid off in Jan 2025: 12 EMIs of 8,885 at 1% a month on the falling balance.
        assertEquals("0 ₹0 ₹1,00,001 ₹6,619", text(details, R.id.remainingMonths) + " " + text(details, R.id.outstanding) + " "
                + text(details, R.id.principalpaid) + " " + text(details, R.id.intrestpaid));
        // 12 × 8,885 = 1,06,620 in total, of which 6,619 is interest, so principal paid rounds to
        // 1,00,001 rather than the 1,00,000 typed. My loans' total principal shows that same
        // figure.
        assertEquals("₹1,00,001", ((com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIUserProfileActivity) loans).totalPrincipal.getText().toString());
    }
}
