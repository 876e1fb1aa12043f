/*
 * Computes two loan scenarios from one outstanding amount and tenure: a rate change (calculateEmi,
 * at loanRate) and a prepayment (calculatePrePayment, at prepaymentRate after the prepaid amount
 * is subtracted). Both work from public fields such as outstandingAmount, tenureMonths, minimumEmi
 * and the rates, which this class only initialises, so they must be filled before either runs; the
 * text watchers, click listeners and radio listener built in onCreate each receive this activity.
 * Each calculation calls computeTenure for the months the current EMI needs, passes the figures to
 * showResults and records the inputs with database.insertIfAbsent. onResume can reload a saved
 * record and press calculate itself.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.PrePaymentROISection;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util.AppHelper;

import util.CurrencyFormatter;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.database.DatabaseHelper;

import emi.ui.PrePaymentClickListener;
import emi.ui.PrePaymentAmountTextWatcher;
import emi.ui.RoiCheckedListener;
import emi.ui.LoanHistoryEntry;

import app.ads.AdManager;

import tasks.HomeDelayedRunnable;
import loan.DecimalInputFilter;
public class EMIPrePaymentCalculateActivity extends AppCompatActivity {
    /**
     * Static, so shared by every instance; onResume reloads the record with this id only while
     * reloadOnResume is true, then clears the flag so later resumes do not reload it again.
     */
    public static int selectedRecordId;
    public static boolean reloadOnResume;
    /**
     * Regex that removes every character other than digits, '?', '!' and '.', so "₹1,50,000.50"
     * becomes "150000.50" before parsing.
     */
    public final String amountPattern = "[^0-9?!\\.]";
    public LinearLayout resultLayout, prepaymentLayout, tenureLayout;
    public EditText prepaymentEdit, emiInput, tenureEdit, rateInput, principalInput;
    public RadioGroup rgPrePayment;
    public TextView tvMonths, tvPrincipal, tvTotalInterest, tvOutstanding, tvInterestSaved;
    public TextView tvDiffTotalInterest, tvDiffTotalAmount, tvDiffMonthCount, tvMonthCount, tvMonthlyInterest;
    public TextView tvEMI, tvEmiAmount, tvMessage, tvInterestPaid, tvTenureDiff;
    /** The labels under the outstanding-amount and prepayment fields (empty unless shown). */
    public TextView emiView, summaryView;
    public ImageView calculate, reset, info, share;
    public RadioButton payEmiViaLoan;
    public RadioButton rbPrepaymentVia;
    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative sentinel, so a field that
     * is never assigned acts as almost zero in the arithmetic below.
     */
    public double savedAmount = Double.MIN_VALUE, prepaymentRate = Double.MIN_VALUE, loanRate = Double.MIN_VALUE;
    public double newEmi = Double.MIN_VALUE, interestPaid = Double.MIN_VALUE, minimumEmi = Double.MIN_VALUE,
            outstandingAmount = Double.MIN_VALUE, newTotal = Double.MIN_VALUE;
    public int tenureMonths;
    public LoanHistoryEntry loanEntry;
    public DatabaseHelper database;
    public String loanId, loanType, tenureText, prepaymentAmountText, rateText;
    public AdManager adManager;

    public String sCurrency = "₹";
    public ScrollView scrollView;
    public double totalSaving = Double.MIN_VALUE;

    /**
     * Sets the left, top and right margins to 0 and the bottom margin to marginDP, applied as raw
     * pixels with no density conversion; nothing happens if the button's layout params are not
     * margin params.
     */
    public static void setBottomMargin(RadioButton radioButton, int marginDP) {
        if (radioButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) radioButton.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, marginDP);
            radioButton.requestLayout();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so AppCompatActivity setup can already find views
        // from this layout.
        setContentView(R.layout.activity_emi_pre_paymentcalculate);
        super.onCreate(savedInstanceState);
        adManager = new AdManager();

        TextInputLayout til = findViewById(R.id.tikhttrt);
        tvMonthCount = findViewById(R.id.tvMonthCount);

        tvMonthlyInterest = findViewById(R.id.tvMonthlyInterest);
        tvOutstanding = findViewById(R.id.tvOutstanding);

        tvMonths = findViewById(R.id.tvMonths);
        tvTotalInterest = findViewById(R.id.tvTotalInterest);
        emiView = findViewById(R.id.emiWords);
        summaryView = findViewById(R.id.prepaymentWords);
        tvDiffMonthCount = findViewById(R.id.tvDiffMonthCount);
        tvTenureDiff = findViewById(R.id.tvTenureDiff);
        rgPrePayment = findViewById(R.id.rgOptions);
        rbPrepaymentVia = findViewById(R.id.rbPrepaymentVia);
        payEmiViaLoan = findViewById(R.id.payEmiViaLoan);
        prepaymentEdit = findViewById(R.id.etPrepayment);
        tvEMI = findViewById(R.id.tvEMI);
        calculate = findViewById(R.id.calculate);
        reset = findViewById(R.id.reset);
        info = findViewById(R.id.info);
        share = findViewById(R.id.share);
        tenureEdit = findViewById(R.id.etTenure);
        // The field named rateInput is bound to etPrincipal and principalInput to etInterestRate;
        // onResume and the watcher indices follow these fields, not the view ids.
        rateInput = findViewById(R.id.etPrincipal);
        rateInput.setFilters(new InputFilter[]{new DecimalInputFilter()});
        principalInput = findViewById(R.id.etInterestRate);
        tvMessage = findViewById(R.id.tvMessage);

        tvPrincipal = findViewById(R.id.tvPrincipal);
        tvInterestPaid = findViewById(R.id.tvInterestPaid);
        tvInterestSaved = findViewById(R.id.tvInterestSaved);
        tvEmiAmount = findViewById(R.id.tvEmiAmount);

        tvDiffTotalInterest = findViewById(R.id.tvDiffTotalInterest);
        tvDiffTotalAmount = findViewById(R.id.tvDiffTotalAmount);
        emiInput = findViewById(R.id.etEMIAmount);

        this.prepaymentLayout = findViewById(R.id.prepaymentLayout);
        this.tenureLayout = findViewById(R.id.tenureLayout);
        resultLayout = findViewById(R.id.clResult);

        // Starts with the prepayment mode selected visually: its label is blue with a 6 px bottom
        // margin and the other label is gray, the prepayment input is shown, and the tenure input
        // and results are hidden.
        this.rbPrepaymentVia.setTextColor(getResources().getColor(R.color.dk_blue));
        this.payEmiViaLoan.setTextColor(getResources().getColor(R.color.md_gray_500));
        setBottomMargin(this.rbPrepaymentVia, 6);
        setBottomMargin(this.payEmiViaLoan, 0);

        this.prepaymentLayout.setVisibility(View.VISIBLE);

        scrollView = findViewById(R.id.scrollview);

        this.tenureLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        tvMessage.setVisibility(View.GONE);
        emiInput.setFilters(new InputFilter[]{new DecimalInputFilter()});
        rateInput.setFilters(new InputFilter[]{new DecimalInputFilter()});
        this.sCurrency = "₹";
        database = new DatabaseHelper(this, 1);

        // Each listener gets this activity plus an integer; one click-listener class serves back
        // (3), reset (4), info (0), share (1) and calculate (2), and the watchers are numbered 0
        // to 4 per input field, so the integer is what tells them apart.
        this.findViewById(R.id.backimg22).setOnClickListener(new PrePaymentClickListener(this, 3));

        rateInput.addTextChangedListener(new PrePaymentAmountTextWatcher(this, 0));
        emiInput.addTextChangedListener(new PrePaymentAmountTextWatcher(this, 1));
        rgPrePayment.setOnCheckedChangeListener(new RoiCheckedListener(this));

        tenureEdit.addTextChangedListener(new PrePaymentAmountTextWatcher(this, 2));
        principalInput.addTextChangedListener(new PrePaymentAmountTextWatcher(this, 3));
        prepaymentEdit.addTextChangedListener(new PrePaymentAmountTextWatcher(this, 4));
        reset.setOnClickListener(new PrePaymentClickListener(this, 4));
        info.setOnClickListener(new PrePaymentClickListener(this, 0));
        share.setOnClickListener(new PrePaymentClickListener(this, 1));
        calculate.setOnClickListener(new PrePaymentClickListener(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (reloadOnResume) {
            // Reload the selected saved record into the inputs
            DatabaseHelper helper = database;
            int recordId = selectedRecordId;
            SQLiteDatabase readableDatabase = helper.getReadableDatabase();
            LoanHistoryEntry entry = new LoanHistoryEntry();
            // The id is an int concatenated into the SQL and only the first matching row is read;
            // with no row, entry keeps its default field values.
            Cursor cursor = readableDatabase.rawQuery("Select * from " + helper.tableName + " where "
                    + helper.idColumn + " = " + recordId, null);
            if (cursor.moveToFirst()) {
                // Columns map to entry fields under different names: idColumn to tenureType,
                // outstandingColumn to emiAmount, newRoiColumn to principal, oldEmiColumn to
                // interestRate, oldRoiColumn to time and amountColumn to loanType; a column
                // missing from the result (index -1) is skipped.
                int idIndex = cursor.getColumnIndex(helper.idColumn);
                if (idIndex >= 0) {
                    entry.tenureType = cursor.getInt(idIndex);
                }
                int emiAmountIndex = cursor.getColumnIndex(helper.outstandingColumn);
                if (emiAmountIndex >= 0) {
                    entry.emiAmount = cursor.getString(emiAmountIndex);
                }
                int principalIndex = cursor.getColumnIndex(helper.newRoiColumn);
                if (principalIndex >= 0) {
                    entry.principal = cursor.getString(principalIndex);
                }
                int interestRateIndex = cursor.getColumnIndex(helper.oldEmiColumn);
                if (interestRateIndex >= 0) {
                    entry.interestRate = cursor.getString(interestRateIndex);
                }
                int tenureIndex = cursor.getColumnIndex(helper.oldRoiColumn);
                if (tenureIndex >= 0) {
                    entry.time = cursor.getString(tenureIndex);
                }
                int loanTypeIndex = cursor.getColumnIndex(helper.amountColumn);
                if (loanTypeIndex >= 0) {
                    entry.loanType = cursor.getString(loanTypeIndex);
                }
            }
            readableDatabase.close();
            cursor.close();
            loanEntry = entry;
            // The fields go back to the inputs crosswise: emiAmount to tenureEdit, interestRate to
            // principalInput, time to rateInput, loanType to prepaymentEdit and principal to
            // emiInput.
            tenureEdit.setText(entry.emiAmount);
            principalInput.setText(loanEntry.interestRate);
            rateInput.setText(loanEntry.time);
            // If both saved values are non-empty, payEmiViaLoan is checked last.
            if (!TextUtils.isEmpty(loanEntry.loanType)) {
                prepaymentEdit.setText(loanEntry.loanType);
                rbPrepaymentVia.setChecked(true);
            }
            if (!TextUtils.isEmpty(loanEntry.principal)) {
                emiInput.setText(loanEntry.principal);
                payEmiViaLoan.setChecked(true);
            }
            // callOnClick runs the calculate listener synchronously, before the flag is cleared on
            // the next line.
            calculate.callOnClick();
            reloadOnResume = false;
        }
    }

    public final void calculateEmi() {
        // Rate-change scenario with nothing prepaid. Example: an outstanding 100000 over 12 months
        // with minimumEmi 9000 gives newTotal = 9000 × 12 − 100000 = 8000, and interestPaid uses
        // the same formula with the recomputed EMI.
        double val, interestRate = loanRate, principalLeft = outstandingAmount;
        int tenure = tenureMonths;
        newEmi = AppHelper.getInstance().calculateEmi(principalLeft, tenure, loanRate);
        val = newEmi;
        int tenureMonths = this.tenureMonths;
        // interestPaid and newTotal are total interest over the fixed tenure at the new EMI and
        // the current EMI; savedAmount only mirrors newTotal for showResults.
        interestPaid = val * tenureMonths - principalLeft;
        newTotal = minimumEmi * tenureMonths - principalLeft;
        int monthsNeeded = computeTenure(principalLeft, minimumEmi, interestRate);
        // totalSaving is interest at the current EMI over the months computeTenure returns; when
        // it returns 9999 this becomes 9999 × minimumEmi minus the principal.
        totalSaving = minimumEmi * monthsNeeded - principalLeft;
        savedAmount = newTotal;

        showResults(val, minimumEmi, monthsNeeded, tenureMonths);
        // Passes null for the prepayment amount, while calculatePrePayment passes null for the
        // rate text, so a saved row shows which scenario produced it.
        database.insertIfAbsent(loanId, loanType, tenureText, null, rateText);
    }

    public final void calculatePrePayment() {
        // Text with nothing left after stripping, such as "" or "₹", makes parseDouble throw
        // NumberFormatException, which this method does not catch.
        String prepaymentAmount = prepaymentAmountText.replaceAll(amountPattern, "");
        double prepaymentAmt = Double.parseDouble(prepaymentAmount);

        // A prepayment equal to the outstanding amount passes and leaves 0 to repay; a larger one
        // only sets the error and skips the calculation and the database write.
        if (outstandingAmount < prepaymentAmt) {
            prepaymentEdit.setError("Pre payment amount must be less then outstanding amount");
            prepaymentEdit.requestFocus();
        } else {
            double val;
            // Example: an outstanding 500000 and "₹1,00,000" give principal_left 400000, which is
            // spread again over the same tenureMonths at prepaymentRate.
            double principal_left = outstandingAmount - prepaymentAmt;
            newEmi = AppHelper.getInstance().calculateEmi(principal_left, tenureMonths, prepaymentRate);
            val = newEmi;
            int tenureMonths = this.tenureMonths;
            interestPaid = val * tenureMonths - principal_left;
            newTotal = minimumEmi * tenureMonths - principal_left;
            int monthsNeeded = computeTenure(principal_left, minimumEmi, prepaymentRate);
            totalSaving = minimumEmi * monthsNeeded - principal_left;
            savedAmount = newTotal;
            showResults(val, minimumEmi, monthsNeeded, tenureMonths);

            database.insertIfAbsent(loanId, loanType, tenureText, prepaymentAmountText, null);
        }
        // Runs in both branches; posting to scrollView queues the runnable to run after the
        // current message instead of immediately.
        scrollView.post(new HomeDelayedRunnable(this, 12));
    }

    /**
     * Rounds the magnitude to whole units, formats it through CurrencyFormatter with "$" when
     * sCurrency is "$" and "₹" otherwise, then prefixes sCurrency itself.
     */
    public final String formatMoney(double amount) {
        String symbol = "₹";

        if (!sCurrency.equalsIgnoreCase("$")) {

            symbol = "₹";
        } else {
            symbol = "$";
        }

        String formatted = String.valueOf(Math.round(Math.abs(amount)));
        formatted = CurrencyFormatter.format(formatted, symbol);
        formatted = sCurrency + formatted;

        // Only negative values get the minus back; a difference of exactly 0 shows as 0.
        if (amount < 0) {

            // An amount such as −0.4 rounds to 0 but still gets the minus.
            formatted = "-" + formatted;

        }

        return formatted;
    }

    /**
     * This returns the months needed to repay principal with EMI emi at rate rate, or 9999 with a message
     * shown when the EMI is too small.
     */
    public final int computeTenure(double principal, double emi, double rate) {
        int months;
        // val is the EMI that would clear principal over 999 months. A minimum EMI at or below it is
        // treated as never repaying the loan.
        double val = AppHelper.getInstance().calculateEmi(principal, 999, rate);
        // The test uses the field minimumEmi, not the emi parameter. Every caller passes minimumEmi
        // as emi.
        if (minimumEmi > val) {
            months = AppHelper.getInstance().calculateTenureMonths(principal, emi, rate);
            // lastEmi comes from the static AppHelper.lastBalanceWithInterest, so it must be read
            // straight after calculateTenureMonths, before another calculation overwrites it.
            lastEmi = AppHelper.lastBalanceWithInterest;
        } else {
            // The suggested minimum is that 999-month EMI plus 1, which lies above the threshold
            // tested.
            tvMessage.setText("Minimum EMI should be " + formatMoney(1 + val));
            tvMessage.setVisibility(View.VISIBLE);
            // 9999 signals that the EMI cannot repay the loan within 999 months
            months = 9999;
        }
        return months;
    }

    /**
     * Fills every result view, stripping spaces from most formatMoney outputs. newEmiAmount is the
     * recomputed EMI and currentEmi is minimumEmi, so tvDiffMonthCount shows their money
     * difference, not a month count.
     */
    public final void showResults(double newEmiAmount, double currentEmi, int monthsNeeded, int tenureMonths) {
        tvPrincipal.setText(formatMoney(newEmiAmount).replace(" ", ""));
        tvMonthlyInterest.setText(formatMoney(currentEmi).replace(" ", ""));
        tvInterestPaid.setText(formatMoney(interestPaid).replace(" ", ""));
        tvInterestSaved.setText(formatMoney(savedAmount).replace(" ", ""));
        tvDiffMonthCount.setText(formatMoney(newEmiAmount - currentEmi));
        tvDiffTotalInterest.setText(formatMoney(interestPaid - savedAmount));
        // 9999 from computeTenure means no finite tenure; the message computeTenure set is shown
        // again, and tvEMI keeps its previous text.
        if (monthsNeeded == 9999) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMonthCount.setText("∞");

        } else {
            // Hides any stale message first, so the check below can still show the equal-tenure
            // note.
            tvMessage.setVisibility(View.GONE);
            tvMonthCount.setText(monthsNeeded + " Months");
            tvEMI.setText(formatMoney(totalSaving).replace(" ", ""));
        }

        tvOutstanding.setText(tenureMonths + " Months");
        tvEmiAmount.setText(formatMoney(newTotal).replace(" ", ""));
        // A positive value means the current EMI takes longer than the fixed tenure; with 9999 and
        // a 12-month tenure this shows 9987 Months.
        tvTenureDiff.setText((monthsNeeded - tenureMonths) + " Months");
        // With equal tenures and differing rates the number of payments is unchanged, so the note
        // compares the final instalment from lastEmi with the regular EMI.
        if (monthsNeeded == tenureMonths && prepaymentRate != loanRate) {
            tvMessage.setText("Tenure remain same but last emi would be " + formatMoney(lastEmi).replace(" ", "") + " instead of " + formatMoney(currentEmi).replace(" ", ""));
            tvMessage.setVisibility(View.VISIBLE);
        }
        tvDiffTotalAmount.setText(formatMoney(totalSaving - newTotal));
        resultLayout.setVisibility(View.VISIBLE);
        prepaymentEdit.setError(null);
        emiInput.setError(null);
        tenureEdit.setError(null);
        rateInput.setError(null);
        principalInput.setError(null);
    }

    /**
     * Written only in computeTenure's repayable branch; when that branch is skipped, the value
     * from an earlier run, or Double.MIN_VALUE, remains.
     */
    public double lastEmi = Double.MIN_VALUE;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        AppHelper.finishWithAd(this, adManager);
    }

    /**
     * Lays the view out at its measured size from the origin and snapshots its drawing cache; the
     * bitmap is copied before the cache is disabled, because disabling the cache releases it.
     */
    public void shareData(View view) {
        view.setDrawingCacheEnabled(true);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        CurrencyFormatter.shareBitmap(bitmap, this);
    }
}
