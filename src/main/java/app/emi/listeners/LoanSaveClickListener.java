/*
 * Serves four roles on the edit-profile screen, picked by mode. Mode 0 validates the loan form and
 * computes the EMI through the activity. It then copies the field texts into the activity's string
 * fields, inserts or updates a row in the Data table of LoanHistoryDatabase, and finishes with
 * RESULT_OK. Mode 1 goes back. Mode 2, and any other value, opens a DatePickerDialog seeded from
 * the loan or EMI date field, and EditProfileDateSetListener writes the picked date back.
 */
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

import app.util.AppHelper;

import app.database.LoanHistoryDatabase;
import util.CurrencyFormatter;
import app.async.TextJoiner;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIEditProfileActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMILoanDetailsActivity;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import android.app.Activity;
import android.content.Context;

public final class LoanSaveClickListener implements View.OnClickListener {
    public final int mode;
    public final EMIEditProfileActivity activity;

    public LoanSaveClickListener(EMIEditProfileActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // i is the pass flag: 1 while every check so far has passed, 0 once any check fails.
        int i;
        switch (this.mode) {
            case 0:
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                if (activity.loanDateInput.getText().toString().equals("")) {
                    activity.loanDateInput.setError("Select loan date");
                    activity.loanDateInput.isFocusable();
                    activity.loanDateInput.requestFocus();
                    // callOnClick fires the field's own click listener directly, without a real
                    // tap.
                    activity.loanDateInput.callOnClick();
                    // The loan-date check assigns i rather than only clearing it, so it must stay
                    // first; every later check can only set i to 0.
                    i = 0;
                } else {
                    i = 1;
                }
                // Each check runs even after an earlier one failed, so every invalid field gets
                // its error mark in one pass. The last requestFocus call decides where focus ends
                // up.
                if (activity.emiDateInput.getText().toString().equals("")) {
                    activity.emiDateInput.setError("Select EMI date");
                    activity.emiDateInput.isFocusable();
                    activity.loanDateInput.requestFocus();
                    activity.emiDateInput.callOnClick();
                    i = 0;
                }
                if (activity.loanNameInput.getText().toString().equals("")) {
                    activity.loanNameInput.setError("Select loan name");
                    activity.loanNameInput.isFocusable();
                    activity.loanNameInput.requestFocus();
                    i = 0;
                }
                // Emptiness is judged on the text after AppHelper.stripNonNumeric, not on the raw
                // field text.
                if (TextUtils.isEmpty(AppHelper.stripNonNumeric(activity.loanAmountInput.getText().toString()))) {
                    activity.loanAmountInput.setError("Enter Loan Amount");
                    activity.loanAmountInput.isFocusable();
                    activity.loanAmountInput.requestFocus();
                    i = 0;
                } else if (activity.loanAmountInput.getText().toString().equals(".")) {
                    activity.loanAmountInput.setError("Enter valid value");
                    activity.loanAmountInput.isFocusable();
                    activity.loanAmountInput.requestFocus();
                    i = 0;
                } else {
                    // Grouping commas are removed before parsing, so the text 1,50,000 parses as
                    // 150000.0.
                    String amountValue = activity.loanAmountInput.getText().toString().replaceAll(",", "");
                    double parseDouble = amountValue.equalsIgnoreCase("") ? 0.0d : Double.parseDouble(amountValue);
                    // Zero and negative amounts fail; text such as 0 or 0.00 parses to 0.0 and
                    // sets this error.
                    if (parseDouble <= 0.0d) {
                        activity.loanAmountInput.setError("Enter the value more than zero");
                        activity.loanAmountInput.isFocusable();
                        activity.loanAmountInput.requestFocus();
                        i = 0;
                    }
                }
                // TextUtils.isEmpty checks the Editable directly, and null or zero length counts
                // as empty.
                if (TextUtils.isEmpty(activity.tenureInput.getText())) {
                    activity.tenureInput.setError("Enter Tenure");
                    activity.tenureInput.isFocusable();
                    activity.tenureInput.requestFocus();
                    i = 0;
                } else if (activity.tenureInput.getText().toString().equals(".")) {
                    activity.tenureInput.setError("Enter valid value");
                    activity.tenureInput.isFocusable();
                    activity.tenureInput.requestFocus();
                    i = 0;
                } else {
                    // Tenure text is parsed as typed, with no comma removal. For example, 12
                    // parses to 12.0 and passes, while 0 fails.
                    String tenureValue = activity.tenureInput.getText().toString();
                    if ((tenureValue.equalsIgnoreCase("") ? 0.0d : Double.parseDouble(tenureValue)) <= 0.0d) {
                        activity.tenureInput.setError("Enter the value greater than zero");
                        activity.tenureInput.isFocusable();
                        activity.tenureInput.requestFocus();
                        i = 0;
                    }
                }
                // Interest-rate failures never touch i. Each failing interest case skips the save
                // and falls through to the interest focus steps after this block.
                if (TextUtils.isEmpty(activity.interestRateInput.getText())) {
                    activity.interestRateInput.setError("Enter Interest Rate");
                } else if (activity.interestRateInput.getText().toString().equals(".")) {
                    activity.interestRateInput.setError("Enter valid value");
                } else {
                    String interestValue = activity.interestRateInput.getText().toString();
                    if ((interestValue.equalsIgnoreCase("") ? 0.0d : Double.parseDouble(interestValue)) <= 0.0d) {
                        activity.interestRateInput.setError("Enter the value between 0 to 100");
                    } else if (i == 0) {
                        return;
                    } else {
                        // The EMI is computed first, and activity.emiResult is read later when the
                        // row values are built.
                        activity.calculateEmi();
                        // The amount is kept as CurrencyFormatter output for the activity's
                        // currency symbol. The symbol and a space are prefixed again when the row
                        // values are built below.
                        activity.amountText = CurrencyFormatter.format(activity.loanAmountInput.getText().toString().trim(), activity.currencySymbol);
                        activity.interestText = activity.interestRateInput.getText().toString().trim();
                        activity.tenureText = activity.tenureInput.getText().toString().trim();
                        activity.loanNameText = activity.loanNameInput.getText().toString().trim();
                        activity.bankNameText = activity.bankNameInput.getText().toString().trim();
                        activity.accountNumberText = activity.loanAccountInput.getText().toString().trim();
                        // A non-empty account number is joined with " (" and ")" through
                        // TextJoiner.join; an empty one stays empty.
                        if (activity.accountNumberText.length() != 0) {
                            activity.accountNumberText = TextJoiner.join(new StringBuilder(" ("), activity.accountNumberText, ")");
                        }
                        String feeValue = activity.processingFeeInput.getText().toString().trim();
                        // An empty processing fee is stored as the plain string 0 without going
                        // through CurrencyFormatter.
                        if (feeValue.length() == 0) {
                            activity.processingFeeText = "0";
                        } else {
                            activity.processingFeeText = CurrencyFormatter.format(feeValue, activity.currencySymbol);
                        }
                        String totalInterestValue = activity.totalInterestInput.getText().toString();
                        // Dollar signs, rupee signs and spaces are removed before formatting, so
                        // "₹ 12,000" becomes "12,000". This keeps a symbol already shown in the
                        // field from being doubled when the currency symbol is prefixed below.
                        String cleanedTotalInterest = totalInterestValue.replaceAll("\\$", "").replaceAll("\\₹", "").replaceAll(" ", "");
                        activity.totalInterestText = CurrencyFormatter.format(cleanedTotalInterest, activity.currencySymbol);
                        activity.loanDateText = activity.loanDateInput.getText().toString().trim();
                        activity.emiDateText = activity.emiDateInput.getText().toString().trim();
                        // The helper is created with the activity and 1, and its database field is
                        // used directly for both the insert and the update.
                        LoanHistoryDatabase loanHistoryDatabase = new LoanHistoryDatabase(activity, 1);
                        // A loanId equal to saveLone, ignoring case, marks a new loan, so a row is
                        // inserted. Any other id updates the row the activity's loanCursor points
                        // at.
                        if (activity.loanId.equalsIgnoreCase("saveLone")) {
                            // Money columns hold the currency symbol, a space, then the value;
                            // symbol $ with emiResult 1234.5 gives "$ 1234.5".
                            StringBuilder emiBuilder = new StringBuilder();
                            emiBuilder.append(activity.currencySymbol);
                            emiBuilder.append(" ");
                            emiBuilder.append(activity.emiResult);
                            String emiText = emiBuilder.toString();
                            StringBuilder amountBuilder = new StringBuilder();
                            amountBuilder.append(activity.currencySymbol);
                            amountBuilder.append(" ");
                            amountBuilder.append(activity.amountText);
                            String amountText = amountBuilder.toString();
                            String tenureText = activity.tenureText;
                            String interestText = activity.interestText;
                            String loanNameText = activity.loanNameText;
                            String bankNameText = activity.bankNameText;
                            String accountNoText = activity.accountNumberText;
                            StringBuilder feeBuilder = new StringBuilder();
                            feeBuilder.append(activity.currencySymbol);
                            feeBuilder.append(" ");
                            feeBuilder.append(activity.processingFeeText);
                            String feeText = feeBuilder.toString();
                            StringBuilder totalInterestBuilder = new StringBuilder();
                            totalInterestBuilder.append(activity.currencySymbol);
                            totalInterestBuilder.append(" ");
                            totalInterestBuilder.append(activity.totalInterestText);
                            String totalInterestText = totalInterestBuilder.toString();
                            String loanDateText = activity.loanDateText;
                            String emiDateText = activity.emiDateText;
                            String currencyText = activity.currencySymbol;
                            String advanceFlag = activity.isAdvance;
                            // Any exception while building or inserting is only printed, so the
                            // success toast and the finish below still run.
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
                                // isAdvance is written only on insert; the update statement below
                                // leaves that column as it was.
                                contentValues.put("isAdvance", advanceFlag);
                                loanHistoryDatabase.database.insert("Data", null, contentValues);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(activity.getBaseContext(), "Loan details save successfully ", Toast.LENGTH_SHORT).show();
                        } else {
                            String emiValue = activity.emiResult;
                            Cursor cursor = activity.loanCursor;
                            // The cursor must already sit on the loan's row. If it has no _ID
                            // column, getColumnIndex gives -1 and nothing is updated or toasted,
                            // yet the screen still finishes with RESULT_OK.
                            int columnIndex = cursor.getColumnIndex(BaseColumns._ID);
                            if (columnIndex >= 0) {
                                // The id text is parsed to int and then passed back as a string in
                                // the bound arguments.
                                int parseInt = Integer.parseInt(cursor.getString(columnIndex));
                                String emiText = activity.currencySymbol + " " + emiValue;
                                String amountText = activity.currencySymbol + " " + activity.amountText;
                                String tenureText = activity.tenureText;
                                String interestText = activity.interestText;
                                String loanNameText = activity.loanNameText;
                                String bankNameText = activity.bankNameText;
                                String accountNoText = activity.accountNumberText;
                                String feeText = activity.currencySymbol + " " + activity.processingFeeText;
                                String totalInterestText = activity.currencySymbol + " " + activity.totalInterestText;
                                String loanDateText = activity.loanDateText;
                                String emiDateText = activity.emiDateText;
                                String currencyText = activity.currencySymbol;
                                try {
                                    // execSQL binds the thirteen values to the placeholders in
                                    // order, with the id last for the WHERE clause. Failures are
                                    // only printed.
                                    loanHistoryDatabase.database.execSQL("Update Data set Emi = ?,Amount = ?,Tenure = ?,Interest = ?,Loanname = ? ,Bankname = ? ,Loanacno = ? ,Processfee = ? , Totalinterest= ? , Loandate= ? , Emidate= ? ,CurrencyType = ? WHERE id = ?",
                                            new Object[]{emiText, amountText, tenureText, interestText, loanNameText, bankNameText, accountNoText, feeText, totalInterestText, loanDateText, emiDateText, currencyText, String.valueOf(parseInt)});
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(activity.getBaseContext(), "Loan details update successfully ", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // The caller receives RESULT_OK with a result extra holding the
                        // EMILoanDetailsActivity class, which putExtra stores as a Serializable.
                        Intent intent = new Intent();
                        intent.putExtra("result", EMILoanDetailsActivity.class);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                        return;
                    }
                }
                // Reached only when the interest rate failed a check. Focus moves to that field,
                // overriding focus requested by earlier failures.
                activity.interestRateInput.isFocusable();
                activity.interestRateInput.requestFocus();
                return;
            case 1:
                activity.onBackPressed();
                return;
            case 2:
                // Starts from the current date, so an empty loan date, or one that does not match
                // activity.dateFormat, still opens the picker on today because ParseException
                // keeps this value.
                Date date = new Date();
                try {
                    date = activity.dateFormat.parse(activity.loanDateInput.getText() + "");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The month is zero-based.
                activity.selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
                activity.selectedMonth = calendar.get(Calendar.MONTH);
                activity.selectedYear = calendar.get(Calendar.YEAR);
                // The parsed date is stored in the activity's selected fields and then given to
                // the dialog. The pick returns through EditProfileDateSetListener mode 0 into
                // loanDateInput.
                new DatePickerDialog(activity, new EditProfileDateSetListener(activity, 0), activity.selectedYear, activity.selectedMonth, activity.selectedDay).show();
                return;
            default:
                // Same flow as mode 2, but for the EMI date: it reads emiDateInput and writes back
                // through listener mode 1.
                Date date2 = new Date();
                try {
                    date2 = activity.dateFormat.parse(activity.emiDateInput.getText() + "");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(date2);
                activity.selectedDay = calendar2.get(Calendar.DAY_OF_MONTH);
                activity.selectedMonth = calendar2.get(Calendar.MONTH);
                activity.selectedYear = calendar2.get(Calendar.YEAR);
                new DatePickerDialog(activity, new EditProfileDateSetListener(activity, 1), activity.selectedYear, activity.selectedMonth, activity.selectedDay).show();
                return;
        }
    }
}
