/*
 * Handles button clicks in the loan dialogs, with kind choosing one of four actions over the
 * source and target objects. Kind 3 records the chosen history entry in
 * EMIPrePaymentCalculateActivity's statics and finishes the adapter's activity. Kinds 4, 5 and the
 * default each run the same save flow against a different fragment: hide the keyboard, copy the
 * form text into that fragment class's static fields, validate a name and two dd/MM/yyyy dates,
 * insert a history row, then look up the newest id, update that row with the form text and dismiss
 * the AlertDialog target.
 */
package app.ui;

import android.app.AlertDialog;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.finance.emi.loan.loanemicalculator.emicalculator.PrePaymentROISection.EMIPrePaymentCalculateActivity;

import app.async.TextJoiner;
import app.database.LoanHistoryDatabase;
import app.emi.tabs.ActionClickListener;
import app.emi.tabs.CalculatorClickListener;
import app.emi.tabs.InterestRateFragment;
import app.emi.tabs.LoanActionListener;
import app.emi.tabs.LoanAmountFragment;
import app.emi.tabs.TenureCalculatorFragment;
import emi.ui.HistoryAdapter;
import emi.ui.LoanHistoryEntry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import android.content.Context;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Branch selector read on each click; the constructor comment gives the meaning of each value.
     */
    public final int kind;
    /**
     * Object whose fragment or activity the branch works on; its expected type depends on kind.
     */
    public final Object source;
    /**
     * The AlertDialog to dismiss after a save, or the LoanHistoryEntry when kind is 3.
     */
    public final Object target;

    /**
     * 3 handles a history entry. 4 saves from a CalculatorClickListener and 5 from a
     * LoanActionListener. Any other value saves from an ActionClickListener.
     */
    public DialogClickListener(int kind, Object source, Object target) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    /**
     * Save flow for kind 4, run against the CalculatorClickListener's owner fragment. It stops
     * without saving after setting an error on the first failing check, or after a toast when the
     * loan date falls after the EMI date.
     */
    private void saveLoan(View view) {
        CalculatorClickListener calculatorClickListener = (CalculatorClickListener) this.source;
        // Stores the input manager on the owner fragment and hides the keyboard for the clicked
        // view's window before any validation.
        calculatorClickListener.owner.inputMethodManager = (InputMethodManager) calculatorClickListener.owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        calculatorClickListener.owner.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Form text goes into InterestRateFragment statics before validation, so they change even
        // when the save is then rejected, and any later save overwrites them.
        InterestRateFragment.loanNameText = calculatorClickListener.owner.edtName.getText().toString();
        InterestRateFragment.descriptionText = calculatorClickListener.owner.edtEmail.getText().toString();
        InterestRateFragment.noteText = calculatorClickListener.owner.edtPhone.getText().toString();
        // Only non-empty text is passed to TextJoiner.join between " (" and ")"; empty text stays
        // empty.
        if (InterestRateFragment.noteText.length() != 0) {
            InterestRateFragment.noteText = TextJoiner.join(new StringBuilder(" ("), InterestRateFragment.noteText, ")");
        }
        InterestRateFragment.loanDateText = calculatorClickListener.owner.edtStartDate.getText().toString();
        InterestRateFragment.emiDateText = calculatorClickListener.owner.edtEndDate.getText().toString();
        InterestRateFragment.valueText = calculatorClickListener.owner.edtNote.getText().toString();
        // Checks run in the order name, EMI date, loan date; only the first missing field gets an
        // error.
        if (calculatorClickListener.owner.edtName.getText().toString().equals("")) {
            calculatorClickListener.owner.edtName.setError("Enter LoanName");
        } else if (calculatorClickListener.owner.edtEndDate.getText().length() <= 0) {
            calculatorClickListener.owner.edtEndDate.setError("Enter EMI Date");
        } else if (calculatorClickListener.owner.edtStartDate.getText().length() > 0) {
            // A ParseException from either date ends the click silently; any other exception is
            // rethrown wrapped in RuntimeException.
            try {
                // Day/month/four-digit-year pattern; SimpleDateFormat is lenient by default, so a
                // day past the month's end rolls into the next month instead of failing.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                // compareTo of at most 0 means the loan date is on or before the EMI date, so
                // equal dates are accepted and saved.
                if (simpleDateFormat.parse(calculatorClickListener.owner.edtStartDate.getText().toString()).compareTo(simpleDateFormat.parse(calculatorClickListener.owner.edtEndDate.getText().toString())) <= 0) {
                    LoanHistoryDatabase loanHistoryDatabase = new LoanHistoryDatabase(calculatorClickListener.owner.getContext(), 1);
                    // Amount fields are stored prefixed with the currency and a space, for example
                    // currency $ and amount 5000 give "$ 5000".
                    loanHistoryDatabase.insertData(calculatorClickListener.owner.currency + " " + InterestRateFragment.savedEmi, calculatorClickListener.owner.currency + " " + InterestRateFragment.savedAmount, InterestRateFragment.savedInterest, InterestRateFragment.tenureValue, calculatorClickListener.owner.currency + " " + InterestRateFragment.interestAmountValue, calculatorClickListener.owner.currency);
                    // The newest row id is read back and used as the row to update, so the
                    // inserted computed values and the typed form text end up in one row.
                    calculatorClickListener.owner.cursor = new LoanHistoryDatabase(calculatorClickListener.owner.getContext(), 1).getLatestDataId();
                    calculatorClickListener.owner.cursor.moveToFirst();
                    Cursor cursor = calculatorClickListener.owner.cursor;
                    int columnIndex = cursor.getColumnIndex("_id");
                    // Without an _id column the update and the Saved toast are skipped, yet the
                    // dialog is still dismissed.
                    if (columnIndex >= 0) {
                        // Integer.parseInt throws NumberFormatException on a non-numeric id, which
                        // the generic catch below turns into a RuntimeException.
                        int rowId = Integer.parseInt(cursor.getString(columnIndex));
                        Log.d("aaaaa", String.valueOf(rowId));
                        LoanHistoryDatabase updateDatabase = new LoanHistoryDatabase(calculatorClickListener.owner.getContext(), 1);
                        calculatorClickListener.owner.cursor = updateDatabase.getAllData();
                        updateDatabase.updateData(rowId, InterestRateFragment.loanNameText, InterestRateFragment.descriptionText, InterestRateFragment.noteText, InterestRateFragment.loanDateText, InterestRateFragment.emiDateText, calculatorClickListener.owner.currency + " " + InterestRateFragment.valueText, calculatorClickListener.owner.currency + " " + InterestRateFragment.savedEmi, calculatorClickListener.owner.currency + " " + InterestRateFragment.savedAmount, calculatorClickListener.owner.currency);
                        Toast.makeText(view.getContext(), "Saved", Toast.LENGTH_SHORT).show();
                    }
                    ((AlertDialog) this.target).dismiss();
                    return;
                }
                // Reached only when the loan date is after the EMI date; the dialog stays open for
                // correction.
                Toast.makeText(view.getContext(), "You must enter the emidate after the value of loandate", Toast.LENGTH_SHORT).show();
            } catch (ParseException ignored) {
            } catch (Exception exception) {
                throw new RuntimeException(exception);
            }
        } else {
            // Reached when name and EMI date are present but the loan date is empty.
            calculatorClickListener.owner.edtStartDate.setError("Enter Loan Date");
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Dispatches on kind; every branch returns, so one action runs per click.
        switch (kind) {
            case 3:
                // Sets both statics before finishing the adapter's activity; the entry's
                // tenureType is what becomes selectedRecordId.
                EMIPrePaymentCalculateActivity.reloadOnResume = true;
                EMIPrePaymentCalculateActivity.selectedRecordId = ((LoanHistoryEntry) target).tenureType;
                ((HistoryAdapter) source).activity.finish();
                return;
            case 4:
                saveLoan(view);
                return;
            case 5:
                // Kind 5 repeats the save flow against the LoanActionListener's fragment and
                // LoanAmountFragment statics, with the same check order: loan name, EMI date, loan
                // date.
                LoanActionListener loanActionListener = (LoanActionListener) source;
                loanActionListener.fragment.inputMethodManager = (InputMethodManager) loanActionListener.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                loanActionListener.fragment.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                LoanAmountFragment.loanAmountText = loanActionListener.fragment.loanAmountHintInput.getText().toString();
                LoanAmountFragment.interestRateText = loanActionListener.fragment.interestHintInput.getText().toString();
                LoanAmountFragment.tenureText = loanActionListener.fragment.tenureHintInput.getText().toString();
                // tenureText, like noteText in kind 4, is wrapped only when non-empty.
                if (LoanAmountFragment.tenureText.length() != 0) {
                    LoanAmountFragment.tenureText = TextJoiner.join(new StringBuilder(" ("), LoanAmountFragment.tenureText, ")");
                }
                LoanAmountFragment.emiText = loanActionListener.fragment.emiHintInput.getText().toString();
                LoanAmountFragment.principalText = loanActionListener.fragment.interestRateDisplay.getText().toString();
                LoanAmountFragment.interestText = loanActionListener.fragment.emiDisplayInput.getText().toString();
                if (loanActionListener.fragment.loanAmountHintInput.getText().toString().equals("")) {
                    loanActionListener.fragment.loanAmountHintInput.setError("Enter LoanName");
                    return;
                } else if (loanActionListener.fragment.interestRateDisplay.getText().length() <= 0) {
                    loanActionListener.fragment.interestRateDisplay.setError("Enter EMI date");
                    return;
                } else if (loanActionListener.fragment.emiHintInput.getText().length() > 0) {
                    // Unlike kind 4, every exception here, parse and id errors included, ends the
                    // click silently.
                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        // emiHintInput is the loan date here and interestRateDisplay the EMI date,
                        // matching the field errors set on them; equal dates pass.
                        if (simpleDateFormat.parse(loanActionListener.fragment.emiHintInput.getText().toString()).compareTo(simpleDateFormat.parse(loanActionListener.fragment.interestRateDisplay.getText().toString())) <= 0) {
                            LoanHistoryDatabase loanHistoryDatabase = new LoanHistoryDatabase(loanActionListener.fragment.getContext(), 1);
                            // The fourth amount is computed on the spot through
                            // emiCalculator.formatDifference rather than read from a static field.
                            loanHistoryDatabase.insertData(loanActionListener.fragment.currencySymbol + " " + LoanAmountFragment.totalPayableText, loanActionListener.fragment.currencySymbol + " " + LoanAmountFragment.emiAmountRaw, LoanAmountFragment.tenureLabel, LoanAmountFragment.tenureMonths, loanActionListener.fragment.currencySymbol + " " + loanActionListener.fragment.emiCalculator.formatDifference(), loanActionListener.fragment.currencySymbol);
                            loanActionListener.fragment.cursor = new LoanHistoryDatabase(loanActionListener.fragment.getContext(), 1).getLatestDataId();
                            loanActionListener.fragment.cursor.moveToFirst();
                            Cursor cursor = loanActionListener.fragment.cursor;
                            int columnIndex = cursor.getColumnIndex("_id");
                            if (columnIndex >= 0) {
                                int rowId = Integer.parseInt(cursor.getString(columnIndex));
                                Log.d("aaaaa", String.valueOf(rowId));
                                LoanHistoryDatabase updateDatabase = new LoanHistoryDatabase(loanActionListener.fragment.getContext(), 1);
                                loanActionListener.fragment.cursor = updateDatabase.getAllData();
                                updateDatabase.updateData(rowId, LoanAmountFragment.loanAmountText, LoanAmountFragment.interestRateText, LoanAmountFragment.tenureText, LoanAmountFragment.emiText, LoanAmountFragment.principalText, loanActionListener.fragment.currencySymbol + " " + LoanAmountFragment.interestText, loanActionListener.fragment.currencySymbol + " " + LoanAmountFragment.totalPayableText, loanActionListener.fragment.currencySymbol + " " + LoanAmountFragment.emiAmountRaw, loanActionListener.fragment.currencySymbol);
                                Toast.makeText(view.getContext(), "Saved", Toast.LENGTH_SHORT).show();
                            }
                            ((AlertDialog) target).dismiss();
                            return;
                        }
                        Toast.makeText(view.getContext(), "You must Enter the EmiDate After the value of LoanDate", Toast.LENGTH_SHORT).show();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                } else {
                    loanActionListener.fragment.emiHintInput.setError("Enter Loan Date");
                    return;
                }
            default:
                // Default branch saves from the ActionClickListener's TenureCalculatorFragment
                // with the same steps; interestField holds the name, feesField the loan date and
                // taxField the EMI date.
                ActionClickListener actionClickListener = (ActionClickListener) source;
                actionClickListener.tenureFragment.inputMethodManager = (InputMethodManager) actionClickListener.tenureFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                actionClickListener.tenureFragment.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                TenureCalculatorFragment.interestText = actionClickListener.tenureFragment.interestField.getText().toString();
                TenureCalculatorFragment.tenureText = actionClickListener.tenureFragment.tenureField.getText().toString();
                TenureCalculatorFragment.downPaymentText = actionClickListener.tenureFragment.downPaymentField.getText().toString();
                // downPaymentText is wrapped in " (" and ")" only when non-empty, as in the other
                // flows.
                if (TenureCalculatorFragment.downPaymentText.length() != 0) {
                    TenureCalculatorFragment.downPaymentText = TextJoiner.join(new StringBuilder(" ("), TenureCalculatorFragment.downPaymentText, ")");
                }
                TenureCalculatorFragment.feesText = actionClickListener.tenureFragment.feesField.getText().toString();
                TenureCalculatorFragment.taxText = actionClickListener.tenureFragment.taxField.getText().toString();
                TenureCalculatorFragment.notesText = actionClickListener.tenureFragment.notesField.getText().toString();
                if (actionClickListener.tenureFragment.interestField.getText().toString().equals("")) {
                    actionClickListener.tenureFragment.interestField.setError("Enter LoanName");
                    return;
                } else if (actionClickListener.tenureFragment.taxField.getText().length() <= 0) {
                    actionClickListener.tenureFragment.taxField.setError("Enter EMI Date");
                    return;
                } else {
                    if (actionClickListener.tenureFragment.feesField.getText().length() > 0) {
                        // Any exception, including a date that fails to parse, ends the click
                        // without feedback.
                        try {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            if (simpleDateFormat.parse(actionClickListener.tenureFragment.feesField.getText().toString()).compareTo(simpleDateFormat.parse(actionClickListener.tenureFragment.taxField.getText().toString())) <= 0) {
                                LoanHistoryDatabase loanHistoryDatabase = new LoanHistoryDatabase(actionClickListener.tenureFragment.getContext(), 1);
                                // insertData takes the static totalInterestKey, tenureValueKey and
                                // shareMessagePrefsName values as its computed fields, with
                                // currency prefixes as in the other flows.
                                loanHistoryDatabase.insertData(actionClickListener.tenureFragment.currencySymbol + " " + TenureCalculatorFragment.totalInterestKey, actionClickListener.tenureFragment.currencySymbol + " " + TenureCalculatorFragment.tenureValueKey, TenureCalculatorFragment.shareMessagePrefsName, TenureCalculatorFragment.loanAmountText, actionClickListener.tenureFragment.currencySymbol + " " + TenureCalculatorFragment.totalInterestAmount, actionClickListener.tenureFragment.currencySymbol);
                                actionClickListener.tenureFragment.cursor = new LoanHistoryDatabase(actionClickListener.tenureFragment.getContext(), 1).getLatestDataId();
                                actionClickListener.tenureFragment.cursor.moveToFirst();
                                Cursor cursor = actionClickListener.tenureFragment.cursor;
                                int columnIndex = cursor.getColumnIndex("_id");
                                if (columnIndex >= 0) {
                                    int rowId = Integer.parseInt(cursor.getString(columnIndex));
                                    LoanHistoryDatabase updateDatabase = new LoanHistoryDatabase(actionClickListener.tenureFragment.getContext(), 1);
                                    actionClickListener.tenureFragment.cursor = updateDatabase.getAllData();
                                    updateDatabase.updateData(rowId, TenureCalculatorFragment.interestText, TenureCalculatorFragment.tenureText, TenureCalculatorFragment.downPaymentText, TenureCalculatorFragment.feesText, TenureCalculatorFragment.taxText, actionClickListener.tenureFragment.currencySymbol + " " + TenureCalculatorFragment.notesText, actionClickListener.tenureFragment.currencySymbol + " " + TenureCalculatorFragment.totalInterestKey, actionClickListener.tenureFragment.currencySymbol + " " + TenureCalculatorFragment.tenureValueKey, actionClickListener.tenureFragment.currencySymbol);
                                    Toast.makeText(view.getContext(), "Saved", Toast.LENGTH_SHORT).show();
                                    ((AlertDialog) target).dismiss();
                                    return;
                                }
                            }
                            Toast.makeText(view.getContext(), "You must enter the emidate after the value of loandate", Toast.LENGTH_SHORT).show();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    } else {
                        actionClickListener.tenureFragment.feesField.setError("Enter Loan Date");
                        return;
                    }
                }
        }
    }
}
