/*
 * Screen for the EMI-per-lakh calculator. onCreate binds the amount and rate fields, two buttons,
 * a title and a results layout, loads a bundled help page into a WebView and creates an
 * EmiCalculator. The calculate button, both other buttons and the rate field's editor action go to
 * listener objects that receive this activity and an index; they work from its public fields.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppHelper;

import app.ads.AdManager;
import app.emi.listeners.EditorActionListener;
import app.emi.listeners.PerLakhClickListener;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;

import androidx.appcompat.app.AppCompatActivity;

import loan.EmiCalculator;
public class EMIPerLakhActivity extends AppCompatActivity {
    public WebView helpWebView;
    public EditText amountInput;
    public EditText rateInput;
    public ImageView firstButton;
    public ImageView secondButton;
    public TextView titleText;
    public LinearLayout resultsLayout;
    public EmiCalculator helper;
    public AdManager adManager;

    /**
     * Lets the framework handle the back press, then calls AppHelper.finishWithAd with this
     * activity's ad manager.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        AppHelper.finishWithAd(this, adManager);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tenure_per_lakh);
        super.onCreate(savedInstanceState);
        amountInput = findViewById(R.id.per_lakh_amount);
        rateInput = findViewById(R.id.interestRate);
        // Both fields drop focus and the WebView requests it below, so the screen does not open
        // with an input field focused.
        amountInput.clearFocus();
        rateInput.clearFocus();
        adManager = new AdManager();
        firstButton = findViewById(R.id.button1);
        secondButton = findViewById(R.id.button2);
        titleText = findViewById(R.id.titleText);
        resultsLayout = findViewById(R.id.per_lakh_results);
        helpWebView = findViewById(R.id.webView1);
        WebSettings settings = helpWebView.getSettings();
        // The help page is scaled to fit the view and can be zoomed; it is loaded from the app's
        // assets.
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        helpWebView.loadUrl("file:///android_asset/html/emiperlakh.html");
        helpWebView.requestFocus();
        helpWebView.setLongClickable(false);
        helper = new EmiCalculator(1);
        ImageView calculate = findViewById(R.id.calculate);
        calculate.setOnClickListener(new PerLakhClickListener(this, 0));
        rateInput.setOnEditorActionListener(new EditorActionListener(this, 0));
        firstButton.setOnClickListener(new PerLakhClickListener(this, 1));
        secondButton.setOnClickListener(new PerLakhClickListener(this, 2));
    }
}
