package app.emi.listeners;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.work.AppHelper;

import app.database.LoanHistoryDatabase;
import util.CurrencyFormatter;
import app.async.TextJoiner;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIEditProfileActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMILoanDetailsActivity;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Handles every click on the edit-loan screen. The mode passed at construction picks the action: 0
 * validates and saves, 1 goes back, 2 opens the loan date picker, and any other value opens the
 * EMI date picker.
 */
public final class LoanSaveClickListener implements View.OnClickListener {
    public final int mode;
    public final EMIEditProfileActivity activity;

    public LoanSaveClickListener(EMIEditProfileActivity eMIEditProfileActivity, int i) {
        this.mode = i;
        this.activity = eMIEditProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        int i;
        EMIEditProfileActivity eMIEditProfileActivity = this.activity;
        // Each mode returns from its own case, so no case falls through into the next one.
        switch (this.mode) {
            case 0:
                ((InputMethodManager) eMIEditProfileActivity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Every check below runs even after an earlier one fails, so all invalid fields
                // get an error at once. The flag i only ends at 1 when none of them cleared it.
                if (eMIEditProfileActivity.loanDateInput.getText().toString().equals("")) {
                    eMIEditProfileActivity.loanDateInput.setError("Select loan date");
                    eMIEditProfileActivity.loanDateInput.isFocusable();
                    eMIEditProfileActivity.loanDateInput.requestFocus();
                    // Opens the date picker right away, so the user can pick a date without
                    // tapping the empty field again.
                    eMIEditProfileActivity.loanDateInput.callOnClick();
                    i = 0;
                } else {
                    i = 1;
                }
                if (eMIEditProfileActivity.emiDateInput.getText().toString().equals("")) {
                    eMIEditProfileActivity.emiDateInput.setError("Select EMI date");
                    eMIEditProfileActivity.emiDateInput.isFocusable();
                    // This moves focus to the loan date field, not the EMI date field.
                    eMIEditProfileActivity.loanDateInput.requestFocus();
                    eMIEditProfileActivity.emiDateInput.callOnClick();
                    i = 0;
                }
                if (eMIEditProfileActivity.loanNameInput.getText().toString().equals("")) {
                    eMIEditProfileActivity.loanNameInput.setError("Select loan name");
                    eMIEditProfileActivity.loanNameInput.isFocusable();
                    eMIEditProfileActivity.loanNameInput.requestFocus();
                    i = 0;
                }
                // An empty amount, a bare "." and a value of zero or less are each rejected.
                // Commas are stripped before parsing, so "1,00,000" reads as 100000.0.
                if (TextUtils.isEmpty(AppHelper.stripNonNumeric(eMIEditProfileActivity.loanAmountInput.getText().toString()))) {
                    eMIEditProfileActivity.loanAmountInput.setError("Enter Loan Amount");
                    eMIEditProfileActivity.loanAmountInput.isFocusable();
                    eMIEditProfileActivity.loanAmountInput.requestFocus();
                    i = 0;
                } else if (eMIEditProfileActivity.loanAmountInput.getText().toString().equals(".")) {
                    eMIEditProfileActivity.loanAmountInput.setError("Enter valid value");
                    eMIEditProfileActivity.loanAmountInput.isFocusable();
                    eMIEditProfileActivity.loanAmountInput.requestFocus();
                    i = 0;
                } else {
                    String amountValue = eMIEditProfileActivity.loanAmountInput.getText().toString().replaceAll(",", "");
                    // If the text still has other characters after the commas are removed,
                    // parseDouble throws NumberFormatException. Nothing here catches it.
                    double parseDouble = amountValue.equalsIgnoreCase("") ? 0.0d : Double.parseDouble(amountValue);
                    if (parseDouble <= 0.0d) {
                        eMIEditProfileActivity.loanAmountInput.setError("Enter the value more than zero");
                        eMIEditProfileActivity.loanAmountInput.isFocusable();
                        eMIEditProfileActivity.loanAmountInput.requestFocus();
                        i = 0;
                    }
                }
                if (TextUtils.isEmpty(eMIEditProfileActivity.tenureInput.getText())) {
                    eMIEditProfileActivity.tenureInput.setError("Enter Tenure");
                    eMIEditProfileActivity.tenureInput.isFocusable();
                    eMIEditProfileActivity.tenureInput.requestFocus();
                    i = 0;
                } else if (eMIEditProfileActivity.tenureInput.getText().toString().equals(".")) {
                    eMIEditProfileActivity.tenureInput.setError("Enter valid value");
                    eMIEditProfileActivity.tenureInput.isFocusable();
                    eMIEditProfileActivity.tenureInput.requestFocus();
                    i = 0;
                } else {
                    String tenureValue = eMIEditProfileActivity.tenureInput.getText().toString();
                    // The tenure is parsed as typed, with no comma stripping, so any grouping
                    // separator here makes the parse throw.
                    if ((tenureValue.equalsIgnoreCase("") ? 0.0d : Double.parseDouble(tenureValue)) <= 0.0d) {
                        eMIEditProfileActivity.tenureInput.setError("Enter the value greater than zero");
                        eMIEditProfileActivity.tenureInput.isFocusable();
                        eMIEditProfileActivity.tenureInput.requestFocus();
                        i = 0;
                    }
                }
                // The interest checks never clear i. Instead they fall through to the focus
                // request below and return, so a bad rate blocks saving without touching the flag.
                if (TextUtils.isEmpty(eMIEditProfileActivity.interestRateInput.getText())) {
                    eMIEditProfileActivity.interestRateInput.setError("Enter Interest Rate");
                } else if (eMIEditProfileActivity.interestRateInput.getText().toString().equals(".")) {
                    eMIEditProfileActivity.interestRateInput.setError("Enter valid value");
                } else {
                    String interestValue = eMIEditProfileActivity.interestRateInput.getText().toString();
                    if ((interestValue.equalsIgnoreCase("") ? 0.0d : Double.parseDouble(interestValue)) <= 0.0d) {
                        eMIEditProfileActivity.interestRateInput.setError("Enter the value between 0 to 100");
                    } else if (i == 0) {
                        return;
                    } else {
                        // The EMI is recalculated first, so emiResult matches the current inputs
                        // before it is stored.
                        eMIEditProfileActivity.calculateEmi();
                        eMIEditProfileActivity.amountText = CurrencyFormatter.format(eMIEditProfileActivity.loanAmountInput.getText().toString().trim(), eMIEditProfileActivity.currencySymbol);
                        eMIEditProfileActivity.interestText = eMIEditProfileActivity.interestRateInput.getText().toString().trim();
                        eMIEditProfileActivity.tenureText = eMIEditProfileActivity.tenureInput.getText().toString().trim();
                        eMIEditProfileActivity.loanNameText = eMIEditProfileActivity.loanNameInput.getText().toString().trim();
                        eMIEditProfileActivity.bankNameText = eMIEditProfileActivity.bankNameInput.getText().toString().trim();
                        eMIEditProfileActivity.accountNumberText = eMIEditProfileActivity.loanAccountInput.getText().toString().trim();
                        if (eMIEditProfileActivity.accountNumberText.length() != 0) {
                            // A non-empty account number is stored wrapped with a leading space,
                            // for example "1234" becomes " (1234)". An empty one stays empty.
                            eMIEditProfileActivity.accountNumberText = TextJoiner.join(new StringBuilder(" ("), eMIEditProfileActivity.accountNumberText, ")");
                        }
                        String feeValue = eMIEditProfileActivity.processingFeeInput.getText().toString().trim();
                        if (feeValue.length() == 0) {
                            // An empty processing fee is stored as the plain string "0" rather
                            // than going through CurrencyFormatter.
                            eMIEditProfileActivity.processingFeeText = "0";
                        } else {
                            eMIEditProfileActivity.processingFeeText = CurrencyFormatter.format(feeValue, eMIEditProfileActivity.currencySymbol);
                        }
                        String totalInterestValue = eMIEditProfileActivity.totalInterestInput.getText().toString();
                        // Only "$", "₹" and spaces are removed from the displayed total interest
                        // before it is reformatted. Any other currency symbol is left in place.
                        String cleanedTotalInterest = totalInterestValue.replaceAll("\\$", "").replaceAll("\\₹", "").replaceAll(" ", "");
                        eMIEditProfileActivity.totalInterestText = CurrencyFormatter.format(cleanedTotalInterest, eMIEditProfileActivity.currencySymbol);
                        eMIEditProfileActivity.loanDateText = eMIEditProfileActivity.loanDateInput.getText().toString().trim();
                        eMIEditProfileActivity.emiDateText = eMIEditProfileActivity.emiDateInput.getText().toString().trim();
                        LoanHistoryDatabase loanHistoryDatabase = new LoanHistoryDatabase(eMIEditProfileActivity, 1);
                        // The loanId value "saveLone" marks a new loan and leads to an insert. Any
                        // other value updates the row pointed to by loanCursor.
                        if (eMIEditProfileActivity.loanId.equalsIgnoreCase("saveLone")) {
                            StringBuilder emiBuilder = new StringBuilder();
                            // The money columns are stored as display text with the currency
                            // symbol prefixed, for example "₹ 12,345", not as numbers.
                            emiBuilder.append(eMIEditProfileActivity.currencySymbol);
                            emiBuilder.append(" ");
                            emiBuilder.append(eMIEditProfileActivity.emiResult);
                            String emiText = emiBuilder.toString();
                            StringBuilder amountBuilder = new StringBuilder();
                            amountBuilder.append(eMIEditProfileActivity.currencySymbol);
                            amountBuilder.append(" ");
                            amountBuilder.append(eMIEditProfileActivity.amountText);
                            String amountText = amountBuilder.toString();
                            String tenureText = eMIEditProfileActivity.tenureText;
                            String interestText = eMIEditProfileActivity.interestText;
                            String loanNameText = eMIEditProfileActivity.loanNameText;
                            String bankNameText = eMIEditProfileActivity.bankNameText;
                            String accountNoText = eMIEditProfileActivity.accountNumberText;
                            StringBuilder feeBuilder = new StringBuilder();
                            feeBuilder.append(eMIEditProfileActivity.currencySymbol);
                            feeBuilder.append(" ");
                            feeBuilder.append(eMIEditProfileActivity.processingFeeText);
                            String feeText = feeBuilder.toString();
                            StringBuilder totalInterestBuilder = new StringBuilder();
                            totalInterestBuilder.append(eMIEditProfileActivity.currencySymbol);
                            totalInterestBuilder.append(" ");
                            totalInterestBuilder.append(eMIEditProfileActivity.totalInterestText);
                            String totalInterestText = totalInterestBuilder.toString();
                            String loanDateText = eMIEditProfileActivity.loanDateText;
                            String emiDateText = eMIEditProfileActivity.emiDateText;
                            String currencyText = eMIEditProfileActivity.currencySymbol;
                            String advanceFlag = eMIEditProfileActivity.isAdvance;
                            try {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("Emi", emiText);
                                contentValues.put("Amount", amountText);
                                contentValues.put("Tenure", tenureText);
                                contentValues.put("Interest", interestText);
                                contentValues.put("Loanname", loanNameText);
                                contentValues.put("Bankname", bankNameText);
                                contentValues.put("Loanacno", accountNoText);
                                contentValues.put("Processfee", feeText);
                                contentValues.put("Totalinterest", totalInterestText);
                                contentValues.put("Loandate", loanDateText);
                                contentValues.put("Emidate", emiDateText);
                                contentValues.put("CurrencyType", currencyText);
                                contentValues.put("isAdvance", advanceFlag);
                                // If the insert fails, the exception is only printed, and the
                                // success toast below still appears.
                                loanHistoryDatabase.database.insert("Data", null, contentValues);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(eMIEditProfileActivity.getBaseContext(), "Loan details save successfully ", 0).show();
                        } else {
                            String emiValue = eMIEditProfileActivity.emiResult;
                            Cursor cursor = eMIEditProfileActivity.loanCursor;
                            // If the cursor has no _ID column, nothing is updated, yet the screen
                            // still finishes with RESULT_OK.
                            int columnIndex = cursor.getColumnIndex(BaseColumns._ID);
                            if (columnIndex >= 0) {
                                int parseInt = Integer.parseInt(cursor.getString(columnIndex));
                                String emiText = eMIEditProfileActivity.currencySymbol + " " + emiValue;
                                String amountText = eMIEditProfileActivity.currencySymbol + " " + eMIEditProfileActivity.amountText;
                                String tenureText = eMIEditProfileActivity.tenureText;
                                String interestText = eMIEditProfileActivity.interestText;
                                String loanNameText = eMIEditProfileActivity.loanNameText;
                                String bankNameText = eMIEditProfileActivity.bankNameText;
                                String accountNoText = eMIEditProfileActivity.accountNumberText;
                                String feeText = eMIEditProfileActivity.currencySymbol + " " + eMIEditProfileActivity.processingFeeText;
                                String totalInterestText = eMIEditProfileActivity.currencySymbol + " " + eMIEditProfileActivity.totalInterestText;
                                String loanDateText = eMIEditProfileActivity.loanDateText;
                                String emiDateText = eMIEditProfileActivity.emiDateText;
                                String currencyText = eMIEditProfileActivity.currencySymbol;
                                try {
                                    // The update leaves the isAdvance column unchanged, unlike the
                                    // insert, which writes it. The WHERE clause uses a column
                                    // named id, while the row's index is read from
                                    // BaseColumns._ID.
                                    loanHistoryDatabase.database.execSQL("Update Data set Emi = ?,Amount = ?,Tenure = ?,Interest = ?,Loanname = ? ,Bankname = ? ,Loanacno = ? ,Processfee = ? , Totalinterest= ? , Loandate= ? , Emidate= ? ,CurrencyType = ? WHERE id = ?",
                                            new Object[]{emiText, amountText, tenureText, interestText, loanNameText, bankNameText, accountNoText, feeText, totalInterestText, loanDateText, emiDateText, currencyText, String.valueOf(parseInt)});
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(eMIEditProfileActivity.getBaseContext(), "Loan details update successfully ", 0).show();
                            }
                        }
                        Intent intent = new Intent();
                        // The extra holds the Class object of EMILoanDetailsActivity, which is
                        // stored as a Serializable.
                        intent.putExtra("result", EMILoanDetailsActivity.class);
                        // A result code of -1 equals Activity.RESULT_OK.
                        eMIEditProfileActivity.setResult(-1, intent);
                        eMIEditProfileActivity.finish();
                        return;
                    }
                }
                // Reached only when an interest-rate check failed.
                eMIEditProfileActivity.interestRateInput.isFocusable();
                eMIEditProfileActivity.interestRateInput.requestFocus();
                return;
            case 1:
                eMIEditProfileActivity.onBackPressed();
                return;
            case 2:
                Date date = new Date();
                try {
                    // If the field cannot be parsed, date keeps its default of the current time,
                    // so the picker opens on today.
                    date = eMIEditProfileActivity.dateFormat.parse(eMIEditProfileActivity.loanDateInput.getText() + "");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar instance = Calendar.getInstance();
                instance.setTime(date);
                // Calendar field 5 is DAY_OF_MONTH, 2 is MONTH (zero-based) and 1 is YEAR.
                eMIEditProfileActivity.selectedDay = instance.get(5);
                eMIEditProfileActivity.selectedMonth = instance.get(2);
                eMIEditProfileActivity.selectedYear = instance.get(1);
                new DatePickerDialog(eMIEditProfileActivity, new EditProfileDateSetListener(eMIEditProfileActivity, 0), eMIEditProfileActivity.selectedYear, eMIEditProfileActivity.selectedMonth, eMIEditProfileActivity.selectedDay).show();
                return;
            default:
                Date date2 = new Date();
                try {
                    date2 = eMIEditProfileActivity.dateFormat.parse(eMIEditProfileActivity.emiDateInput.getText() + "");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar instance2 = Calendar.getInstance();
                instance2.setTime(date2);
                eMIEditProfileActivity.selectedDay = instance2.get(5);
                eMIEditProfileActivity.selectedMonth = instance2.get(2);
                eMIEditProfileActivity.selectedYear = instance2.get(1);
                new DatePickerDialog(eMIEditProfileActivity, new EditProfileDateSetListener(eMIEditProfileActivity, 1), eMIEditProfileActivity.selectedYear, eMIEditProfileActivity.selectedMonth, eMIEditProfileActivity.selectedDay).show();
                return;
        }
    }
}
