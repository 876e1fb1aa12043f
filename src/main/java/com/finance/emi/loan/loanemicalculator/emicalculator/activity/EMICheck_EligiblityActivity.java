/*
 * Runs a home-loan eligibility form. onCreate binds the inputs, the percentage spinners and the
 * listeners. calculateEligibility turns salary-based EMI capacity, property value and document
 * value into three loan limits and shows the smallest. The salary limit comes from scaling the
 * entered new EMI against the EMI that EmiCalculator gives for a loan of 100000 at the entered
 * rate and tenure. Each calculation that passes validation is written to
 * MST_CheckEligiblity_History unless an identical row already exists, and onResume uses the static
 * pendingAction and pendingHistoryId to refill the form from one stored row or to clear it.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import app.util.AppHelper;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;

import app.ads.AdManager;
import androidx.appcompat.app.AppCompatActivity;
import loan.EmiCalculator;
import app.database.LoanHistoryDatabase;
import app.emi.listeners.EligibilityAmountTextWatcher;
import app.emi.listeners.EligibilityClickListener;
import model.EligibilityEntry;
import app.ui.ItemSelectedListener;
import tasks.HomeDelayedRunnable;
import util.CurrencyFormatter;

import java.util.ArrayList;
import java.util.List;

public class EMICheck_EligiblityActivity extends AppCompatActivity {
    public LoanHistoryDatabase databaseHelper;
    public AppCompatSpinner salaryPerSpinner, agreementPerSpinner, propertyPerSpinner;
    /**
     * Shared across instances because it is static. onResume acts only when this equals
     * EligibleLogBtnPressed, ignoring case, and then resets it to empty so later resumes do not
     * reload the row again.
     */
    public static String pendingAction = "";
    /**
     * History row to load when pendingAction asks for one. Zero means there is no row, and
     * onResume clears the form instead. onResume reads this value but never resets it.
     */
    public static int pendingHistoryId = 0;
    public EditText existingEmiInput, newEmiInput, interestRateInput, yearInput, salaryInput, propertyValueInput, agreementValueInput, eligibleEmiInput;
    public TextView eligibleLoanView, loanAmountView, salaryLoanView, propertyLoanView, agreementLoanView, newEmiText, infoTextView;
    public ImageView salaryHelpIcon, clearIcon, historyIcon, shareButton;
    /**
     * Created with argument 1 in onCreate and used for the EMI on a loan of 100000.
     * calculateEligibility creates a second instance the same way to get the EMI of the chosen
     * loan amount.
     */
    public EmiCalculator emiCalculator;

    public ScrollView resultScrollView;
    public LinearLayout resultLayout;
    public String statusText;
    /**
     * Rebuilt on every calculation that passes validation, from the current field and view texts.
     * It holds the row that is matched against history and inserted, plus newEmi, which is not
     * stored.
     */
    public EligibilityEntry eligibilityEntry;
    public AdManager adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_emicheck_eligibility);
        super.onCreate(savedInstanceState);
        // Kept for onBackPressed, which passes it to AppHelper.finishWithAd.
        adManager = new AdManager();

        ImageView backButton = findViewById(R.id.imageviewBack);
        backButton.setOnClickListener(new EligibilityClickListener(this,0));

        salaryHelpIcon = findViewById(R.id.salary_help_icon);

        clearIcon = findViewById(R.id.clear_all_icon);
        historyIcon = findViewById(R.id.history_icon);
        LinearLayout emiFrameLayout = findViewById(R.id.linearLayoutMain);
        resultLayout = findViewById(R.id.result_layout);
        // Results stay hidden until calculateEligibility gets past validation, and resetForm hides
        // them again.
        resultLayout.setVisibility(View.GONE);
        shareButton = findViewById(R.id.share_button);
        //for agreement value
        agreementValueInput = findViewById(R.id.agreement_value);
        agreementPerSpinner = findViewById(R.id.upto_percent_spinner_agreement);
        resultScrollView = findViewById(R.id.resultScrollView);
        salaryLoanView = findViewById(R.id.salary_eligibility);
        propertyLoanView = findViewById(R.id.property_eligibility);
        agreementLoanView = findViewById(R.id.agreement_eligibility);
        loanAmountView = findViewById(R.id.min_loan_amount);
        eligibleLoanView = findViewById(R.id.eligible_loan_amount);
        newEmiText = findViewById(R.id.new_emi_text);

        // Opened here and closed in onDestroy. onResume and calculateEligibility query its
        // database field directly, so both rely on onCreate having run first.
        databaseHelper= new LoanHistoryDatabase(this, 0);
        emiCalculator = new EmiCalculator(1);

        salaryInput = findViewById(R.id.net_salary);
        eligibleEmiInput = findViewById(R.id.eligible_emi);
        existingEmiInput = findViewById(R.id.existing_emi);
        newEmiInput = findViewById(R.id.new_emi);
        interestRateInput = findViewById(R.id.interest_rate);
        yearInput = findViewById(R.id.Tenure);
        salaryPerSpinner = findViewById(R.id.upto_percent_spinner_salary);
        infoTextView = findViewById(R.id.info_text_eligibility);
        agreementValueInput = findViewById(R.id.agreement_value);
        agreementPerSpinner = findViewById(R.id.upto_percent_spinner_agreement);
        propertyValueInput = findViewById(R.id.property_value);
        propertyPerSpinner = findViewById(R.id.upto_percent_spinner_property);

        // Each click listener gets this activity and its own integer, from 0 for back through 4
        // for share, so one listener class serves all five views.
        salaryHelpIcon.setOnClickListener(new EligibilityClickListener(this, 1));
        historyIcon.setOnClickListener(new EligibilityClickListener(this, 2));
        clearIcon.setOnClickListener(new EligibilityClickListener(this, 3));

        // Set up the agreement per spinner with a specific array
        String[] agreementItems = new String[]{ "80", "90", "100", "110", "120", "130", "140", "144", "150", "160", "170", "180", "190", "200" };
        // A Spinner selects its first item by default, so the agreement percentage used in the
        // calculation is 80 until the user or onResume changes it. setPrompt only sets the title
        // of the choice dialog.
        ArrayAdapter<String> agreementAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, agreementItems);
        agreementPerSpinner.setAdapter(agreementAdapter);
        agreementPerSpinner.setPrompt("" + agreementItems[0]);

        // Set up the salary per spinner with a specific array
        String[] salaryItems = new String[]{ "35", "40", "45", "50", "55", "60", "65", "70", "75", "80", "85", "90", "95" };
        // The selected salary percentage is read by calculateEligibility only to store it in the
        // history row. It does not enter the loan arithmetic.
        ArrayAdapter<String> salaryAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, salaryItems);
        salaryPerSpinner.setAdapter(salaryAdapter);
        salaryPerSpinner.setPrompt("" + salaryItems[0]);

        // Salary and existing EMI get separate watcher instances, told apart by 0 and 1, and the
        // salary spinner gets a selection listener. The property and agreement spinners get no
        // listener here.
        salaryInput.addTextChangedListener(new EligibilityAmountTextWatcher(this,0));
        existingEmiInput.addTextChangedListener(new EligibilityAmountTextWatcher(this,1));
        salaryPerSpinner.setOnItemSelectedListener(new ItemSelectedListener(this,1));

        // Set up the property per spinner with a specific array
        String[] propertyItems = new String[]{ "60", "65", "70", "75", "80", "85", "90", "95", "100"  };
        // Property percentages run from 60 to 100 in steps of 5, so the property limit is never
        // more than the entered property value.
        ArrayAdapter<String> propertyAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, propertyItems);
        propertyPerSpinner.setAdapter(propertyAdapter);
        propertyPerSpinner.setPrompt("" + propertyItems[0]);

        shareButton.setOnClickListener(new EligibilityClickListener(this,4));
    }

    // Loads a history entry back into the form, or clears the form
    @Override
    public final void onResume() {
        if (pendingAction.equalsIgnoreCase("EligibleLogBtnPressed")) {
            if (pendingHistoryId!=0) {
                List<EligibilityEntry> emiCalcDetails = new ArrayList<>();
                // The id is an int joined into the SQL text, so the query matches only rows with
                // that HistoryID, and only the first of them is read.
                Cursor cursor = databaseHelper.database.rawQuery("Select * from MST_CheckEligiblity_History where HistoryID = " + pendingHistoryId, null);
                // Each column is looked up by name and copied only when getColumnIndex returns 0
                // or more. A missing column leaves that field of the entry unset.
                if (cursor.moveToFirst()) {
                    EligibilityEntry entry = new EligibilityEntry();
                    int columnIndex = cursor.getColumnIndex("HistoryID");
                    if (columnIndex >= 0) {
                        cursor.getInt(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("Salary");
                    if (columnIndex >= 0) {
                        entry.salary = cursor.getString(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("SalaryPer");
                    if (columnIndex >= 0) {
                        entry.salaryPercent = cursor.getString(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("EligibleEmi");
                    if (columnIndex >= 0) {
                        entry.eligibleEmi = cursor.getString(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("ExistingEmi");
                    if (columnIndex >= 0) {
                        entry.existingEmi = cursor.getString(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("NewPossibleEmi");
                    if (columnIndex >= 0) {
                        entry.newPossibleEmi = cursor.getString(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("InterestRate");
                    if (columnIndex >= 0) {
                        entry.interestRate = cursor.getString(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("Year");
                    if (columnIndex >= 0) {
                        entry.year = cursor.getString(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("PropertyValue");
                    if (columnIndex >= 0) {
                        entry.propertyValue = cursor.getString(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("PropertyPer");
                    if (columnIndex >= 0) {
                        entry.propertyPercent = cursor.getString(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("AgreementValue");
                    if (columnIndex >= 0) {
                        entry.agreementValue = cursor.getString(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("AgreementPer");
                    if (columnIndex >= 0) {
                        entry.agreementPercent = cursor.getString(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("LoanBasedOnSalary");
                    if (columnIndex >= 0) {
                        entry.loanBasedOnSalary = cursor.getString(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("LoanBasedOnProperty");
                    if (columnIndex >= 0) {
                        entry.loanBasedOnProperty = cursor.getString(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("LoanBasedOnAgreement");
                    if (columnIndex >= 0) {
                        entry.loanBasedOnAgreement = cursor.getString(columnIndex);
                    }
                    columnIndex = cursor.getColumnIndex("Minimum");
                    if (columnIndex >= 0) {
                        entry.minimum = cursor.getString(columnIndex);
                    }
                    emiCalcDetails.add(entry);
                }
                // Closed before the fields are refilled. The list holds at most one entry, and it
                // is read back through get(0).
                cursor.close();

                // Stored amounts go through CurrencyFormatter with the rupee sign before they are
                // put back into the fields. Rate and year are restored exactly as stored.
                salaryInput.setText(CurrencyFormatter.formatAmount(emiCalcDetails.get(0).salary, "\u20b9"));
                // The saved percentages are restored as spinner prompts, and their items are
                // selected, so the recalculation uses them.
                salaryPerSpinner.setPrompt(emiCalcDetails.get(0).salaryPercent);
                // The position is found by matching the stored string against the adapter's items.
                // For example, "50" in the salary list is at index 3, after 35, 40 and 45.
                salaryPerSpinner.setSelection(((ArrayAdapter<String>) salaryPerSpinner.getAdapter()).getPosition(emiCalcDetails.get(0).salaryPercent));
                eligibleEmiInput.setText(CurrencyFormatter.formatAmount(emiCalcDetails.get(0).eligibleEmi, "\u20b9"));
                String existingEmi=emiCalcDetails.get(0).existingEmi;
                // An empty stored existing EMI is shown as a formatted 0, so the field is not left
                // blank after a reload.
                if (existingEmi.equalsIgnoreCase("")||existingEmi.length()==0) {
                    existingEmiInput.setText(CurrencyFormatter.formatAmount("0", "\u20b9"));
                } else {
                    existingEmiInput.setText(CurrencyFormatter.formatAmount(existingEmi, "\u20b9"));
                }
                newEmiInput.setText(CurrencyFormatter.formatAmount(emiCalcDetails.get(0).newPossibleEmi, "\u20b9"));
                interestRateInput.setText(emiCalcDetails.get(0).interestRate);
                yearInput.setText(emiCalcDetails.get(0).year);
                propertyValueInput.setText(CurrencyFormatter.formatAmount(emiCalcDetails.get(0).propertyValue, "\u20b9"));
                propertyPerSpinner.setPrompt(emiCalcDetails.get(0).propertyPercent);
                propertyPerSpinner.setSelection(((ArrayAdapter<String>) propertyPerSpinner.getAdapter()).getPosition(emiCalcDetails.get(0).propertyPercent));
                agreementValueInput.setText(CurrencyFormatter.formatAmount(emiCalcDetails.get(0).agreementValue, "\u20b9"));
                agreementPerSpinner.setPrompt(emiCalcDetails.get(0).agreementPercent);
                agreementPerSpinner.setSelection(((ArrayAdapter<String>) agreementPerSpinner.getAdapter()).getPosition(emiCalcDetails.get(0).agreementPercent));

                // Recalculating repeats validation and the history duplicate check before any
                // insert.
                calculateEligibility();

            } else {
                // A pending action with id 0 clears all inputs and results.
                resetForm();
            }
            // Cleared only inside this branch, so any other value of pendingAction stays as it is.
            pendingAction = "";
        }
        super.onResume();
    }

    public final void calculateEligibility() {
        // Set by each failing check except salary. Every failing field gets its error and focus,
        // so focus ends on the last failing check in code order: agreement, property, year,
        // interest, then salary.
        boolean validation = false;
        if (agreementValueInput.getText().length() == 0) {
            agreementValueInput.setError("Enter Document Value");
            agreementValueInput.requestFocus();
            validation = true;
        }

        if (propertyValueInput.getText().length() == 0) {
            propertyValueInput.setError("Enter Property Value");
            propertyValueInput.requestFocus();
            validation = true;
        }

        if (yearInput.getText().length() == 0) {
            yearInput.setError("Enter Year");
            yearInput.requestFocus();
            validation = true;
        }
        // A lone dot is rejected separately because the field is not empty yet holds no number to
        // parse as a rate.
        if (interestRateInput.getText().toString().equals(".")) {
            interestRateInput.setError("Can't Enter Dot Only");
            interestRateInput.requestFocus();
            validation = true;
        } else if (interestRateInput.getText().length() == 0) {
            interestRateInput.setError("Enter Interest Rate");
            interestRateInput.requestFocus();
            validation = true;
        }

        // An empty salary stops the calculation through this else, not through validation. Salary
        // is required, but its value is not used in the arithmetic below.
        if (salaryInput.getText().length() == 0) {
            salaryInput.setError("Enter Salary");
            salaryInput.requestFocus();
        } else {
            if (!validation) {
                // Commas are removed from amount texts so Double.parseDouble can read them. For
                // example, 25,000 becomes 25000.
                String emiStr = newEmiInput.getText().toString().replaceAll(",", "");
                String interest = interestRateInput.getText().toString();
                // Tenure is counted in months, so 20 years becomes 240.
                int tenure = Integer.parseInt(yearInput.getText().toString()) * 12;  // Convert years to months
                String propertyValueStr = propertyValueInput.getText().toString().replaceAll(",", "");
                String propertyPercentStr = propertyPerSpinner.getSelectedItem().toString();
                String agreementDocValueStr = agreementValueInput.getText().toString().replaceAll(",", "");
                String agreementPercentStr = agreementPerSpinner.getSelectedItem().toString();

                // Reference principal: knowing the EMI for 100000 lets any EMI be scaled to the
                // loan it can repay.
                int princ = 100000;
                resultLayout.setVisibility(View.VISIBLE);

                // Calculate the final property value after applying the property percentage
                double emi = Double.parseDouble(emiStr);
                double propertyValue = Double.parseDouble(propertyValueStr);
                double propertyPercentage = Double.parseDouble(propertyPercentStr);
                // The property limit is value times percent over 100. For example, 3000000 at 80
                // gives 2400000.0.
                double propertyVal = (propertyValue * propertyPercentage) / 100.0;
                propertyLoanView.setText("\u20b9"+CurrencyFormatter.formatAmount(String.valueOf(propertyVal), "\u20b9"));
                // Calculate the final agreement value after applying the agreement percentage
                double agreementValue = Double.parseDouble(agreementDocValueStr);
                double agreementPercentage = Double.parseDouble(agreementPercentStr);
                // The document limit follows the same rule. For example, 2000000 at 120 gives
                // 2400000.0.
                double agreementDocVal = (agreementValue * agreementPercentage) / 100.0;
                agreementLoanView.setText("\u20b9"+CurrencyFormatter.formatAmount(String.valueOf(agreementDocVal), "\u20b9"));

                // EMI for a loan of 100000 at the entered rate and tenure
                String eligibleLoan = emiCalculator.formatEmiFromStrings(String.valueOf(princ), String.valueOf(tenure), interest);
                // A "0" or empty result means there is no usable EMI per 100000. In that case the
                // salary limit and the minimum show ₹0, the division below is skipped, and
                // eligibleLoanView keeps its previous text.
                if (eligibleLoan.equalsIgnoreCase("0")||eligibleLoan.length()==0) {
                    salaryLoanView.setText("₹0");
                    loanAmountView.setText("₹0");
                } else {
                    eligibleLoanView.setText("\u20b9"+CurrencyFormatter.formatAmount(eligibleLoan, "\u20b9"));
                    double eligibleLoanValue = Double.parseDouble(eligibleLoan);
                    // This is the loan the entered new EMI can service. If the EMI per 100000 came
                    // back as 1000 and the new EMI is 25000, then 25000 × 100000 / 1000 gives
                    // 2500000.0.
                    double eligibleSalary = (emi * princ) / eligibleLoanValue;
                    salaryLoanView.setText("\u20b9"+CurrencyFormatter.formatAmount(String.valueOf(eligibleSalary), "\u20b9"));

                    // The loan amount is the smallest of the three limits
                    if (eligibleSalary < agreementDocVal && eligibleSalary < propertyVal) {
                        loanAmountView.setText("\u20b9"+CurrencyFormatter.formatAmount(String.valueOf(eligibleSalary), "\u20b9"));
                        } else if (agreementDocVal <= eligibleSalary && agreementDocVal <= propertyVal) {
                        loanAmountView.setText("\u20b9"+CurrencyFormatter.formatAmount(String.valueOf(agreementDocVal), "\u20b9"));
                    } else if (propertyVal < eligibleSalary && propertyVal < agreementDocVal) {
                        loanAmountView.setText("\u20b9"+CurrencyFormatter.formatAmount(String.valueOf(propertyVal), "\u20b9"));
                    } else {
                        // Reached only when the salary and property limits are equal and both
                        // below the document limit, so showing the salary value still shows the
                        // minimum.
                        loanAmountView.setText("\u20b9"+CurrencyFormatter.formatAmount(String.valueOf(eligibleSalary), "\u20b9"));
                    }
                }

                EmiCalculator emiCalculator = new EmiCalculator(1);
                // The principal is read back from the minimum view with the rupee sign removed.
                // This EMI is therefore for whichever limit was shown, or for 0 when the EMI per
                // 100000 was zero.
                String principal = loanAmountView.getText().toString().replace("\u20b9", "").trim();
                String time = "" + tenure;
                String rate = interest;
                String calculatedEmi = emiCalculator.formatEmiFromStrings(principal, time, rate);
                calculatedEmi = CurrencyFormatter.formatAmount(calculatedEmi, "\u20b9");
                // The ")" added here is removed again when the label is copied into newEmi below.
                newEmiText.setText("\u20b9"+calculatedEmi+" )");

                eligibilityEntry = new EligibilityEntry();
                // Salary and new possible EMI are stored with a leading rupee sign, while the
                // other inputs are stored exactly as their fields show them.
                eligibilityEntry.salary = "\u20b9"+salaryInput.getText().toString();
                eligibilityEntry.salaryPercent = salaryPerSpinner.getSelectedItem().toString();
                eligibilityEntry.eligibleEmi = eligibleEmiInput.getText().toString();
                eligibilityEntry.existingEmi = existingEmiInput.getText().toString();
                eligibilityEntry.newPossibleEmi = "\u20b9"+newEmiInput.getText().toString();
                eligibilityEntry.interestRate = interestRateInput.getText().toString();
                eligibilityEntry.year = yearInput.getText().toString();
                eligibilityEntry.propertyValue = propertyValueInput.getText().toString();
                eligibilityEntry.propertyPercent = propertyPerSpinner.getSelectedItem().toString();
                eligibilityEntry.agreementValue = agreementValueInput.getText().toString();
                eligibilityEntry.agreementPercent = agreementPerSpinner.getSelectedItem().toString();
                eligibilityEntry.loanBasedOnSalary= salaryLoanView.getText().toString();
                eligibilityEntry.loanBasedOnProperty= propertyLoanView.getText().toString();
                eligibilityEntry.loanBasedOnAgreement= agreementLoanView.getText().toString();
                eligibilityEntry.minimum= loanAmountView.getText().toString();
                eligibilityEntry.newEmi= newEmiText.getText().toString().replace(")","");

                EligibilityEntry entry = eligibilityEntry;
                // Only store the calculation if the same entry is not already in the history
                Cursor duplicates = databaseHelper.database.rawQuery("Select * From MST_CheckEligiblity_History Where Salary = ?"
                        + " and SalaryPer = ? and EligibleEmi = ? and ExistingEmi = ?"
                        + " and NewPossibleEmi = ? and InterestRate = ? and Year = ?"
                        + " and PropertyValue = ? and PropertyPer = ? and AgreementValue = ?"
                        + " and AgreementPer = ? and LoanBasedOnSalary = ?"
                        + " and LoanBasedOnProperty = ? and LoanBasedOnAgreement = ?"
                        + " and Minimum = ?", new String[]{entry.salary, entry.salaryPercent, entry.eligibleEmi,
                        entry.existingEmi, entry.newPossibleEmi, entry.interestRate, entry.year, entry.propertyValue,
                        entry.propertyPercent, entry.agreementValue, entry.agreementPercent, entry.loanBasedOnSalary,
                        entry.loanBasedOnProperty, entry.loanBasedOnAgreement, entry.minimum});
                // The placeholders bind all fifteen values as strings. A row counts as a duplicate
                // only when every column matches exactly, including the formatted result texts.
                int duplicateCount = duplicates.getCount();
                duplicates.close();
                if (duplicateCount <= 0) {
                    ContentValues values = new ContentValues();
                    // The new id is one more than the count returned by getRecordCount. For
                    // example, 7 reported records give HistoryID 8.
                    values.put("HistoryID", Integer.valueOf(databaseHelper.getRecordCount() + 1));
                    values.put("Salary", entry.salary);
                    values.put("SalaryPer", entry.salaryPercent);
                    values.put("EligibleEmi", entry.eligibleEmi);
                    values.put("ExistingEmi", entry.existingEmi);
                    values.put("NewPossibleEmi", entry.newPossibleEmi);
                    values.put("InterestRate", entry.interestRate);
                    values.put("Year", entry.year);
                    values.put("PropertyValue", entry.propertyValue);
                    values.put("PropertyPer", entry.propertyPercent);
                    values.put("AgreementValue", entry.agreementValue);
                    values.put("AgreementPer", entry.agreementPercent);
                    values.put("LoanBasedOnSalary", entry.loanBasedOnSalary);
                    values.put("LoanBasedOnProperty", entry.loanBasedOnProperty);
                    values.put("LoanBasedOnAgreement", entry.loanBasedOnAgreement);
                    values.put("Minimum", entry.minimum);
                    // newEmi is not written to the row, so a reload from history recomputes it
                    // from the restored inputs.
                    databaseHelper.database.insert("MST_CheckEligiblity_History", null, values);
                }

                // post queues the runnable on the UI thread. It runs after this method returns,
                // once the result layout made visible above can be laid out.
                resultScrollView.post(new HomeDelayedRunnable(this, 13));
            }
        }
    }

    /**
     * Clears every text input, the field errors and the result texts, then hides the results. The
     * spinners get new prompts but keep their current selections, and the new EMI label is left as
     * it was.
     */
    public final void resetForm() {
        salaryInput.setText("");
        salaryInput.setError(null);
        eligibleEmiInput.setText("");
        existingEmiInput.setText("");
        newEmiInput.setText("");
        interestRateInput.setText("");
        interestRateInput.setError(null);
        yearInput.setText("");
        yearInput.setError(null);
        propertyValueInput.setText("");
        propertyValueInput.setError(null);
        agreementValueInput.setText("");
        agreementValueInput.setError(null);
        resultLayout.setVisibility(View.GONE);
        salaryLoanView.setText("");
        propertyLoanView.setText("");
        agreementLoanView.setText("");
        loanAmountView.setText("");
        eligibleLoanView.setText("");
        salaryPerSpinner.setPrompt("50");
        agreementPerSpinner.setPrompt("80");
        propertyPerSpinner.setPrompt("60");
    }

    @Override
    public final void onBackPressed() {
        // Default back handling runs first, then the ad manager created in onCreate is passed to
        // AppHelper.finishWithAd.
        super.onBackPressed();
        AppHelper.finishWithAd(this, adManager);
    }

    @Override
    public final void onDestroy() {
        // Closes the helper opened in onCreate, so nothing may query databaseHelper after this
        // point.
        super.onDestroy();
        databaseHelper.close();
    }
}
