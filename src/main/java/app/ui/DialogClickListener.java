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

/**
 * A click listener whose action is chosen by kind. source and target are cast to different types
 * for each kind, so a mismatched pair throws ClassCastException on click rather than at
 * construction.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object source;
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
     * Saves the calculator result. It inserts a row with the computed amounts, reads back the
     * latest row's _id, then fills that row's descriptive fields with updateData.
     */
    private void saveLoan(View view) {
        Object source = this.source;
        CalculatorClickListener calculatorClickListener = (CalculatorClickListener) source;
        // The input method manager is fetched again on each click and stored on the owner before
        // the keyboard is hidden.
        calculatorClickListener.owner.inputMethodManager = (InputMethodManager) calculatorClickListener.owner.getActivity().getSystemService("input_method");
        ((CalculatorClickListener) this.source).owner.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // The form text is copied into static fields before validation, so they change even when
        // validation later fails.
        InterestRateFragment.loanNameText = ((CalculatorClickListener) this.source).owner.edtName.getText().toString();
        InterestRateFragment.descriptionText = ((CalculatorClickListener) this.source).owner.edtEmail.getText().toString();
        InterestRateFragment.noteText = ((CalculatorClickListener) this.source).owner.edtPhone.getText().toString();
        // Only a non-empty note is passed through TextJoiner with " (" and ")". An empty note
        // stays empty.
        if (InterestRateFragment.noteText.length() != 0) {
            InterestRateFragment.noteText = TextJoiner.join(new StringBuilder(" ("), InterestRateFragment.noteText, ")");
        }
        InterestRateFragment.loanDateText = ((CalculatorClickListener) this.source).owner.edtStartDate.getText().toString();
        InterestRateFragment.emiDateText = ((CalculatorClickListener) this.source).owner.edtEndDate.getText().toString();
        InterestRateFragment.valueText = ((CalculatorClickListener) this.source).owner.edtNote.getText().toString();
        // Validation order is name, then EMI date, then loan date. Only the first failing field
        // gets an error, and nothing is saved.
        if (((CalculatorClickListener) source).owner.edtName.getText().toString().equals("")) {
            ((CalculatorClickListener) this.source).owner.edtName.setError("Enter LoanName");
        } else if (((CalculatorClickListener) this.source).owner.edtEndDate.getText().length() <= 0) {
            ((CalculatorClickListener) this.source).owner.edtEndDate.setError("Enter EMI Date");
        } else if (((CalculatorClickListener) this.source).owner.edtStartDate.getText().length() > 0) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                // Both dates are parsed as dd/MM/yyyy. Saving proceeds only when the loan date is
                // on or before the EMI date, so equal dates pass.
                if (simpleDateFormat.parse(((CalculatorClickListener) this.source).owner.edtStartDate.getText().toString()).compareTo(simpleDateFormat.parse(((CalculatorClickListener) this.source).owner.edtEndDate.getText().toString())) <= 0) {
                    LoanHistoryDatabase loanHistoryDatabase = new LoanHistoryDatabase(((CalculatorClickListener) this.source).owner.getContext(), 1);
                    CalculatorClickListener calculatorClickListener2 = (CalculatorClickListener) this.source;
                    // Money values are stored as the currency symbol, a space, then the value. For
                    // example, symbol "$" and amount "1000" give "$ 1000". The rate and period
                    // results are stored without the symbol.
                    loanHistoryDatabase.insertData(((CalculatorClickListener) this.source).owner.currency + " " + InterestRateFragment.savedEmi, ((CalculatorClickListener) this.source).owner.currency + " " + InterestRateFragment.savedAmount, InterestRateFragment.savedInterest, InterestRateFragment.tenureValue, ((CalculatorClickListener) this.source).owner.currency + " " + InterestRateFragment.interestAmountValue, ((CalculatorClickListener) this.source).owner.currency);
                    // The id to update is taken from the first row of the getLatestDataId cursor.
                    calculatorClickListener2.owner.cursor = new LoanHistoryDatabase(((CalculatorClickListener) this.source).owner.getContext(), 1).getLatestDataId();
                    ((CalculatorClickListener) this.source).owner.cursor.moveToFirst();
                    Cursor cursor = ((CalculatorClickListener) this.source).owner.cursor;
                    int columnIndex = cursor.getColumnIndex("_id");
                    // Without an _id column nothing is updated and no "Saved" toast appears, but
                    // the dialog is still dismissed.
                    if (columnIndex >= 0) {
                        int parseInt = Integer.parseInt(cursor.getString(columnIndex));
                        Log.d("aaaaa", String.valueOf(parseInt));
                        LoanHistoryDatabase loanHistoryDatabase2 = new LoanHistoryDatabase(((CalculatorClickListener) this.source).owner.getContext(), 1);
                        ((CalculatorClickListener) this.source).owner.cursor = loanHistoryDatabase2.getAllData();
                        loanHistoryDatabase2.updateData(parseInt, InterestRateFragment.loanNameText, InterestRateFragment.descriptionText, InterestRateFragment.noteText, InterestRateFragment.loanDateText, InterestRateFragment.emiDateText, ((CalculatorClickListener) this.source).owner.currency + " " + InterestRateFragment.valueText, ((CalculatorClickListener) this.source).owner.currency + " " + InterestRateFragment.savedEmi, ((CalculatorClickListener) this.source).owner.currency + " " + InterestRateFragment.savedAmount, ((CalculatorClickListener) this.source).owner.currency);
                        Toast.makeText(view.getContext(), "Saved", 0).show();
                    }
                    ((AlertDialog) this.target).dismiss();
                    return;
                }
                // Reached when the loan date is after the EMI date. The dialog stays open.
                Toast.makeText(view.getContext(), "You must enter the emidate after the value of loandate", 0).show();
            } catch (ParseException ignored) {
            } catch (Exception exception) {
                // A ParseException is dropped silently with no field error. Any other failure,
                // including one from the database calls, propagates wrapped in a RuntimeException.
                throw new RuntimeException(exception);
            }
        } else {
            ((CalculatorClickListener) this.source).owner.edtStartDate.setError("Enter Loan Date");
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // This message is used only for a missing loan date in the default branch.
        String str = "Enter Loan Date";
        int kind = this.kind;
        Object source = this.source;
        Object target = this.target;
        switch (kind) {
            case 3:
                // Sets static values for EMIPrePaymentCalculateActivity, then finishes the
                // adapter's activity. The record id is taken from the entry's tenureType.
                EMIPrePaymentCalculateActivity.reloadOnResume = true;
                EMIPrePaymentCalculateActivity.selectedRecordId = ((LoanHistoryEntry) target).tenureType;
                ((HistoryAdapter) source).activity.finish();
                return;
            case 4:
                saveLoan(view);
                return;
            case 5:
                // Same save flow as saveLoan, but for LoanAmountFragment. loanAmountHintInput is
                // required, interestRateDisplay is checked as the EMI date, and emiHintInput as
                // the loan date.
                LoanActionListener loanActionListener = (LoanActionListener) source;
                loanActionListener.fragment.inputMethodManager = (InputMethodManager) loanActionListener.fragment.getActivity().getSystemService("input_method");
                loanActionListener.fragment.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                LoanAmountFragment.loanAmountText = loanActionListener.fragment.loanAmountHintInput.getText().toString();
                LoanAmountFragment.interestRateText = loanActionListener.fragment.interestHintInput.getText().toString();
                LoanAmountFragment.tenureText = loanActionListener.fragment.tenureHintInput.getText().toString();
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
                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        // Saving happens only when the emiHintInput date is not after the
                        // interestRateDisplay date.
                        if (simpleDateFormat.parse(((LoanActionListener) source).fragment.emiHintInput.getText().toString()).compareTo(simpleDateFormat.parse(((LoanActionListener) source).fragment.interestRateDisplay.getText().toString())) <= 0) {
                            LoanHistoryDatabase loanHistoryDatabase = new LoanHistoryDatabase(((LoanActionListener) source).fragment.getContext(), 1);
                            LoanActionListener loanActionListener2 = (LoanActionListener) source;
                            loanHistoryDatabase.insertData(((LoanActionListener) source).fragment.currencySymbol + " " + LoanAmountFragment.totalPayableText, ((LoanActionListener) source).fragment.currencySymbol + " " + LoanAmountFragment.emiAmountRaw, LoanAmountFragment.tenureLabel, LoanAmountFragment.tenureMonths, ((LoanActionListener) source).fragment.currencySymbol + " " + ((LoanActionListener) source).fragment.emiCalculator.formatDifference(), ((LoanActionListener) source).fragment.currencySymbol);
                            loanActionListener2.fragment.cursor = new LoanHistoryDatabase(((LoanActionListener) source).fragment.getContext(), 1).getLatestDataId();
                            ((LoanActionListener) source).fragment.cursor.moveToFirst();
                            Cursor cursor2 = ((LoanActionListener) source).fragment.cursor;
                            int columnIndex2 = cursor2.getColumnIndex("_id");
                            if (columnIndex2 >= 0) {
                                int parseInt2 = Integer.parseInt(cursor2.getString(columnIndex2));
                                Log.d("aaaaa", String.valueOf(parseInt2));
                                LoanHistoryDatabase loanHistoryDatabase3 = new LoanHistoryDatabase(((LoanActionListener) source).fragment.getContext(), 1);
                                ((LoanActionListener) source).fragment.cursor = loanHistoryDatabase3.getAllData();
                                loanHistoryDatabase3.updateData(parseInt2, LoanAmountFragment.loanAmountText, LoanAmountFragment.interestRateText, LoanAmountFragment.tenureText, LoanAmountFragment.emiText, LoanAmountFragment.principalText, ((LoanActionListener) source).fragment.currencySymbol + " " + LoanAmountFragment.interestText, ((LoanActionListener) source).fragment.currencySymbol + " " + LoanAmountFragment.totalPayableText, ((LoanActionListener) source).fragment.currencySymbol + " " + LoanAmountFragment.emiAmountRaw, ((LoanActionListener) source).fragment.currencySymbol);
                                Toast.makeText(view.getContext(), "Saved", 0).show();
                            }
                            ((AlertDialog) target).dismiss();
                            return;
                        }
                        Toast.makeText(view.getContext(), "You must Enter the EmiDate After the value of LoanDate", 0).show();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                } else {
                    loanActionListener.fragment.emiHintInput.setError("Enter Loan Date");
                    return;
                }
            default:
                // Same save flow for TenureCalculatorFragment. interestField is required, taxField
                // is checked as the EMI date, and feesField as the loan date.
                ActionClickListener actionClickListener = (ActionClickListener) source;
                actionClickListener.tenureFragment.inputMethodManager = (InputMethodManager) actionClickListener.tenureFragment.getActivity().getSystemService("input_method");
                actionClickListener.tenureFragment.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                TenureCalculatorFragment.interestText = actionClickListener.tenureFragment.interestField.getText().toString();
                TenureCalculatorFragment.tenureText = actionClickListener.tenureFragment.tenureField.getText().toString();
                TenureCalculatorFragment.downPaymentText = actionClickListener.tenureFragment.downPaymentField.getText().toString();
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
                        try {
                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy");
                            if (simpleDateFormat2.parse(((ActionClickListener) source).tenureFragment.feesField.getText().toString()).compareTo(simpleDateFormat2.parse(((ActionClickListener) source).tenureFragment.taxField.getText().toString())) <= 0) {
                                LoanHistoryDatabase loanHistoryDatabase4 = new LoanHistoryDatabase(((ActionClickListener) source).tenureFragment.getContext(), 1);
                                ActionClickListener actionClickListener2 = (ActionClickListener) source;
                                loanHistoryDatabase4.insertData(((ActionClickListener) source).tenureFragment.currencySymbol + " " + TenureCalculatorFragment.totalInterestKey, ((ActionClickListener) source).tenureFragment.currencySymbol + " " + TenureCalculatorFragment.tenureValueKey, TenureCalculatorFragment.shareMessagePrefsName, TenureCalculatorFragment.loanAmountText, ((ActionClickListener) source).tenureFragment.currencySymbol + " " + TenureCalculatorFragment.totalInterestAmount, ((ActionClickListener) source).tenureFragment.currencySymbol);
                                actionClickListener2.tenureFragment.cursor = new LoanHistoryDatabase(((ActionClickListener) source).tenureFragment.getContext(), 1).getLatestDataId();
                                ((ActionClickListener) source).tenureFragment.cursor.moveToFirst();
                                Cursor cursor3 = ((ActionClickListener) source).tenureFragment.cursor;
                                int columnIndex3 = cursor3.getColumnIndex("_id");
                                // Unlike kinds 4 and 5, a missing _id column falls through to the
                                // date toast below and leaves the dialog open.
                                if (columnIndex3 >= 0) {
                                    int parseInt3 = Integer.parseInt(cursor3.getString(columnIndex3));
                                    LoanHistoryDatabase loanHistoryDatabase5 = new LoanHistoryDatabase(((ActionClickListener) source).tenureFragment.getContext(), 1);
                                    ((ActionClickListener) source).tenureFragment.cursor = loanHistoryDatabase5.getAllData();
                                    loanHistoryDatabase5.updateData(parseInt3, TenureCalculatorFragment.interestText, TenureCalculatorFragment.tenureText, TenureCalculatorFragment.downPaymentText, TenureCalculatorFragment.feesText, TenureCalculatorFragment.taxText, ((ActionClickListener) source).tenureFragment.currencySymbol + " " + TenureCalculatorFragment.notesText, ((ActionClickListener) source).tenureFragment.currencySymbol + " " + TenureCalculatorFragment.totalInterestKey, ((ActionClickListener) source).tenureFragment.currencySymbol + " " + TenureCalculatorFragment.tenureValueKey, ((ActionClickListener) source).tenureFragment.currencySymbol);
                                    Toast.makeText(view.getContext(), "Saved", 0).show();
                                    ((AlertDialog) target).dismiss();
                                    return;
                                }
                            }
                            Toast.makeText(view.getContext(), "You must enter the emidate after the value of loandate", 0).show();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    } else {
                        actionClickListener.tenureFragment.feesField.setError(str);
                        return;
                    }
                }
        }
    }
}
