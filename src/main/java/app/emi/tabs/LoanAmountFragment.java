/*
 * Works out what principal a fixed monthly instalment repays at a given annual rate over a given
 * tenure, then shows that amount, the total paid and the split between them. onCreateView binds
 * the views, attaches LoanAmountTextWatcher, EditorActionListener and LoanActionListener with
 * numeric indices that pick their behaviour, and opens the history database that onDestroy closes.
 * calculate() does the core work: it parses and range-checks the inputs, converts the tenure to
 * months, fills the LoanAmountCalculator fields, formats the results, adds a history row when
 * isNewRecord allows, stores share texts in preferences and posts a scroll. onResume replays a
 * history entry when EMI_MainActivity.currentPosition asks for one, by refilling the inputs and
 * calling calculate(). Many results live in static fields, which every instance shares.
 */
package app.emi.tabs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import app.util.AppHelper;

import app.ads.AdManager;
import loan.DecimalInputFilter;
import loan.LoanAmountCalculator;
import app.database.LoanHistoryDatabase;
import app.emi.listeners.EditorActionListener;
import model.Article;
import tasks.HomeDelayedRunnable;
import util.CurrencyFormatter;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMI_MainActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Fragment that takes a loan amount, an annual interest rate and a tenure, computes a value with
 * LoanAmountCalculator, stores each new combination in the history database and writes a share summary
 * to preferences.
 */
public class LoanAmountFragment extends Fragment {

    /**
     * Static, like the other static Strings here, so one value is shared by every instance and is
     * visible to other classes; onDestroy clears none of them.
     */
    public static String totalInterestKey;
    public LoanHistoryDatabase historyDatabase;
    public EditText interestRateDisplay;
    public TextView totalPaymentView;
    public InputMethodManager inputMethodManager;
    public static String loanAmountKey;
    public static String tenureKey;
    public static String interestRateKey;
    public EditText interestRateInput;
    /**
     * Tag under which calculate() stores history rows and onResume looks them up; the constructor
     * fixes it to "LoanAmount".
     */
    public final String historyKey;
    /**
     * Placed, followed by a space, in front of every amount shown and passed to CurrencyFormatter;
     * set to the rupee sign in the constructor, onCreateView and onResume.
     */
    public String currencySymbol;
    public static String tenureLabel;
    public static String emiKey;
    /**
     * Tenure in months as text, written by calculate(); in years mode it is the typed value times
     * 12, so "5" becomes "60".
     */
    public static String tenureMonths;
    /**
     * calculate() writes monthlyAmount, months and roundedAmount here and reads the results back,
     * so the object carries state from one calculation to the next.
     */
    public LoanAmountCalculator emiCalculator;
    /**
     * calculate() first stores the result here as plain number text and replaces it with formatted
     * text at the end of the method.
     */
    public static String emiAmountRaw;
    public static String totalPayableDisplay;
    public TextView labelView;
    public EditText tenureInput;
    public TextInputLayout tenureLayout;
    public ImageView infoIcon;
    public Button yearsButton;
    /**
     * True means tenureInput holds years and calculate() multiplies it by 12; onResume sets it
     * from a history row's tenure type.
     */
    public boolean isYearsMode;
    public Button monthsButton;
    public Cursor cursor;
    public EditText loanAmountInput;
    public TextView emiView;
    public EditText emiDisplayInput;
    public TextView loanAmountView;
    public TextView totalInterestView;
    public TextView principalPercentView;
    public TextView interestPercentView;
    public ImageView shareIcon;
    public ImageView historyIcon;
    public ImageView statisticsIcon;
    public ImageView clearIcon;
    public ImageView helpIcon;
    public LinearLayout resultLayout;
    public ScrollView scrollView;
    public SharedPreferences preferences;
    public TextView amountLabelView;
    public EditText loanAmountHintInput;
    public EditText interestHintInput;
    public EditText tenureHintInput;
    public EditText emiHintInput;
    /**
     * Copy of the result text, taken before commas are stripped and before formatting.
     */
    public static String emiAmountCopy;
    public static String emiText;
    /** The EMI typed when the save dialog opened. */
    public static String totalPayableText;
    /** The save dialog's texts, copied when it saves. */
    public static String loanAmountText, interestRateText, tenureText, principalText, interestText;
    public static String summaryText;
    public final Calendar calendar;
    public AdManager adManager;
    public int tenureSpinnerPosition;
    public int amountSpinnerPosition;
    public int selectedTenureIndex;



