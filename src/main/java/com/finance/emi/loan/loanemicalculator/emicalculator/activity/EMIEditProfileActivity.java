/*
 * Shows an editable loan form, filled either from intent extras when the caller passes the
 * "saveLone" marker as LoanID, or from the saved loan row that matches that ID in
 * LoanHistoryDatabase. After the fields are filled, it caps some field lengths, moves each cursor
 * to the end of its text, and attaches text watchers and click listeners that receive this
 * activity and an integer telling them which field or button they serve. calculateEmi rebuilds the
 * EMI, total payment and total interest fields from the amount, tenure and rate inputs. Both the
 * system back key and the on-screen back path leave through AppHelper.finishWithAd.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppHelper;

import util.CurrencyFormatter;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;

import androidx.appcompat.app.AppCompatActivity;

import app.database.LoanHistoryDatabase;

import java.text.SimpleDateFormat;

import app.emi.listeners.LoanSaveClickListener;
import app.emi.listeners.EditProfileAmountTextWatcher;

import app.ads.AdManager;

import loan.EmiCalculator;
public class EMIEditProfileActivity extends AppCompatActivity {

    public EditText loanAccountInput, processingFeeInput, interestRateInput, loanNameInput, bankNameInput, emiInput, emiDateInput, loanDateInput, totalInterestInput, loanAmountInput, tenureInput;
    public SimpleDateFormat dateFormat;
    public Cursor loanCursor;
    /**
     * loanId keeps the extra with "" appended, so a missing extra becomes the text "null" and
     * falls into the database branch; currencySymbol starts as ₹ and is used to prefix and format
     * every money field.
     */
    public String loanId, currencySymbol = "₹", isAdvance = "0";
    public SharedPreferences prefs;
    public EmiCalculator emiCalculator;
    public TextView totalPaymentView;
    public ImageView saveButton;
    public String emiResult, loanNameText, bankNameText, accountNumberText, amountText, interestText, tenureText, processingFeeText, loanDateText, emiDateText, totalInterestText;
    public int selectedYear, selectedMonth, selectedDay;
    public AdManager adHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_profile);
        super.onCreate(savedInstanceState);
        // One calculator instance is kept for the screen because calculateEmi reads
        // getTotalWithFees after formatEmiFromStrings, relying on state left by the earlier call.
        emiCalculator = new EmiCalculator(1);
        adHelper = new AdManager();
        loanAccountInput = findViewById(R.id.Loan_AcNo_input);
        processingFeeInput =  findViewById(R.id.Processing_fee_input);
        interestRateInput =  findViewById(R.id.Loan_Interest_input);
        loanNameInput =  findViewById(R.id.Loan_name_input);
        bankNameInput =  findViewById(R.id.Bank_name_input);
        emiInput =  findViewById(R.id.EMI_input);
        loanDateInput =  findViewById(R.id.LoanDate_input);
        emiDateInput =  findViewById(R.id.EMI_Date_input);
        totalInterestInput =  findViewById(R.id.total_interest_input);
        totalPaymentView =  findViewById(R.id.Total_principal_payment_output_tv);
        loanAmountInput =  findViewById(R.id.Loan_amount_input);
        tenureInput =  findViewById(R.id.Loan_Tenure_input);
        saveButton =  findViewById(R.id.saveButton);
        ImageView backButton = findViewById(R.id.back_button_image);
        // The same listener class serves back (1), save (0), loan date (2) and EMI date (3); the
        // integer tells each instance which role it has.
        backButton.setOnClickListener(new LoanSaveClickListener(this, 1));

        dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Intent intent = getIntent();
        loanId = intent.getStringExtra("LoanID") + "";
        // The marker means the values come straight from the caller as extras, not from a saved
        // row.
        if (loanId.equalsIgnoreCase("saveLone")) {
            prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Only the stored values "rupee" and "doller" are matched; any other value, or no
            // value, leaves the ₹ default in place.
            if (prefs.contains("Currency")) {
                String currency = prefs.getString("Currency", "");
                if (currency.equalsIgnoreCase("rupee")) {
                    currencySymbol = "₹";
                } else if (currency.equalsIgnoreCase("doller")) {
                    currencySymbol = "$";
                }
            }
            loanAmountInput.setText(getIntent().getStringExtra("loanAmount"));
            interestRateInput.setText(getIntent().getStringExtra("interestRate"));
            tenureInput.setText(getIntent().getStringExtra("tenure"));
            emiInput.setText(getIntent().getStringExtra("emi"));
            totalInterestInput.setText(getIntent().getStringExtra("totalInterest"));
            // When the extra is absent, isAdvance becomes null rather than keeping its "0"
            // default.
            isAdvance = getIntent().getStringExtra("isAdvance");
            processingFeeInput.setText(getIntent().getStringExtra("processingfees"));
        } else {
            LoanHistoryDatabase dbHelper = new LoanHistoryDatabase(this, 1);
            loanCursor = dbHelper.getDataById(loanId);
            // The ID must match a row; with an empty cursor the getString calls below cannot read
            // a value.
            loanCursor.moveToFirst();

            // Get and set currency symbol
            int currencyIndex = loanCursor.getColumnIndex("CurrencyType");
            // The column stores the symbol itself; without the column the screen falls back to ₹.
            currencySymbol = currencyIndex >= 0 ? loanCursor.getString(currencyIndex) : "₹";
            if (currencySymbol.equalsIgnoreCase("$")) {
                // Dollar amounts may be 15 characters long and rupee amounts 14; any other symbol
                // leaves the field uncapped.
                loanAmountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            } else if (currencySymbol.equalsIgnoreCase("₹")) {
                loanAmountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
            }

            // Set loan name
            int loanNameIndex = loanCursor.getColumnIndex("Loanname");
            if (loanNameIndex >= 0) loanNameInput.setText(loanCursor.getString(loanNameIndex));

            // Set bank name
            int bankNameIndex = loanCursor.getColumnIndex("Bankname");
            if (bankNameIndex >= 0) bankNameInput.setText(loanCursor.getString(bankNameIndex));

            // Set account number (removing parentheses)
            int accNoIndex = loanCursor.getColumnIndex("Loanacno");
            if (accNoIndex >= 0) {
                String accNo = loanCursor.getString(accNoIndex);
                // Parentheses are stripped so only the bare account number is shown for editing.
                loanAccountInput.setText(accNo.replaceAll("\\(", "").replaceAll("\\)", ""));
            }

            // Set interest rate
            int interestIndex = loanCursor.getColumnIndex("Interest");
            if (interestIndex >= 0) interestRateInput.setText(loanCursor.getString(interestIndex));

            // Set tenure
            int tenureIndex = loanCursor.getColumnIndex("Tenure");
            if (tenureIndex >= 0) tenureInput.setText(loanCursor.getString(tenureIndex));

            // Set loan amount (formatted with currency)
            int amountIndex = loanCursor.getColumnIndex("Amount");
            if (amountIndex >= 0) {
                String loanAmount = loanCursor.getString(amountIndex);
                loanAmountInput.setText(CurrencyFormatter.format(loanAmount, currencySymbol));
            }

            // Extract processing fee
            int processFeeIndex = loanCursor.getColumnIndex("Processfee");
            // Both symbols are removed so that CurrencyFormatter can add the current one back
            // later; without the column the fee is "", which is left blank further down.
            String processingFee = processFeeIndex >= 0
                    ? loanCursor.getString(processFeeIndex).replaceAll("₹", "").replaceAll("\\$", "")
                    : "";

            // Set loan date
            int loanDateIndex = loanCursor.getColumnIndex("Loandate");
            if (loanDateIndex >= 0) loanDateInput.setText(loanCursor.getString(loanDateIndex));

            // Set EMI date
            int emiDateIndex = loanCursor.getColumnIndex("Emidate");
            if (emiDateIndex >= 0) emiDateInput.setText(loanCursor.getString(emiDateIndex));

            // Set total interest
            int totalInterestIndex = loanCursor.getColumnIndex("Totalinterest");
            if (totalInterestIndex >= 0) {
                String totalInterest = loanCursor.getString(totalInterestIndex);
                totalInterestInput.setText(CurrencyFormatter.format(totalInterest, currencySymbol));
            }

            // Set processing fee
            if (processingFee.equalsIgnoreCase("")) {
                processingFeeInput.setText("");
            } else {
                processingFeeInput.setText(CurrencyFormatter.format(processingFee, currencySymbol));
            }

            // Set EMI amount (formatted & split to remove decimals)
            int emiIndex = loanCursor.getColumnIndex("Emi");
            if (emiIndex >= 0) {
                // Commas and $ are removed first so the formatter receives a plain number; after
                // formatting, only the text before the first dot is kept, so any fractional part
                // is dropped.
                String emiAmount = loanCursor.getString(emiIndex).replaceAll(",", "").replaceAll("\\$", "");
                emiAmount = CurrencyFormatter.format(emiAmount, currencySymbol).split("\\.")[0]; // Remove decimal part
                emiInput.setText(currencySymbol + " " + emiAmount);
            }
        }
        // Tenure accepts at most three characters, so values up to 999.
        tenureInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        // Cursors go to the end of each prefilled value so typing appends to it.
        loanNameInput.setSelection(loanNameInput.getText().length());
        loanAmountInput.setSelection(loanAmountInput.getText().length());
        bankNameInput.setSelection(bankNameInput.getText().length());
        loanAccountInput.setSelection(loanAccountInput.getText().length());
        tenureInput.setSelection(tenureInput.getText().length());
        interestRateInput.setSelection(interestRateInput.getText().length());
        processingFeeInput.setSelection(processingFeeInput.getText().length());
        // The watchers are added only after every field is filled, so the setText calls above do
        // not trigger them.
        loanAmountInput.addTextChangedListener(new EditProfileAmountTextWatcher(this, 0));
        processingFeeInput.addTextChangedListener(new EditProfileAmountTextWatcher(this, 1));
        loanDateInput.setOnClickListener(new LoanSaveClickListener(this, 2));
        emiDateInput.setOnClickListener(new LoanSaveClickListener(this, 3));
        tenureInput.addTextChangedListener(new EditProfileAmountTextWatcher(this, 2));
        interestRateInput.addTextChangedListener(new EditProfileAmountTextWatcher(this, 3));
        saveButton.setOnClickListener(new LoanSaveClickListener(this, 0));
    }

    // Recalculates EMI, total payment and total interest from the current inputs
    public void calculateEmi() {
        // Either early return leaves the EMI, total and interest fields as they were.
        if (TextUtils.isEmpty(interestRateInput.getText()) || TextUtils.isEmpty(tenureInput.getText())) {
            return;
        } else {
            String amount2 = loanAmountInput.getText().toString();
            // The amount must still hold digits once non-numeric characters are stripped, and a
            // lone "." in any field is rejected because Double.parseDouble cannot parse it.
            if (TextUtils.isEmpty(AppHelper.stripNonNumeric(amount2)) || interestRateInput.getText().toString().equals(".") ||
                    tenureInput.getText().toString().equals(".") || loanAmountInput.getText().toString().equals(".")) {
                return;
            } else {
                // The raw field texts are handed to the calculator, and its formatted result is
                // parsed back to a double so CurrencyFormatter can reformat it.
                double emi = Double.parseDouble(emiCalculator.formatEmiFromStrings(loanAmountInput.getText().toString(), tenureInput.getText().toString(), interestRateInput.getText().toString()));
                emiResult = CurrencyFormatter.format(String.valueOf(emi), currencySymbol);
                // This must follow formatEmiFromStrings, because the total comes from that call's
                // state.
                String totalPayment = emiCalculator.getTotalWithFees().trim();
                // Interest is the rounded total payment minus the principal with its commas
                // removed. For example, a total of 110000.4 against "1,00,000" gives "10000".
                // A decimal amount counts by its whole part.
                String interest = (Math.round(Double.parseDouble(totalPayment.trim())) - (long) Double.parseDouble(loanAmountInput.getText().toString().replaceAll(",", "").trim())) + "";
                // Each output is written as the symbol, a space, and then the value.
                emiInput.setText(currencySymbol + " " + emiResult);
                totalPaymentView.setText(currencySymbol + " " + totalPayment);
                totalInterestInput.setText(currencySymbol + " " + interest);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; the activity then leaves through AppHelper with
        // the ad helper created in onCreate.
        super.onBackPressed();
        AppHelper.finishWithAd(this, adHelper);
    }
}
