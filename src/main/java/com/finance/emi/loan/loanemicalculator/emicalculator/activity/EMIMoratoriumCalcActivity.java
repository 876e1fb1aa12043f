/*
 * Screen that compares a loan repaid normally with the same loan after a moratorium, during which
 * interest is added to the principal. onCreate binds the views, clears the inputs and hands the
 * fields and buttons to listener objects that receive this activity and an index.
 * calculateBtnClick validates principal, EMI, rate and moratorium months. It then fills three
 * LoanParams results: the unchanged loan; the capitalized loan over the same number of months with
 * a recomputed EMI; and the capitalized loan with the entered EMI and a recomputed tenure. The
 * results and their differences fill a table, and each result can be sent to
 * EMIRepaymentScheduleActivity as Intent extras.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import app.util.AppHelper;

import app.ads.AdManager;
import app.emi.listeners.CurrencyTextWatcher;
import app.emi.listeners.EmiCalcClickListener;

import com.finance.emi.loan.loanemicalculator.emicalculator.MyApplication;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AppCompatActivity;

import tasks.HomeDelayedRunnable;
import calc.LoanCalculator;
import loan.LoanParams;
import loan.DecimalInputFilter;
public class EMIMoratoriumCalcActivity extends AppCompatActivity {
    public ImageView standardScheduleButton;
    public ImageView emiRevisedScheduleButton;
    public ImageView tenureRevisedScheduleButton;

    public TextView baseAmountText;
    public TextView baseEmiText;
    public TextView baseTenureText;
    public TextView baseInterestText;
    public TextView baseTotalText;
    public TextView baseExtraText;
    public TextView baseEmiDiffText;
    public TextView baseTenureDiffText;
    public TextView noMoratoriumText;
    public TextView reviseEmiLabel;
    public TextView reviseTenureLabel;
    public TextView emiRevisedAmountText;
    public TextView emiRevisedEmiText;
    public TextView emiRevisedTenureText;
    public TextView emiRevisedInterestText;
    public TextView emiRevisedTotalText;
    public TextView emiRevisedInterestDiffText;
    public TextView emiRevisedEmiDiffText;
    public TextView emiRevisedTenureDiffText;
    public TextView tenureRevisedAmountText;
    public TextView tenureRevisedEmiText;
    public TextView tenureRevisedTenureText;
    public TextView tenureRevisedInterestText;
    public TextView tenureRevisedTotalText;
    public TextView tenureRevisedInterestDiffText;
    public TextView tenureRevisedEmiDiffText;
    public TextView tenureRevisedTenureDiffText;

    public TextInputEditText principalInput;
    public TextInputEditText rateInput;
    public TextInputLayout moratoriumLayout;
    public TextInputEditText moratoriumInput;
    public TextInputEditText emiInput;
    public ImageView principalClearButton;
    public ImageView moratoriumClearButton;

    public ScrollView scrollView;
    public LinearLayout resultsLayout;
    /**
     * Results of the last successful calculation, replaced each time calculateBtnClick passes
     * validation. The schedule buttons read whatever is current here, so before any calculation
     * they send the values of a freshly constructed LoanParams.
     */
    public LoanParams standardResult = new LoanParams();
    public LoanParams emiRevisedResult = new LoanParams();
    public LoanParams tenureRevisedResult = new LoanParams();
    /**
     * Starts at 3 but is overwritten from the moratorium field on every valid calculation. It
     * drives both the interest loop and the two column labels.
     */
    public int moratoriumMonths = 3;
    /**
     * One calculator per result column, kept for the activity's lifetime and given new inputs on
     * every calculation.
     */
    public final LoanCalculator standardCalc = new LoanCalculator();
    public final LoanCalculator emiRevisedCalc = new LoanCalculator();
    public final LoanCalculator tenureRevisedCalc = new LoanCalculator();
    /**
     * Holds the result of the four-month amortization pass in calculateBtnClick; the results table
     * does not show it.
     */
    public double outstandingPrincipal;
    /**
     * Rupee sign sent as the Currency extra to the schedule screen; amounts on this screen are
     * formatted by MyApplication.formatRupees instead.
     */
    public final String currencySymbol = "\u20b9";
    public AdManager adManager;


    /**
     * Looks up the views the activity keeps in fields. The TableRow locals and the EMI input
     * layout are fetched only into locals, so for the rest of the class only the field assignments
     * matter.
     */
    private void init() {
        tenureRevisedEmiDiffText = findViewById(R.id.inverse_emi_difference_text);

        TableRow tenureRow = findViewById(R.id.tenure_row);
        baseTenureDiffText = findViewById(R.id.base_tenure_diff_text);
        emiRevisedTenureDiffText = findViewById(R.id.emi_tenure_diff_text);
        tenureRevisedTenureDiffText = findViewById(R.id.inverse_tenure_diff_text);

        TableRow total = findViewById(R.id.total_amount_row);
        standardScheduleButton = findViewById(R.id.repayment_schedule_btn);
        emiRevisedScheduleButton = findViewById(R.id.repayment_schedule_btn_emi_revised);
        tenureRevisedAmountText = findViewById(R.id.inverse_move_amount);

        TableRow principal = findViewById(R.id.principal_row);
        TableRow emi = findViewById(R.id.emi_row);

        baseInterestText = findViewById(R.id.base_interest_text);
        emiRevisedInterestText = findViewById(R.id.emi_interest_text);
        tenureRevisedInterestText = findViewById(R.id.inverse_interest_text);

        TableRow interest = findViewById(R.id.interest_row);
        baseTotalText = findViewById(R.id.base_total_text);
        emiRevisedTotalText = findViewById(R.id.emi_total_text);

        // Initialize Amount TextInputEditText.
        principalInput = findViewById(R.id.amount);

        moratoriumInput = findViewById(R.id.moratorium);
        moratoriumLayout = findViewById(R.id.moratoriumLayout);

        // Initialize interest TextInputEditText.
        rateInput = findViewById(R.id.interest);

        // Initialize EMI TextInputEditText.
        emiInput = findViewById(R.id.emiAmount);


        TextInputLayout layEmiInput = findViewById(R.id.emiAmountLayout);
        // Initialize clear buttons.
        principalClearButton = findViewById(R.id.amount_clear);
        moratoriumClearButton = findViewById(R.id.moratorium_clear);

        TableRow amountRow = findViewById(R.id.amount_row);
        baseAmountText = findViewById(R.id.base_amount_text);
        emiRevisedAmountText = findViewById(R.id.emi_move_amount);

        baseEmiText = findViewById(R.id.base_emi_text);
        emiRevisedEmiText = findViewById(R.id.emi_emi_text);
        tenureRevisedEmiText = findViewById(R.id.inverse_emi_text);

        TableRow emiRow = findViewById(R.id.emi_per_month_row);

        baseTenureText = findViewById(R.id.base_tenure_text);
        emiRevisedTenureText = findViewById(R.id.emi_tenure_text);
        tenureRevisedTenureText = findViewById(R.id.inverse_tenure_text);

        tenureRevisedTotalText = findViewById(R.id.inverse_total_text);

        TableRow interestDifferenceRow = findViewById(R.id.interest_difference_row);
        baseExtraText = findViewById(R.id.base_interest_text2);
        emiRevisedInterestDiffText = findViewById(R.id.emi_interest_difference_text);
        tenureRevisedInterestDiffText = findViewById(R.id.inverse_interest_difference_text);

        TableRow emiDifferenceRow = findViewById(R.id.emi_difference_row);
        baseEmiDiffText = findViewById(R.id.base_emi_text2);
        emiRevisedEmiDiffText = findViewById(R.id.emi_emi_difference_text);

        tenureRevisedScheduleButton = findViewById(R.id.repayment_schedule_btn_inverse_revised);

        resultsLayout = findViewById(R.id.results_layout);

        scrollView = findViewById(R.id.scrollView);
        noMoratoriumText = findViewById(R.id.text_no_moratorium);
        reviseEmiLabel = findViewById(R.id.text_revise_emi);
        reviseTenureLabel = findViewById(R.id.text_revise_tenure);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emimoratorium_calculator);
        adManager = new AdManager();
        init();
        // The rate field gets a decimal filter; principal and EMI instead get currency text
        // watchers below, so their text can hold formatting that AppHelper.stripNonNumeric strips before parsing.
        rateInput.setFilters(new InputFilter[]{new DecimalInputFilter()});

        // Runs before the text watchers are attached below, so clearing the fields here does not
        // reach them. It also hides the results until a calculation succeeds.
        resetFields();
        emiInput.addTextChangedListener(
                new CurrencyTextWatcher(this, 0));
        principalInput.addTextChangedListener(
                new CurrencyTextWatcher(this, 1));

        // The index picks the action inside EmiCalcClickListener; this activity only passes itself
        // and the index.
        principalClearButton.setOnClickListener(new EmiCalcClickListener(this, 0));
        moratoriumClearButton.setOnClickListener(new EmiCalcClickListener(this, 1));

        standardScheduleButton.setOnClickListener(new EmiCalcClickListener(this, 2));
        emiRevisedScheduleButton.setOnClickListener(new EmiCalcClickListener(this, 3));

        tenureRevisedScheduleButton.setOnClickListener(new EmiCalcClickListener(this, 4));

        ImageView calculate = findViewById(R.id.calculate);
        calculate.setOnClickListener(new EmiCalcClickListener(this, 5));
    }

    /**
     * Clears text and error markers on all four inputs and hides the results table, returning the
     * screen to its first state.
     */
    public final void resetFields() {
        principalInput.setText(null);
        emiInput.setText(null);
        rateInput.setText(null);
        principalInput.setError(null);
        emiInput.setError(null);
        rateInput.setError(null);
        moratoriumInput.setError(null);
        moratoriumInput.setText(null);
        resultsLayout.setVisibility(View.GONE);
    }

    /**
     * Click-handler form of resetFields; the clicked view is ignored.
     */
    public void _lambda$init$1(View v) {
        resetFields();
    }

    /**
     * Function is used to calculate EMI Monthly Results based on input data
     */
    public void calculateBtnClick(View view) {

        // Collects failures instead of stopping at the first one, so every empty field shows its
        // error in a single pass.
        boolean isEMIValid = true;
        if (TextUtils.isEmpty(moratoriumInput.getText())) {
            moratoriumInput.setError("Enter Moratorium Period");
            isEMIValid = false;
        }

        if (TextUtils.isEmpty(principalInput.getText())) {
            principalInput.setError("Enter value");
            isEMIValid = false;
        }
        if (TextUtils.isEmpty(emiInput.getText())) {
            emiInput.setError("Enter value");
            isEMIValid = false;
        }
        if (TextUtils.isEmpty(rateInput.getText())) {
            rateInput.setError("Enter  value");
            isEMIValid = false;
        }

        // The numeric checks need principal, EMI and rate filled; the moratorium field is not part
        // of this test. A blank moratorium can therefore still be followed by an EMI error and an
        // early return.
        if (!TextUtils.isEmpty(principalInput.getText())
                && !TextUtils.isEmpty(emiInput.getText())
                && !TextUtils.isEmpty(rateInput.getText())) {

            // A lone decimal point passes the emptiness test but cannot be parsed. It is rejected
            // here, before any parseDouble call reaches it.
            if (principalInput.getText().toString().equalsIgnoreCase(".")) {
                principalInput.setError("Enter Valid value");
                isEMIValid = false;
            }
            if (emiInput.getText().toString().equalsIgnoreCase(".")) {
                emiInput.setError("Enter Valid value");
                isEMIValid = false;
            }
            if (rateInput.getText().toString().equalsIgnoreCase(".")) {
                rateInput.setError("Enter Valid value");
                isEMIValid = false;
            }

            if (!principalInput.getText().toString().equalsIgnoreCase(".")
                    && !emiInput.getText().toString().equalsIgnoreCase(".")
                    && !rateInput.getText().toString().equalsIgnoreCase(".")) {

                String inputInteger = AppHelper.stripNonNumeric(principalInput.getText().toString());
                // Unlike the flag-based checks, this check and the minimum-EMI check return at
                // once, leaving errors already set on other fields in place.
                if (Double.parseDouble(inputInteger) < Double.parseDouble(AppHelper.stripNonNumeric(emiInput.getText().toString()))) {
                    emiInput.setError("EMI must be less then Principal Amount");
                    return;
                }

                inputInteger = AppHelper.stripNonNumeric(principalInput.getText().toString());
                double pAmount = Double.parseDouble(inputInteger);
                double iAmount = (Double.parseDouble(rateInput.getText().toString())) / (12 * 100);
                // EMI for a 999-month tenure, used as the smallest EMI accepted. Example:
                // principal 100000 at 12% gives a monthly rate of 0.01; (1.01)^999 is about 20700,
                // so pEMI ≈ 100000 × 0.01 × 20700 / 20699 ≈ 1000, and any EMI below that is
                // rejected.
                double pEMI = pAmount * iAmount * (float) Math.pow(iAmount + 1, 999) / (float) (Math.pow((iAmount + 1), 999) - 1);
                inputInteger = AppHelper.stripNonNumeric(emiInput.getText().toString());
                if (Double.parseDouble(inputInteger) < pEMI) {
                    emiInput.setError("Minimum EMI must be " + MyApplication.formatRupees(pEMI));
                    return;
                }
            }
        }

        if (isEMIValid) {
            // Integer.parseInt needs whole-number text here; a decimal or any other text makes it
            // throw NumberFormatException.
            moratoriumMonths = Integer.parseInt(String.valueOf(moratoriumInput.getText()));
            String inputInteger = AppHelper.stripNonNumeric(String.valueOf(principalInput.getText()));
            double preemiPrincipal = Double.parseDouble(inputInteger);

            // Always true once isEMIValid holds, because the emptiness checks above clear the flag
            // for any blank field. So standardResult is recomputed before the revised columns read
            // its months.
            if (!TextUtils.isEmpty(principalInput.getText())
                    && !TextUtils.isEmpty(emiInput.getText())
                    && !TextUtils.isEmpty(rateInput.getText())) {
                inputInteger = AppHelper.stripNonNumeric(String.valueOf(principalInput.getText()));
                double amount = Double.parseDouble(inputInteger);
                inputInteger = AppHelper.stripNonNumeric(emiInput.getText().toString());
                double emi = Double.parseDouble(inputInteger);
                inputInteger = AppHelper.stripNonNumeric(String.valueOf(rateInput.getText()));
                double rate = Double.parseDouble(inputInteger);
                standardCalc.setInputs(amount, emi, rate);
                standardResult = standardCalc.calculate();
            }

            // Interest accrued during the moratorium is added to the principal.
            for (int i = 1; i <= moratoriumMonths; i++) {
                inputInteger = AppHelper.stripNonNumeric(String.valueOf(rateInput.getText()));
                double rate = Double.parseDouble(inputInteger);
                double interest = rate * preemiPrincipal * (1.0 / 12) / 100;
                preemiPrincipal = preemiPrincipal + interest;
            }
            double amount = preemiPrincipal;
            // Despite the name, this holds the standard loan's month count. It becomes the revised
            // loan's tenure, so this column keeps the original repayment length.
            double futureEmi = standardResult.months;
            inputInteger = AppHelper.stripNonNumeric(String.valueOf(rateInput.getText()));
            double interest = Double.parseDouble(inputInteger);
            emiRevisedCalc.principal = amount;
            emiRevisedCalc.tenure = futureEmi;
            emiRevisedCalc.rate = interest;
            // Annuity EMI P·i·(1+i)^n / ((1+i)^n − 1), with i = rate/1200, n the standard months
            // and P the capitalized principal. The value is written straight into the calculator's
            // fields rather than through setInputs. Example: 103030.10 at 12% over 12 months gives
            // about 9154 a month.
            emiRevisedCalc.emi = (interest / (12 * 100)) * amount * (float) Math.pow(
                    ((interest / (12 * 100)) + 1), futureEmi) /
                    (float) ((Math.pow(((emiRevisedCalc.rate / (12 * 100)) + 1),
                            emiRevisedCalc.tenure)) - 1);
            emiRevisedResult = emiRevisedCalc.calculate();


            inputInteger = AppHelper.stripNonNumeric(String.valueOf(emiInput.getText()));
            double tenureRevisedEmi = Double.parseDouble(inputInteger);
            inputInteger = AppHelper.stripNonNumeric(String.valueOf(rateInput.getText()));
            double revisedRate = Double.parseDouble(inputInteger);
            // Keeps the entered EMI but uses the capitalized principal. The calculator works out
            // the repayment from amount, EMI and rate, as it does for the standard column.
            tenureRevisedCalc.setInputs(amount, tenureRevisedEmi, revisedRate);
            tenureRevisedResult = tenureRevisedCalc.calculate();

            // Clears errors left on these three fields by earlier failed attempts.
            principalInput.setError(null);
            emiInput.setError(null);
            rateInput.setError(null);

            double monthlyRate = (Double.parseDouble(rateInput.getText().toString())) / (12 * 100);
            outstandingPrincipal = Double.parseDouble(AppHelper.stripNonNumeric(principalInput.getText().toString()));
            double pEMI = Double.parseDouble(AppHelper.stripNonNumeric(emiInput.getText().toString()));

            // Amortizes the original loan for four months (k runs from 0 to 3) at the entered EMI,
            // rounding each month's interest to a whole amount. Example: 100000 at 1% a month with
            // EMI 5000: interest 1000 leaves 96000, then interest 960 leaves 91960, and so on.
            int k = 0;
            while (k <= 3) {
                double POI = ((outstandingPrincipal * monthlyRate * 100) / 100);
                POI = Math.round(POI);
                double POI2 = pEMI - POI;
                outstandingPrincipal = outstandingPrincipal - POI2;
                k++;
            }

            noMoratoriumText.setText("No\nMoratorium\n EMI Paid");
            // The column headers carry the moratorium length just parsed, so they change with
            // every calculation.
            reviseEmiLabel.setText(moratoriumMonths + " Months\nMoratorium \nRevise EMI");
            reviseTenureLabel.setText(moratoriumMonths + " Months\nMoratorium\nRevise Tenure");

            // Setting the calculated values to respective TextViews.
            resultsLayout.setVisibility(View.VISIBLE);
            baseAmountText.setText(MyApplication.formatRupees(standardResult.principalAmount));
            baseEmiText.setText(MyApplication.formatRupees(standardResult.monthlyPayment));
            baseTenureText.setText(MyApplication.numberFormat.format(standardResult.months) + " Months");
            baseInterestText.setText(MyApplication.formatRupees(standardResult.totalInterest));
            baseTotalText.setText(MyApplication.formatRupees(standardResult.totalPayable));

            baseExtraText.setText(MyApplication.formatRupees(Double.MIN_VALUE));
            baseEmiDiffText.setText(MyApplication.formatRupees(Double.MIN_VALUE));
            // The base column is compared with itself, so its tenure difference is shown as zero
            // months.
            baseTenureDiffText.setText(MyApplication.numberFormat.format(0)+" Months");

            emiRevisedAmountText.setText(MyApplication.formatRupees(emiRevisedResult.principalAmount));
            emiRevisedEmiText.setText(MyApplication.formatRupees(emiRevisedResult.monthlyPayment));
            emiRevisedTenureText.setText(MyApplication.numberFormat.format(emiRevisedResult.months) + " Months");
            emiRevisedInterestText.setText(MyApplication.formatRupees(emiRevisedResult.totalInterest));
            emiRevisedTotalText.setText(MyApplication.formatRupees(emiRevisedResult.totalPayable));

            // Each difference is the revised value minus the standard one. A positive figure means
            // the moratorium option costs more interest, a higher EMI or more months than the
            // standard loan.
            emiRevisedInterestDiffText.setText(MyApplication.formatRupees(emiRevisedResult.totalInterest - standardResult.totalInterest));
            emiRevisedEmiDiffText.setText(MyApplication.formatRupees(emiRevisedResult.monthlyPayment - standardResult.monthlyPayment));
            emiRevisedTenureDiffText.setText(MyApplication.numberFormat.format(emiRevisedResult.months - standardResult.months) + " Months");

            tenureRevisedAmountText.setText(MyApplication.formatRupees(tenureRevisedResult.principalAmount));
            tenureRevisedEmiText.setText(MyApplication.formatRupees(tenureRevisedResult.monthlyPayment));
            tenureRevisedTenureText.setText(MyApplication.numberFormat.format(tenureRevisedResult.months) + " Months");
            tenureRevisedInterestText.setText(MyApplication.formatRupees(tenureRevisedResult.totalInterest));
            tenureRevisedTotalText.setText(MyApplication.formatRupees(tenureRevisedResult.totalPayable));

            tenureRevisedInterestDiffText.setText(MyApplication.formatRupees(tenureRevisedResult.totalInterest - standardResult.totalInterest));
            tenureRevisedEmiDiffText.setText(MyApplication.formatRupees(tenureRevisedResult.monthlyPayment - standardResult.monthlyPayment));
            tenureRevisedTenureDiffText.setText(MyApplication.numberFormat.format(tenureRevisedResult.months - standardResult.months) + " Months");

            // Posted to the scroll view's message queue, so it runs after this click handler
            // returns rather than during it.
            scrollView.post(new HomeDelayedRunnable(this, 14));
        }
    }

    /**
     * Opens the repayment schedule for the standard result. Tenure goes through numberFormat while
     * the other extras use String.valueOf, so the receiving screen gets both string forms. The ad
     * click is counted after the new activity is started.
     */
    public void _lambda$init$2(View v) {
        Intent intent = new Intent(this, EMIRepaymentScheduleActivity.class);
        intent.putExtra("tenure", MyApplication.numberFormat.format(standardResult.months));
        intent.putExtra("amount", String.valueOf(standardResult.principalAmount));
        intent.putExtra("interest", String.valueOf(standardResult.interestRate));
        intent.putExtra("emi", String.valueOf(standardResult.monthlyPayment));
        intent.putExtra("interestAmount", String.valueOf(standardResult.totalInterest));
        intent.putExtra("Currency", currencySymbol);
        startActivity(intent);
        AppHelper.countClickAndShowAd(this, adManager);
    }

    /**
     * Same launch as for the standard schedule, but with the EMI-revised result's values.
     */
    public void _lambda$init$3(View v) {
        Intent intent = new Intent(this, EMIRepaymentScheduleActivity.class);
        intent.putExtra("tenure", MyApplication.numberFormat.format(emiRevisedResult.months));
        intent.putExtra("amount", String.valueOf(emiRevisedResult.principalAmount));
        intent.putExtra("interest", String.valueOf(emiRevisedResult.interestRate));
        intent.putExtra("emi", String.valueOf(emiRevisedResult.monthlyPayment));
        intent.putExtra("interestAmount", String.valueOf(emiRevisedResult.totalInterest));
        intent.putExtra("Currency", currencySymbol);
        startActivity(intent);
        AppHelper.countClickAndShowAd(this, adManager);
    }

    /**
     * Same launch again, this time with the tenure-revised result's values.
     */
    public void _lambda$init$4(View v) {
        Intent intent = new Intent(this, EMIRepaymentScheduleActivity.class);
        intent.putExtra("tenure", MyApplication.numberFormat.format(tenureRevisedResult.months));
        intent.putExtra("amount", String.valueOf(tenureRevisedResult.principalAmount));
        intent.putExtra("interest", String.valueOf(tenureRevisedResult.interestRate));
        intent.putExtra("emi", String.valueOf(tenureRevisedResult.monthlyPayment));
        intent.putExtra("interestAmount", String.valueOf(tenureRevisedResult.totalInterest));
        intent.putExtra("Currency", currencySymbol);
        startActivity(intent);
        AppHelper.countClickAndShowAd(this, adManager);
    }

    /**
     * Lets the framework handle the back press first, then calls AppHelper.finishWithAd with this
     * activity's ad manager.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        AppHelper.finishWithAd(this, adManager);
    }
}
