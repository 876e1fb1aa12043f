/*
 * Computes how many months a loan takes to repay from its amount, monthly EMI and interest rate,
 * and shows the tenure with the interest and the total payable. onCreateView binds the views,
 * creates the calculators and the history database, and wires buttons and fields to shared
 * listener classes by action number. onResume clears errors. When EMI_MainActivity.currentPosition
 * names a tenure history entry, it also reloads that record by currentTab and recalculates.
 * calculate parses and range-checks the three fields and rejects an EMI too small to clear the
 * loan. It then asks LoanSchedule for the months, records a new history row, fills the result
 * views and saves the results to the "ShareMessage" preferences.
 */
package app.emi.tabs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ads.AdManager;
import app.database.LoanHistoryDatabase;
import app.emi.listeners.EditorActionListener;
import util.CurrencyFormatter;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMI_MainActivity;
import tasks.HomeDelayedRunnable;
import model.Article;
import loan.DecimalInputFilter;
import loan.EmiCalculator;
import calc.LoanSchedule;

import java.util.ArrayList;
import java.util.Calendar;

public class TenureCalculatorFragment extends Fragment {

    /**
     * Opened in onCreateView and closed in onDestroy; holds the calculation rows, which this
     * screen tags with tenureLabel.
     */
    public LoanHistoryDatabase historyManager;
    public EditText rateField, emiField, loanAmountField;
    public SharedPreferences prefs;
    public int savedMode=0;
    public int savedPosition=0;
    /**
     * Months from the last accepted calculation, as text; it is shown in tenureResult and written
     * into history.
     */
    public String tenureMonths;

    public TextView totalResult;
    /**
     * Computes the tenure in calculate and leaves it in its months field, which is set to 0
     * whenever the view is created.
     */
    public LoanSchedule calculator;
    /**
     * Only the rupee sign is used here; onCreateView, onResume and the history reload all set it
     * again.
     */
    public String currencySymbol = "\u20b9";
    public TextView tenureResult;
    public TextView loanAmountResult;
    public TextView interestResult;
    public TextView resultLabel;
    public InputMethodManager inputMethodManager;
    /**
     * Tag that separates this screen's rows in the history database, both when saving and when
     * reloading.
     */
    public final String tenureLabel = "Tenure";
    public int savedTenureIndex=0;
    public ImageView clearButton;
    public ImageView shareButton;
    public ImageView refreshButton;
    public ImageView copyMaturityButton;
    public ImageView copyProgressButton;
    public ImageView calculateButton;
    public LinearLayout resultLayout;
    public ScrollView scrollView;
    public TextView amountPercent;
    public TextView interestPercent;
    public TextView tenureTitle;
    public AdManager adManager;

