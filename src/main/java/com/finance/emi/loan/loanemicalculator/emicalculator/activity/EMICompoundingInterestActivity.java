/*
 * Reads principal, rate and period from the form, checks them, and shows the maturity amount and
 * interest of compound growth in a result panel. Sharing works only while that panel is visible.
 * Clicks and the principal field's text watcher go through listener objects tagged with an action
 * number. The periodInYears flag, set by the years and months buttons, decides how the period text
 * becomes years. It starts true because onCreate selects years.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import app.util.AppHelper;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;

import app.ads.AdManager;
import app.emi.listeners.CompoundInterestClickListener;
import app.emi.listeners.ScheduleTextWatcher;
import util.AppConstants;
import util.CurrencyFormatter;

/**
 * Compound interest: a principal at a yearly rate over a period in years or months, compounded
 * yearly, half-yearly, quarterly or monthly, gives the maturity amount P(1 + r/n)^(n·t) and the
 * interest earned.
 */
public class EMICompoundingInterestActivity extends AppCompatActivity {
    /** Compoundings a year for each entry of the compounding spinner. */
    private static final int[] TIMES_A_YEAR = {1, 2, 4, 12};

    public EditText principalInput;
    public EditText rateInput;
    public EditText periodInput;
    public Spinner frequencySpinner;
    public Button yearsButton;
    public Button monthsButton;
    public View resultLayout;
    public TextView principalView;
    public TextView interestView;
    public TextView totalView;
    /**
     * Read both when calculating and when sharing; it must stay in step with the button colours
     * and hint that bntYearClick and btnMonthClick set.
     */
    public boolean periodInYears = true;
    public AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emi_compounding_interest);
        adManager = new AdManager();
        principalInput = findViewById(R.id.compound_principal);
        rateInput = findViewById(R.id.compound_rate);
        periodInput = findViewById(R.id.compound_period);
        frequencySpinner = findViewById(R.id.compound_frequency);
        yearsButton = findViewById(R.id.compound_years);
        monthsButton = findViewById(R.id.compound_months);
        resultLayout = findViewById(R.id.compound_result);
        principalView = findViewById(R.id.compound_result_principal);
        interestView = findViewById(R.id.compound_result_interest);
        totalView = findViewById(R.id.compound_result_total);
        // The order of compounding_array must match TIMES_A_YEAR, because onCalculateClicked
        // indexes that table by the spinner's selected position.
        frequencySpinner.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item, getResources().getStringArray(R.array.compounding_array)));

        // Each listener carries an action number, 0 to 5, that tells it which control it is
        // serving.
        findViewById(R.id.compound_back).setOnClickListener(new CompoundInterestClickListener(this, 0));
        findViewById(R.id.compound_reset).setOnClickListener(new CompoundInterestClickListener(this, 1));
        findViewById(R.id.compound_share).setOnClickListener(new CompoundInterestClickListener(this, 2));
        yearsButton.setOnClickListener(new CompoundInterestClickListener(this, 3));
        monthsButton.setOnClickListener(new CompoundInterestClickListener(this, 4));
        findViewById(R.id.compound_calculate).setOnClickListener(new CompoundInterestClickListener(this, 5));
        principalInput.addTextChangedListener(new ScheduleTextWatcher(this, 0));
        // Applies the years state at start-up, so the button colours and the hint match the
        // periodInYears default.
        bntYearClick(yearsButton);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppHelper.finishWithAd(this, adManager);
    }

    public void ResetButtonClick(View view) {
        principalInput.setText("");
        rateInput.setText("");
        periodInput.setText("");
        principalInput.setError(null);
        rateInput.setError(null);
        periodInput.setError(null);
        // Hiding the result also blocks sharing, because onShareBtnCick returns early unless this
        // panel is visible.
        resultLayout.setVisibility(View.GONE);
        principalInput.requestFocus();
    }

    public void onShareBtnCick(View view) {
        // Principal, interest and maturity come from the result views, so they reflect the last
        // successful calculation. Rate, period, unit and frequency are read live from the inputs
        // and may have been edited since.
        if (resultLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = "*Compound Interest*\n\n"
                + "Principal: " + principalView.getText() + "\n"
                + "Interest rate: " + rateInput.getText() + " %\n"
                + "Period: " + periodInput.getText() + (periodInYears ? " Years" : " Months") + "\n"
                + "Compounded: " + frequencySpinner.getSelectedItem() + "\n"
                + "Interest earned: " + interestView.getText() + "\n"
                + "Maturity amount: " + totalView.getText() + "\n\n" + AppConstants.shareFooter;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    public void bntYearClick(View view) {
        periodInYears = true;
        yearsButton.setTextColor(getResources().getColor(R.color.colorapp_emi));
        monthsButton.setTextColor(getResources().getColor(R.color.button_text_color));
        periodInput.setHint("Period (years)");
    }

    public void btnMonthClick(View view) {
        periodInYears = false;
        yearsButton.setTextColor(getResources().getColor(R.color.button_text_color));
        monthsButton.setTextColor(getResources().getColor(R.color.colorapp_emi));
        periodInput.setHint("Period (months)");
    }

    public void onCalculateClicked(View view) {
        // Only the principal goes through AppHelper.stripNonNumeric; rate and period are parsed
        // exactly as typed.
        String principalText = AppHelper.stripNonNumeric(principalInput.getText().toString());
        String rateText = rateInput.getText().toString();
        String periodText = periodInput.getText().toString();
        boolean valid = true;
        if (principalText.isEmpty() || principalText.equals(".")) {
            principalInput.setError("Enter Principal Amount");
            valid = false;
        }
        // Short-circuiting keeps parseDouble away from empty or lone-dot text; an accepted rate
        // lies in (0, 100].
        if (rateText.isEmpty() || rateText.equals(".") || Double.parseDouble(rateText) <= 0 || Double.parseDouble(rateText) > 100) {
            rateInput.setError("Enter an interest rate between 0 and 100");
            valid = false;
        }
        // No early return, so every bad field gets its own error message in the same pass.
        if (periodText.isEmpty() || Integer.parseInt(periodText) <= 0) {
            periodInput.setError("Enter the period");
            valid = false;
        }
        // Any invalid field hides an earlier result, so stale figures cannot be shared.
        if (!valid) {
            resultLayout.setVisibility(View.GONE);
            return;
        }
        double principal = Double.parseDouble(principalText);
        // Months become fractional years, for example 18 months gives 1.5 years, so n·t still
        // counts the compoundings correctly.
        double years = periodInYears ? Integer.parseInt(periodText) : Integer.parseInt(periodText) / 12.0;
        int timesAYear = TIMES_A_YEAR[frequencySpinner.getSelectedItemPosition()];
        // Example: 10,000 at 12% compounded quarterly (n = 4) for 2 years gives 10,000 × 1.03^8 ≈
        // 12,667.70, so the interest is about 2,667.70.
        double total = principal * Math.pow(1 + Double.parseDouble(rateText) / 100.0 / timesAYear, timesAYear * years);
        // Each figure is rounded to whole rupees on its own, so the shown interest can differ by
        // one from the shown total minus the shown principal.
        principalView.setText("₹ " + CurrencyFormatter.format(String.valueOf(Math.round(principal)), "₹"));
        interestView.setText("₹ " + CurrencyFormatter.format(String.valueOf(Math.round(total - principal)), "₹"));
        totalView.setText("₹ " + CurrencyFormatter.format(String.valueOf(Math.round(total)), "₹"));
        resultLayout.setVisibility(View.VISIBLE);
    }
}