    /**
     * Sets defaults before any view exists: years mode, the rupee sign, the history tag and a
     * Calendar for the current time.
     */
    public LoanAmountFragment() {
        this.currencySymbol = "₹";
        this.isYearsMode = true;
        this.historyKey = "LoanAmount";
        this.calendar = Calendar.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.loan_amount_fragment, container, false);

        // Checks only that the fragment is attached, since requireActivity throws
        // IllegalStateException otherwise; the result is not kept.
        requireActivity();
        adManager= new AdManager();

        this.totalPaymentView = view.findViewById(R.id.totalPaymentView);
        this.amountLabelView = view.findViewById(R.id.amountLabelView);
        this.interestRateInput = view.findViewById(R.id.interestRateInput);
        // Filters the interest rate text through DecimalInputFilter as it is typed.
        this.interestRateInput.setFilters(new InputFilter[]{new DecimalInputFilter()});
        this.labelView = view.findViewById(R.id.labelView);
        this.tenureLayout = view.findViewById(R.id.tenureLayout);
        this.infoIcon = view.findViewById(R.id.infoIcon);
        this.yearsButton = view.findViewById(R.id.yearsButton);
        this.monthsButton = view.findViewById(R.id.monthsButton);
        this.tenureInput = view.findViewById(R.id.tenureInput);
        this.loanAmountInput = view.findViewById(R.id.loanAmountInput);
        this.emiView = view.findViewById(R.id.emiView);
        this.loanAmountView = view.findViewById(R.id.loanAmountView);
        this.totalInterestView = view.findViewById(R.id.totalInterestView);
        this.principalPercentView = view.findViewById(R.id.principalPercentView);
        this.interestPercentView = view.findViewById(R.id.interestPercentView);
        this.shareIcon = view.findViewById(R.id.shareIcon);
        this.historyIcon = view.findViewById(R.id.historyIcon);
        this.statisticsIcon = view.findViewById(R.id.statisticsIcon);
        this.clearIcon = view.findViewById(R.id.clearIcon);
        this.helpIcon = view.findViewById(R.id.helpIcon);
        this.resultLayout = view.findViewById(R.id.resultLayout);
        this.scrollView = view.findViewById(R.id.scrollView);
        // Watcher indices 0, 1 and 2 select per-field behaviour inside LoanAmountTextWatcher; the
        // index, not the field, decides what runs.
        LoanAmountTextWatcher interestWatcher = new LoanAmountTextWatcher(this,0);
        this.interestRateInput.addTextChangedListener(interestWatcher);
        LoanAmountTextWatcher tenureWatcher = new LoanAmountTextWatcher(this,1);
        this.tenureInput.addTextChangedListener(tenureWatcher);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        this.currencySymbol = "₹";
        Context context = this.getContext();
        // The history database is opened here, after the one an earlier view opened is closed,
        // and closed in onDestroy.
        if (this.historyDatabase != null) this.historyDatabase.close();
        this.historyDatabase = new LoanHistoryDatabase(context, 2);
        this.emiCalculator = new LoanAmountCalculator();
        // Years is highlighted and months greyed, matching isYearsMode starting as true.
        this.monthsButton.setTextColor(this.getResources().getColor(R.color.gray));
        this.yearsButton.setTextColor(this.getResources().getColor(R.color.purple));
        this.tenureInput.setOnEditorActionListener(new EditorActionListener(this,3));
        this.helpIcon.setOnClickListener(new LoanActionListener(this,6));
        LoanAmountTextWatcher amountWatcher = new LoanAmountTextWatcher(this,2);
        this.loanAmountInput.addTextChangedListener(amountWatcher);
        // At most three digits; calculate() then rejects anything over 600 months, so years mode
        // effectively stops at 50 and months mode at 600.
        this.tenureInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        this.tenureLayout.setHint("Tenure In Years");
        // Each LoanActionListener index selects one button's action; yearsButton gets 7 and
        // monthsButton gets 0.
        this.yearsButton.setOnClickListener(new LoanActionListener(this,7));
        this.monthsButton.setOnClickListener(new LoanActionListener(this,0));
        this.infoIcon.setOnClickListener(new LoanActionListener(this,1));
        this.shareIcon.setOnClickListener(new LoanActionListener(this,2));
        this.historyIcon.setOnClickListener(new LoanActionListener(this,3));
        this.statisticsIcon.setOnClickListener(new LoanActionListener(this,4));
        this.clearIcon.setOnClickListener(new LoanActionListener(this,5));
        return view;
    }

    /**
     * Precondition: all three inputs hold numeric text, because each is parsed with no try block,
     * and an empty field or a lone "." throws NumberFormatException. Commas are stripped from the
     * loan amount first, so "1,000" parses as 1000. A range error sets a message on that field,
     * moves focus there and skips the rest of the method.
     */
    public final void calculate() {

        double loanAmount = Double.parseDouble(this.loanAmountInput.getText().toString().replaceAll(",", ""));
        double interestRate = Double.parseDouble(this.interestRateInput.getText().toString());
        double tenure;
        String tenureUnit;

        // Double.MIN_VALUE is the smallest positive double, so this rejects zero and
        // negatives but accepts any positive amount.
        if (loanAmount <= Double.MIN_VALUE) {
            this.loanAmountInput.requestFocus();
            this.loanAmountInput.setError("Enter the value more than zero");
        } else if (interestRate <= Double.MIN_VALUE || interestRate >= 100.0D) {
            this.interestRateInput.requestFocus();
            this.interestRateInput.setError("Enter the value between 0.1 to 99.99");
        } else {
            // Years mode stores the typed value times 12 in the static tenureMonths, so "2"
            // becomes "24"; months mode stores the text as typed.
            if (this.isYearsMode) {
                tenureMonths = Integer.parseInt(this.tenureInput.getText().toString()) * 12 + "";
                tenureUnit = "Years";
            } else {
                tenureMonths = this.tenureInput.getText().toString();
                tenureUnit = "Months";
            }

            tenure = Double.parseDouble(tenureMonths);
            // Zero and anything over 600 months fail, so 50 years (600) passes and 51 years (612)
            // is rejected.
            if (tenure <= Double.MIN_VALUE || tenure > 600.0D) {
                this.tenureInput.requestFocus();
                this.tenureInput.setError("Enter the year less than 50 and month less than 600");
                return;
            }

            String loanAmountStr = this.loanAmountInput.getText().toString();
            String tenureStr = tenureMonths;
            String interestRateStr = this.interestRateInput.getText().toString();
            // The loan amount field is used as the monthly instalment here, and
            // emiCalculator.months gets the tenure in months parsed as an int.
            emiCalculator.monthlyAmount = Double.parseDouble(loanAmountStr.replaceAll(",", ""));
            emiCalculator.months = Integer.parseInt(tenureStr);
            // Example: an instalment of 1000 at a rate of 12 over 12 months gives monthlyRate 0.01
            // and growth 1.01^12 ≈ 1.126825, so roundedAmount = 0.126825 × 1000 / (0.01 ×
            // 1.126825) ≈ 11255.08.
            double monthlyRate = Double.parseDouble(interestRateStr) / 12.0 / 100.0;
            double months = emiCalculator.months;
            double growth = Math.pow(monthlyRate + 1.0, months);
            double principal = emiCalculator.monthlyAmount;
            // Amount that the entered instalment repays over the tenure
            Math.ceil(principal * months - (emiCalculator.roundedAmount = (growth - 1.0) * principal / (monthlyRate * growth)));

            emiAmountRaw = this.emiCalculator.roundedAmount+"";
            emiAmountCopy=emiAmountRaw;

            // Any commas are removed so the text can be parsed again below.
            emiAmountRaw = emiAmountRaw.replaceAll(",", "");

            // The result is rounded to whole units before formatting, so 11255.08 is shown as
            // 11255.
            String formattedEmi = CurrencyFormatter.format( Math.round(Double.parseDouble(emiAmountRaw))+"", currencySymbol);

            this.emiView.setText(this.currencySymbol + " " + formattedEmi);
            totalPayableDisplay = "";
            // formatDifference() comes from LoanAmountCalculator; the same text is shown below as
            // total interest.
            totalPayableDisplay = this.currencySymbol + " " + this.emiCalculator.formatDifference();

            // A history row is added only when isNewRecord returns true for the same seven values;
            // the tenure is stored as typed with its unit, not converted to months.
            if (historyDatabase.isNewRecord(
                    this.currencySymbol + " " + formattedEmi, this.interestRateInput.getText().toString(), this.tenureInput.getText().toString(), tenureUnit, this.currencySymbol + " " + this.loanAmountInput.getText().toString(), this.historyKey, this.currencySymbol)) {
                historyDatabase.insertHistory(this.currencySymbol + " " + formattedEmi, this.interestRateInput.getText().toString(), this.tenureInput.getText().toString(), tenureUnit, this.currencySymbol + " " + this.loanAmountInput.getText().toString(), this.historyKey, this.currencySymbol);
            }

            this.loanAmountView.setText(this.currencySymbol + " " + CurrencyFormatter.format( Math.round(Double.parseDouble(emiAmountRaw))+"",currencySymbol));
            this.totalInterestView.setText(this.currencySymbol + " " +  CurrencyFormatter.format(this.emiCalculator.formatDifference(),currencySymbol));
            TextView paymentView= this.totalPaymentView;
            // The total paid is the instalment times the months, for example 1000 × 12 = 12000,
            // formatted by AppHelper and then by CurrencyFormatter.
            String paymentText= this.currencySymbol + " " +CurrencyFormatter.format(AppHelper.formatAmount(this.emiCalculator.monthlyAmount * this.emiCalculator.months),currencySymbol);
            paymentView.setText(paymentText);

            TextView principalView=(this.principalPercentView);
            // Percentage text from CurrencyFormatter.percentOf, given the total paid and the
            // computed amount; at this point emiAmountRaw is still plain number text, which
            // parseDouble needs.
            String principalText="(" +  CurrencyFormatter.percentOf(Double.parseDouble(AppHelper.formatAmount(this.emiCalculator.monthlyAmount * this.emiCalculator.months).replaceAll(",", ""))  ,Double.parseDouble(emiAmountRaw.replaceAll(this.currencySymbol,"")))  + ")";
            principalView.setText(principalText);

            TextView interestView=(this.interestPercentView);
            String interestText="(" + CurrencyFormatter.percentOf( Double.parseDouble(AppHelper.formatAmount(this.emiCalculator.monthlyAmount * this.emiCalculator.months).replaceAll(",", "")) , Double.parseDouble(this.emiCalculator.formatDifference().replaceAll(",", "").replaceAll(this.currencySymbol,"") )  ) + ")";
            interestView.setText(interestText);

            this.amountLabelView.setText("Amount");
            // Formatting emiAmountRaw must stay after the two percentage lines, because they parse
            // it as a plain number.
            emiAmountRaw=CurrencyFormatter.format(emiAmountRaw,currencySymbol);

            Context context = this.getActivity();
            this.getActivity();
            // Share texts go to a private preferences file named ShareMessage; apply() below
            // writes them asynchronously.
            SharedPreferences.Editor editor = context.getSharedPreferences("ShareMessage", Context.MODE_PRIVATE).edit();
            editor.putString("loanamount", this.loanAmountView.getText().toString());
            editor.putString("intrestrate", this.interestRateInput.getText().toString() + " %");

            // Years mode yields text such as "5 Years (60 Months)"; months mode divides as a
            // float, so 18 gives "1.5 Years (18 Months)".
            String tenureDisplay;
            if (this.isYearsMode) {
                int tenureVal = Integer.parseInt(this.tenureInput.getText().toString());
                tenureDisplay = tenureVal + " Years (" + tenureVal * 12 + " Months)";
            } else {
                float tenureVal = Float.parseFloat(this.tenureInput.getText().toString());
                tenureDisplay = tenureVal / 12.0F + " Years (" + this.tenureInput.getText().toString() + " Months)";
            }

            editor.putString("tenure", tenureDisplay);
            editor.putString("eminAmount", this.loanAmountInput.getText().toString());
            editor.putString("totalintrestpayable", this.totalInterestView.getText().toString());
            editor.putString("totalpayable", this.totalPaymentView.getText().toString());
            editor.apply();
            this.resultLayout.setVisibility(View.VISIBLE);
            // The scroll runnable is posted, so it runs on the UI thread after this method returns
            // and after the result layout has been made visible.
            this.scrollView.post(new HomeDelayedRunnable(this,17));
        }
    }

    /**
     * Only marks errors and moves focus; it returns no status and does not stop a calculation.
     * Fields are checked in the order tenure, rate, amount, so when several fail, focus ends on
     * the last one checked.
     */
    public final void validateInputs() {
        if (this.tenureInput.getText().toString().equals("")) {
            this.tenureInput.requestFocus();
            this.tenureInput.setError("Enter Tenue");
        }

        if (this.interestRateInput.getText().toString().equals("")) {
            this.interestRateInput.requestFocus();
            this.interestRateInput.setError("Enter Interest Rate");
        } else if (this.interestRateInput.getText().toString().equals(".")) {
            this.interestRateInput.requestFocus();
            this.interestRateInput.setError("Can't Enter Dot Only");
        }

        if (this.loanAmountInput.getText().toString().equals("")) {
            this.loanAmountInput.requestFocus();
            this.loanAmountInput.setError("Enter EMI");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreateView.
        this.historyDatabase.close();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Errors left from an earlier visit are cleared each time the fragment resumes.
        this.loanAmountInput.setError(null);
        this.tenureInput.setError(null);
        this.interestRateInput.setError(null);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        this.currencySymbol = "₹";
        this.loanAmountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        // A history pick is replayed only while EMI_MainActivity.currentPosition holds this
        // marker, compared without regard to case; currentTab then carries the row id, and 0 means
        // only clear the inputs.
        if (EMI_MainActivity.currentPosition.equalsIgnoreCase("LoanAmountHistoryButtonClick")) {
            int historyId = EMI_MainActivity.currentTab;
            if (historyId == 0) {
                this.loanAmountInput.setText("");
                this.interestRateInput.setText("");
                this.tenureInput.setText("");
            } else {
                // The id must match a row stored under historyKey; only the first element is used,
                // and an empty list makes get(0) throw IndexOutOfBoundsException.
                ArrayList historyItems = this.historyDatabase.getHistoryItem(historyId, this.historyKey);
                this.currencySymbol = "₹";
                this.loanAmountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                SharedPreferences.Editor editor = this.preferences.edit();
                // commit() writes "rupee" synchronously, before the inputs are refilled.
                editor.putString("Currency", "rupee");
                editor.commit();
                // Dollar and rupee signs are stripped so that CurrencyFormatter receives a bare
                // amount.
                String storedAmount = ((Article) historyItems.get(0)).emi.replace("$", "").replace("₹", "");
                String amount = storedAmount.contains("$") && storedAmount.contains(" ") ? storedAmount.substring(2) : storedAmount;

                String formattedAmount = CurrencyFormatter.format(amount, this.currencySymbol);
                this.loanAmountInput.setText(formattedAmount);
                this.interestRateInput.setText(((Article) historyItems.get(0)).interest);
                this.tenureInput.setText(((Article) historyItems.get(0)).tenure);
                // "YEARS" matches the "Years" unit that calculate() stores, ignoring case; any
                // other unit switches to months mode and recolours the buttons the other way.
                if (((Article) historyItems.get(0)).typeOfTenure.equalsIgnoreCase("YEARS")) {
                    this.isYearsMode = true;
                    this.yearsButton.setTextColor(getResources().getColor(R.color.purple));
                    this.monthsButton.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    this.isYearsMode = false;
                    this.yearsButton.setTextColor(getResources().getColor(R.color.gray));
                    this.monthsButton.setTextColor(getResources().getColor(R.color.purple));
                    this.tenureInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    this.tenureInput.setText(((Article) historyItems.get(0)).tenure);
                }

                // Recalculates from the refilled inputs, then clears currentPosition so the next
                // resume does not replay the same row.
                this.calculate();
                EMI_MainActivity.currentPosition = "";
            }
        }

    }
}