    /**
     * Used only to find the EMI that repays the loan over 999 months, the lower bound an entered
     * EMI must exceed.
     */
    public EmiCalculator emiCalculator;
    public final Calendar calendar = Calendar.getInstance();
    /**
     * Static, so the value outlives the fragment; it holds the currency sign directly followed by
     * the formatted interest, with no space.
     */
    public static String totalInterestAmount;
    /** The save dialog's fields: loan name, bank, account number, loan date, EMI date, processing fee. */
    public EditText interestField, tenureField, downPaymentField, feesField, taxField, notesField;
    /** The result when the save dialog opened: EMI, loan amount, rate and months. */
    public static String totalInterestKey, tenureValueKey, shareMessagePrefsName, loanAmountText;
    /** The save dialog's texts, copied when it saves. */
    public static String interestText, tenureText, downPaymentText, feesText, taxText, notesText;
    public Cursor cursor;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_calculator_toggle, container, false);

        // The returned activity is discarded; the call only throws IllegalStateException if the
        // fragment is not attached.
        requireActivity();
        this.adManager = new AdManager();


        this.rateField = rootView.findViewById(R.id.input_interest);
        // The rate field is limited by DecimalInputFilter from the start; the amount and EMI
        // fields get their length filters in onResume.
        this.rateField.setFilters(new InputFilter[]{new DecimalInputFilter()});
        this.emiField = rootView.findViewById(R.id.input_emi_amount);
        this.loanAmountField = rootView.findViewById(R.id.input_loan_amount);
        this.tenureResult = rootView.findViewById(R.id.tenure_result);
        this.loanAmountResult = rootView.findViewById(R.id.value_amount);
        this.interestResult = rootView.findViewById(R.id.value_interest);
        this.amountPercent = rootView.findViewById(R.id.value_percent_amount);
        this.interestPercent = rootView.findViewById(R.id.value_percent_interest);
        this.totalResult = rootView.findViewById(R.id.value_total);
        this.tenureTitle = rootView.findViewById(R.id.tenure_label);
        this.resultLabel = rootView.findViewById(R.id.result_label);
        this.clearButton = rootView.findViewById(R.id.clear_button);
        this.shareButton = rootView.findViewById(R.id.share_button);
        this.refreshButton = rootView.findViewById(R.id.refresh_mindee_button);
        this.copyMaturityButton = rootView.findViewById(R.id.copy_maturity);
        this.copyProgressButton = rootView.findViewById(R.id.copy_progress);
        this.calculateButton = rootView.findViewById(R.id.tenure_calculate_btn);
        this.resultLayout = rootView.findViewById(R.id.calculationResult);
        this.scrollView = rootView.findViewById(R.id.scrollView);

        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        this.currencySymbol = "\u20b9";
        this.calculator = new LoanSchedule();
        this.calculator.months = 0;
        this.emiCalculator = new EmiCalculator(1);
        // The one an earlier view opened is closed first.
        if (this.historyManager != null) this.historyManager.close();
        this.historyManager = new LoanHistoryDatabase(getContext(), 2);

        // The same listener classes serve several views, told apart only by the action number
        // passed with the fragment.
        this.calculateButton.setOnClickListener(new ActionClickListener(this, 2));
        this.rateField.setOnEditorActionListener(new EditorActionListener(this, 4));
        this.loanAmountField.addTextChangedListener(new TenureInputTextWatcher(this, 0));
        this.emiField.addTextChangedListener(new TenureInputTextWatcher(this, 1));
        this.rateField.addTextChangedListener(new TenureInputTextWatcher(this, 2));
        this.clearButton.setOnClickListener(new ActionClickListener(this, 3));
        this.refreshButton.setOnClickListener(new ActionClickListener(this, 4));
        this.shareButton.setOnClickListener(new ActionClickListener(this, 5));
        this.copyMaturityButton.setOnClickListener(new ActionClickListener(this, 0));
        this.copyProgressButton.setOnClickListener(new ActionClickListener(this, 1));

        return rootView;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the database opened by the last onCreateView.
        historyManager.close();
    }

    /**
     * Marks empty or invalid fields without stopping at the first one. Each failing check takes
     * focus from earlier ones, so focus ends on the last failing check, e.g. the loan amount when
     * all three fields are empty.
     */
    public final void validateInputs() {
        if (this.rateField.getText().toString().equals("")) {
            rateField.setError("Enter Interest Rate");
            this.rateField.requestFocus();
        } else if (this.rateField.getText().toString().equals(".")) {
            rateField.setError("Can't Enter Dot Only");
            this.rateField.requestFocus();
        }
        if (this.emiField.getText().toString().equals("")) {
            emiField.setError("Enter  EMI");
            this.emiField.requestFocus();
        }
        if (this.loanAmountField.getText().toString().equals("")) {
            loanAmountField.setError("Enter Amount");
            this.loanAmountField.requestFocus();
        }
        // Concatenating with "" turns each Editable into its text.
        String amountText = this.loanAmountField.getText() + "";
        String emiText = this.emiField.getText() + "";
        if (!amountText.equalsIgnoreCase("") && !amountText.equalsIgnoreCase("null") && !emiText.equalsIgnoreCase("") && !emiText.equalsIgnoreCase("null")) {
            // Commas are stripped before parsing, since the amount and EMI fields hold formatted
            // numbers such as "1,00,000".
            if (Double.parseDouble(amountText.replaceAll(",", "")) < Double.parseDouble(emiText.replaceAll(",", ""))) {
                emiField.setError("EMI is less than loan amount");
                this.emiField.requestFocus();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Errors left from an earlier visit are cleared each time the screen returns.
        this.emiField.setError(null);
        this.loanAmountField.setError(null);
        this.rateField.setError(null);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        this.currencySymbol = "\u20b9";
        // These length filters of 15 characters replace any filters on the amount and EMI fields,
        // and the count includes the commas in formatted text.
        loanAmountField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        emiField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        // History is loaded only when currentPosition carries this marker. currentTab then holds
        // the record position, and 0 empties the form instead.
        if (EMI_MainActivity.currentPosition.equalsIgnoreCase("TenureHistoryButtonClick")) {
            int position = EMI_MainActivity.currentTab;
            if (position != 0) {
                // Reads the rows at that position tagged with tenureLabel; only the first item of
                // the returned list is used.
                ArrayList<Article> item = historyManager.getHistoryItem(position, tenureLabel);
                this.currencySymbol = "\u20b9";
                loanAmountField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                emiField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                // The currency preference is written as rupee, matching the sign this screen uses.
                SharedPreferences.Editor editor = this.prefs.edit();
                editor.putString("Currency", "rupee");
                editor.apply();

                // Dollar and rupee signs and spaces are stripped from the stored texts. calculate
                // saved them with the sign and a space in front, so "₹ 1,00,000" becomes
                // "1,00,000".
                String amt = item.get(0).amount.replaceAll("\\$", "").replaceAll("\\\u20B9", "").replaceAll(" ", "");
                String emi = item.get(0).emi.replaceAll("\\$", "").replaceAll("\\\u20B9", "").replaceAll(" ", "");

                loanAmountField.setText(CurrencyFormatter.formatAmount(amt, this.currencySymbol));
                emiField.setText(CurrencyFormatter.formatAmount(emi, this.currencySymbol));
                rateField.setText(item.get(0).interest);
                // calculate runs on the restored values, and currentPosition is cleared
                // afterwards, so the record is loaded once per selection.
                calculate();
                EMI_MainActivity.currentPosition = "";
            } else {
                loanAmountField.setText("");
                emiField.setText("");
                rateField.setText("");
            }
        }
    }

    /**
     * All three fields must hold numbers: the amount and EMI may contain commas, but the rate is
     * parsed as it stands. An empty field makes Double.parseDouble throw NumberFormatException.
     */
    public final void calculate() {

        double amountEntered = Double.parseDouble(loanAmountField.getText().toString().replaceAll(",", ""));
        double emiEntered = Double.parseDouble(emiField.getText().toString().replaceAll(",", ""));
        double interestEntered = Double.parseDouble(rateField.getText().toString());
        // Double.MIN_VALUE is the smallest positive double, about 4.9e-324. These checks
        // therefore reject zero and negative values, while any ordinary positive value passes.
        if (amountEntered <= Double.MIN_VALUE) {
            loanAmountField.setError("Enter the value more than zero");
        } else if (emiEntered <= Double.MIN_VALUE) {
            emiField.setError("Enter the value more than zero");
        } else if (interestEntered <= Double.MIN_VALUE || interestEntered >= 100.0) {
            // Rates of 100 or more land here as well as zero and negatives; e.g. 99.99 passes and
            // 100 fails.
            rateField.setError("Enter the value between 0.1 to 99.99");
        } else {

            // EMI needed to repay the loan over 999 months; a smaller EMI never clears it
            Double e = Double.parseDouble(emiCalculator.formatEmiFromStrings(loanAmountField.getText().toString(), "9" + "99", rateField.getText().toString()));
            // Only an EMI strictly above that 999-month bound goes on. An equal or smaller one
            // reaches the alert below, which quotes the bound.
            if (emiEntered > e) {
                // LoanSchedule receives the raw field texts and leaves its result in
                // calculator.months.
                this.calculator.calculateTenure(loanAmountField.getText().toString(), emiField.getText().toString(), rateField.getText().toString());
                this.tenureMonths = this.calculator.months + "";
                if (Double.parseDouble(this.tenureMonths) == Double.MIN_VALUE) {
                    this.resultLayout.setVisibility(View.GONE);
                    new AlertDialog.Builder(getActivity())
                            .setIcon(R.drawable.ic_warning_red_24dp)
                            .setTitle("Alert")
                            .setMessage("Entered values is invalid you should increase Loan Amount or decrease EMI")
                            .setPositiveButton("OK", null)
                            .show();
                    this.tenureResult.setText("");
                } else {
                    this.tenureResult.setText(this.tenureMonths);
                    // A row is inserted only if isNewRecord accepts the same values. Both calls
                    // take identical arguments: the sign-prefixed amount and EMI, the rate, the
                    // months, the "MONTHS" unit, tenureLabel and the sign.
                    if (historyManager.isNewRecord(this.currencySymbol + " " + this.loanAmountField.getText().toString(), rateField.getText().toString(), this.tenureMonths, "MONTHS", this.currencySymbol + " " + this.emiField.getText().toString(), this.tenureLabel, this.currencySymbol)) {
                        historyManager.insertHistory(this.currencySymbol + " " + this.loanAmountField.getText().toString(), rateField.getText().toString(), this.tenureMonths, "MONTHS", this.currencySymbol + " " + this.emiField.getText().toString(), this.tenureLabel, this.currencySymbol);
                    }
                    // calculateBase receives the EMI without commas. The interest is its rounded
                    // result less the rounded loan amount, so 120000 returned for a 100000 loan
                    // gives "20000".
                    String interest = this.calculator.calculateBase(this.emiField.getText().toString().replaceAll(",", ""));
                    interest = "" + (Math.round(Double.parseDouble("" + interest)) - Math.round(Double.parseDouble(loanAmountField.getText().toString().replaceAll(",", ""))));
                    totalInterestAmount = "";
                    totalInterestAmount = this.currencySymbol + CurrencyFormatter.formatAmount(interest, this.currencySymbol);
                    this.loanAmountResult.setText(this.currencySymbol + " " + CurrencyFormatter.formatAmount(this.loanAmountField.getText().toString(), this.currencySymbol));
                    this.interestResult.setText(this.currencySymbol + " " + CurrencyFormatter.formatAmount(interest, this.currencySymbol));
                    // The total is the interest plus the amount as entered, e.g. 20000 + 100000 =
                    // 120000; the two percentages below are shares of that total.
                    this.totalResult.setText(this.currencySymbol + " " + CurrencyFormatter.formatAmount("" + (Double.parseDouble(interest) + amountEntered), this.currencySymbol));
                    this.amountPercent.setText("(" + CurrencyFormatter.percentage((Double.parseDouble(interest) + amountEntered), amountEntered) + ")");
                    this.interestPercent.setText("(" + CurrencyFormatter.percentage((Double.parseDouble(interest) + amountEntered), Double.parseDouble(interest.replaceAll(",", "").replaceAll(this.currencySymbol, ""))) + ")");
                    this.tenureTitle.setText("Tenure (in Months)");
                    // The results are saved under fixed keys in the private "ShareMessage"
                    // preferences, replacing those of the previous calculation.
                    SharedPreferences getshareprefrence = this.getActivity().getSharedPreferences("ShareMessage", Context.MODE_PRIVATE);
                    SharedPreferences.Editor myEdit = getshareprefrence.edit();
                    myEdit.putString("loanamount", this.loanAmountResult.getText().toString());
                    myEdit.putString("intrestrate", this.rateField.getText().toString() + " %");
                    // Years are the months divided by 12 as a float, so 30 months gives "2.5 Years
                    // (30 Months)".
                    myEdit.putString("tenure", Float.parseFloat(this.tenureResult.getText().toString()) / 12 + " Years (" + this.tenureResult.getText().toString() + " Months)");
                    myEdit.putString("eminAmount", this.emiField.getText().toString());
                    myEdit.putString("totalintrestpayable", this.interestResult.getText().toString());
                    myEdit.putString("totalpayable", this.totalResult.getText().toString());
                    myEdit.apply();
                    this.resultLayout.setVisibility(View.VISIBLE);
                    // Posting to the scroll view queues the runnable, so it runs after the result
                    // layout has been made visible.
                    this.scrollView.post(new HomeDelayedRunnable(this, 18));
                }
            } else {
                new AlertDialog.Builder(this.getActivity())
                        .setIcon(R.drawable.ic_warning_red_24dp)
                        .setTitle("Alert")
                        .setMessage("Enter your EMI more than " + e)
                        .setPositiveButton("OK", null)
                        .show();
            }
        }
    }
}
