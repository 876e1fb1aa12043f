/*
 * Runs the interest-rate tab. onCreateView binds the inputs, wires them to InputFormatWatcher,
 * EditorActionListener and CalculatorClickListener, whose numeric codes pick what each one does,
 * and then selects years as the unit. calculate is the core: it checks the inputs, turns the
 * tenure into months, asks InterestFormula for the rate, and then reads that formula's totals
 * through calls that take no arguments, so they come after solveRate. Its results go to the
 * screen, to static fields, to the history table when new, and to the ShareMessage preferences;
 * onResume reloads a history row flagged by the main activity.
 */
package app.emi.tabs;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMI_MainActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;

import app.ads.AdManager;
import app.emi.listeners.EditorActionListener;
import app.database.LoanHistoryDatabase;
import loan.InterestFormula;
import model.Article;
import tasks.HomeDelayedRunnable;
import util.CurrencyFormatter;

/**
 * The interest-rate (ROI) tab: from the loan amount, the EMI and the tenure it finds the yearly
 * rate (loan.InterestFormula), the total interest and the total payment, keeps the calculation in
 * the "Interest" history and in the share text, and restores a history row picked from that list.
 */
public class InterestRateFragment extends Fragment {
    /** Read by the schedule and the "save this loan" dialog: tenure in months and total interest. */
    public static String tenureValue = "";
    public static String interestAmountValue = "";
    /** The EMI, amount and rate when the save dialog opened. */
    public static String savedEmi;
    public static String savedAmount;
    public static String savedInterest;
    /** The save dialog's texts, copied when it saves. */
    public static String loanNameText;
    public static String descriptionText;
    public static String noteText;
    public static String loanDateText;
    public static String emiDateText;
    public static String valueText;

    public EditText edtAmount, edtEmi, edtTenure, edtInterest;
    public EditText edtName, edtEmail, edtStartDate, edtEndDate, edtPhone, edtNote;
    public TextView txtMonth, txtYear, txtAmountWord, txtTotalInterest, txtTotalPayment;
    public TextInputLayout layTenure;
    public View layResult;
    public ScrollView scrollView;
    /**
     * While true, calculate multiplies the typed tenure by 12; otherwise it is taken as months.
     */
    public boolean isYear = true;
    public InputMethodManager inputMethodManager;
    /**
     * Prefix for the shown totals and the share text; it is also passed to the formatter and
     * stored with each history row.
     */
    public String currency = "₹";
    public AdManager adManager;
    /**
     * The date when the fragment is made; the start-date picker opens on it and copies it into
     * day, month and year, which the picker listener reads directly.
     */
    public Calendar calendar = Calendar.getInstance();
    public int day, month, year;
    public Cursor cursor;
    public LoanHistoryDatabase historyDb;
    public final InterestFormula interestFormula = new InterestFormula();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_interest_rate, container, false);
        adManager = new AdManager();
        historyDb = new LoanHistoryDatabase(getContext(), 2);
        edtAmount = root.findViewById(R.id.edtAmount);
        edtEmi = root.findViewById(R.id.edtEmi);
        edtTenure = root.findViewById(R.id.edtTenure);
        edtInterest = root.findViewById(R.id.edtInterest);
        txtMonth = root.findViewById(R.id.txtMonth);
        txtYear = root.findViewById(R.id.txtYear);
        txtAmountWord = root.findViewById(R.id.txtAmountWord);
        txtTotalInterest = root.findViewById(R.id.txtTotalInterest);
        txtTotalPayment = root.findViewById(R.id.txtTotalPayment);
        layTenure = root.findViewById(R.id.layTenure);
        layResult = root.findViewById(R.id.layResult);
        scrollView = root.findViewById(R.id.scrollView);

        // Each watcher is told by its code which field it serves: 1 the amount, 2 the EMI, 0 the
        // tenure.
        edtAmount.addTextChangedListener(new InputFormatWatcher(this, 1));
        edtEmi.addTextChangedListener(new InputFormatWatcher(this, 2));
        edtTenure.addTextChangedListener(new InputFormatWatcher(this, 0));
        edtTenure.setOnEditorActionListener(new EditorActionListener(this, 2));
        // The code selects the action: 0 the month unit, 7 the year unit, and 1 to 6 the
        // calculate, schedule, reset, share, save and history buttons.
        txtMonth.setOnClickListener(new CalculatorClickListener(this, 0));
        txtYear.setOnClickListener(new CalculatorClickListener(this, 7));
        root.findViewById(R.id.btnCalculate).setOnClickListener(new CalculatorClickListener(this, 1));
        root.findViewById(R.id.btnSchedule).setOnClickListener(new CalculatorClickListener(this, 2));
        root.findViewById(R.id.btnReset).setOnClickListener(new CalculatorClickListener(this, 3));
        root.findViewById(R.id.btnShare).setOnClickListener(new CalculatorClickListener(this, 4));
        root.findViewById(R.id.btnSave).setOnClickListener(new CalculatorClickListener(this, 5));
        root.findViewById(R.id.btnHistory).setOnClickListener(new CalculatorClickListener(this, 6));
        // Years are the starting unit.
        txtYear.performClick();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A row picked in the interest-rate history is loaded back and calculated again.
        if (EMI_MainActivity.currentPosition.equalsIgnoreCase("InterestLogButtonClick") && EMI_MainActivity.currentTab != 0) {
            ArrayList<Article> rows = historyDb.getHistoryItem(EMI_MainActivity.currentTab, "Interest");
            // The flag is cleared right after the lookup, even when nothing is found, so coming
            // back to the tab later does not load the row again.
            EMI_MainActivity.currentPosition = "";
            if (!rows.isEmpty()) {
                Article row = rows.get(0);
                edtAmount.setText(row.amount);
                edtEmi.setText(row.emi);
                (("YEARS".equalsIgnoreCase(row.typeOfTenure)) ? txtYear : txtMonth).performClick();
                edtTenure.setText(row.tenure);
                calculate();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        historyDb.close();
    }

    /** Marks each empty input; the EMI may not exceed the loan amount. */
    public void validateFields() {
        // Empty fields only get an error mark; this method returns nothing and does not stop a
        // calculation.
        if (edtTenure.getText().length() == 0) {
            edtTenure.setError(isYear ? "Enter Tenure in Year" : "Enter Tenure in Month");
        }
        if (edtEmi.getText().length() == 0) {
            edtEmi.setError("Enter EMI");
        }
        if (edtAmount.getText().length() == 0) {
            edtAmount.setError("Enter Amount");
        }
        // The EMI check runs only when both fields hold text, because amount parses that text as a
        // number.
        if (edtAmount.getText().length() > 0 && edtEmi.getText().length() > 0
                && amount(edtEmi) > amount(edtAmount)) {
            edtEmi.setError("EMI must be less than the loan amount");
        }
    }

    /**
     * Reads a formatted field as a number: "1,50,000" gives 150000.0. Only commas are removed.
     */
    private static double amount(EditText field) {
        return Double.parseDouble(field.getText().toString().replace(",", ""));
    }

    /** Finds the rate that gives the EMI, shows it with the totals and records the calculation. */
    public void calculate() {
        // A tenure of "0", or an EMI above the amount (the rule validateFields marks), leaves the
        // screen unchanged.
        if (edtTenure.getText().toString().equals("0") || amount(edtEmi) > amount(edtAmount)) {
            return;
        }
        // Example: 5 with years selected gives 60 months; 60 with months selected stays 60.
        int months = Integer.parseInt(edtTenure.getText().toString()) * (isYear ? 12 : 1);
        // The EMI has to cover more than the amount itself, or there is no interest to find.
        if (amount(edtEmi) * months <= amount(edtAmount)) {
            // For example, an amount of 100000 over 12 months with an EMI of 8000 repays only
            // 96000, so no rate is sought.
            edtEmi.setError("EMI is too small to repay the loan in this tenure");
            return;
        }
        // The rate is solved from the amount and EMI texts as typed, commas included, with the
        // month count as a string.
        String rate = interestFormula.solveRate(edtAmount.getText().toString(), "" + months, edtEmi.getText().toString());
        edtInterest.setText(rate);
        String totalPayment = interestFormula.formatTotalPayment();
        String totalInterest = interestFormula.formatTotalInterest();
        txtTotalPayment.setText(currency + " " + totalPayment);
        txtTotalInterest.setText(currency + " " + totalInterest);
        // The month count is stored rather than the typed tenure, and the interest loses its
        // commas so it can be parsed as a number.
        tenureValue = "" + months;
        interestAmountValue = totalInterest.replace(",", "");

        String typeOfTenure = isYear ? "YEARS" : "MONTHS";
        // A row is added only when no identical one is stored, so repeating a calculation does not
        // duplicate the history; the tenure is kept as typed together with its unit, not in
        // months.
        if (historyDb.isNewRecord(edtAmount.getText().toString(), rate, edtTenure.getText().toString(), typeOfTenure,
                edtEmi.getText().toString(), "Interest", currency)) {
            historyDb.insertHistory(edtAmount.getText().toString(), rate, edtTenure.getText().toString(), typeOfTenure,
                    edtEmi.getText().toString(), "Interest", currency);
        }
        SharedPreferences.Editor share = getActivity().getSharedPreferences("ShareMessage", Context.MODE_PRIVATE).edit();
        share.putString("loanamount", currency + " " + CurrencyFormatter.format(edtAmount.getText().toString(), currency));
        share.putString("intrestrate", rate + " %");
        // The tenure is written in both units: 60 months gives "5.0 Years (60 Months)", 18 months
        // gives "1.5 Years (18 Months)".
        share.putString("tenure", (months / 12.0f) + " Years (" + months + " Months)");
        share.putString("eminAmount", currency + " " + edtEmi.getText().toString());
        share.putString("totalintrestpayable", txtTotalInterest.getText().toString());
        share.putString("totalpayable", txtTotalPayment.getText().toString());
        share.apply();
        layResult.setVisibility(View.VISIBLE);
        // Posted to the scroll view's queue, so it runs after the result panel made visible above
        // has been laid out.
        scrollView.post(new HomeDelayedRunnable(this, 16));
    }
}
