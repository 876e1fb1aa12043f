/*
 * Computes a loan EMI from the amount, interest rate, tenure, processing fee and GST rate. It then
 * shows the interest, GST, fees and totals, each as an amount and as a share of the total payable.
 * onCreate binds the views and attaches listener objects from app.emi.ui; each gets this activity
 * and an integer code naming the control it serves. onResume reapplies the saved currency and,
 * when the static historyAction flag is set with a nonzero historyItemId, refills the inputs from
 * a saved history row and recomputes. calculateEmi is the only computation path: it reads inputs
 * through getTenureInMonths, getProcessingFees and getGstAmount, fills the result views, stores
 * the run in the history table unless an identical row exists, and copies the shown texts into the
 * ShareMessage preferences.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.professional_emi_calc;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import util.CurrencyFormatter;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AppCompatActivity;

import tasks.HomeDelayedRunnable;
import app.database.LoanHistoryDatabase;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

import app.ads.AdManager;

import model.Article;
import app.emi.ui.AdvanceEmiClickListener;
import app.emi.ui.AdvanceEmiFocusListener;
import app.emi.ui.AdvanceEmiTextWatcher;

import loan.DecimalInputFilter;
import loan.EmiCalculator;
import loan.InterestFormula;
public class EMICalculateAdvanceEmiActivity extends AppCompatActivity {



    public AdManager adManager;

    /**
     * Static, so it outlives any one instance; onResume acts only when it equals
     * "EmiHistoryButtonClick" (case ignored) and resets it after loading a row, so the next resume
     * does not reload.
     */
    public static String historyAction ="";
    /**
     * Id of the history row to load; 0 means none, and onResume then blanks the amount, rate and
     * tenure instead.
     */
    public static int historyItemId ;

    /**
     * calculateEmi reads this object's emi and months fields to get total interest, which is why
     * the flat-rate branch assigns them by hand rather than calling computeEmi.
     */
    public EmiCalculator emiCalculator;

    public LoanHistoryDatabase historyDb;
    /**
     * Default symbol; replaced from the "Currency" preference or from a loaded history row.
     */
    public String currencySymbol = "₹";


    /**
     * processingFeesFixed: the fee input is an amount (true) or a percent of the loan (false), see
     * getProcessingFees. tenureInMonths: the tenure input is months, otherwise years times 12.
     * useStandardEmi: true uses computeEmi, false the flat-rate formula. emiInArrears: false makes
     * calculateEmi treat the first EMI as paid up front.
     */
    public boolean
            processingFeesFixed = true,
            tenureInMonths = false,


            useStandardEmi = true,
            emiInArrears = true;

    // Views
    public TextView processingFeesGstView, totalCostRatioView, gstRatioView, processingGstRatioView;
    public TextView gstView,processingFeesRatioView;
    public TextView reducingRateView, principalRatioView, processingFeesView, interestRatioView;
    public ScrollView resultScrollView;
    public TextInputLayout tenureInputLayout;
    public EditText loanAmountInput,gstRateInput, processingFeesInput,interestRateInput , tenureInput;
    public Button reducingNoButton,reducingYesButton,processingFeesNoButton,currencyButton,
            arrearsYesButton,arrearsNoButton,tenureYearsButton,tenureMonthsButton;
    public TextView flatRateView, tenureView;
    public TextView loanAmountView, totalInterestView,emiText, totalPayableView, totalCostView;
    public LinearLayout resultLayout;
    public ImageView backIcon,refreshIcon,shareIcon,saveIcon,infoIcon,hiddenIcon;

    final Calendar c = Calendar.getInstance();
    public SharedPreferences preferences;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Set by calculateEmi before it calls getGstAmount, since GST is taken on this interest; until
     * the first calculation it is 0, so GST is 0.
     */
    public double totalInterest;
    /**
     * Result texts produced by CurrencyFormatter.withSymbol in calculateEmi and then shown in the
     * result views.
     */
    public String totalInterestText, emiFormatted, loanAmount, gstAmount,
            processingFees, processingFeesGst, totalCost, totalPayable;

    /**
     * interestAmountRaw is the total interest rounded to a whole number, as text;
     * formattedPrincipal is the loan field with commas removed.
     */
    public String interestAmountRaw, 	formattedPrincipal;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_emi_advance_emi_cal);


        adManager = new AdManager();
        LinearLayout adlayout = findViewById(R.id.ad_view_container);


        resultLayout = findViewById(R.id.resultLayout);
        // Kept hidden until calculateEmi makes it visible.
        resultLayout.setVisibility(View.GONE);

        emiCalculator = new EmiCalculator(1);


        // Opened here and closed in onDestroy; calculateEmi queries and inserts through its
        // database field.
        historyDb = new LoanHistoryDatabase(EMICalculateAdvanceEmiActivity.this, 3);

        backIcon=findViewById(R.id.icon_back);
        refreshIcon=findViewById(R.id.icon_refresh);

        tenureInputLayout = findViewById(R.id.layout_tenure);
        reducingNoButton=findViewById(R.id.reducingNoButton);
        reducingYesButton=findViewById(R.id.reducingYesButton);
        processingFeesNoButton=findViewById(R.id.processingFeesNoButton);
        currencyButton=findViewById(R.id.currencyButton);
        arrearsYesButton=findViewById(R.id.arrearsYesButton);
        arrearsNoButton=findViewById(R.id.arrearsNoButton);
        tenureYearsButton=findViewById(R.id.tenureYearsButton);
        tenureMonthsButton=findViewById(R.id.tenureMonthsButton);


        tenureInput = findViewById(R.id.editText_recurring_months);
        processingFeesInput = findViewById(R.id.editText_processing_fees);
        // Starts at 0 so a calculation with no fee entered adds no fee and no fee GST.
        processingFeesInput.setText("0");
        loanAmountInput = findViewById(R.id.editText_emi_amount);
        gstRateInput = findViewById(R.id.editText_gst_rate);
        // GST and interest fields accept only what DecimalInputFilter lets through.
        gstRateInput.setFilters(new InputFilter[]{new DecimalInputFilter()});
        gstRateInput.setText("0");
        interestRateInput = findViewById(R.id.editText_interest_rate);
        interestRateInput.setFilters(new InputFilter[] { new DecimalInputFilter() });

        flatRateView = findViewById(R.id.text_flat_rate);
        reducingRateView = findViewById(R.id.text_reducingBalance_rate);
        resultScrollView = findViewById(R.id.resultScrollView);
        totalPayableView = findViewById(R.id.text_total_payable);
        loanAmountView = findViewById(R.id.text_loan_amount);
        totalInterestView = findViewById(R.id.text_total_interest);
        emiText = findViewById(R.id.text_emi_amount);
        gstView = findViewById(R.id.text_gst_amount);
        processingFeesView = findViewById(R.id.text_processing_fees);
        tenureView = findViewById(R.id.text_tenure_label);
        totalCostView = findViewById(R.id.text_total_cost);
        processingFeesGstView = findViewById(R.id.text_processing_gst_fees);
        saveIcon= findViewById(R.id.icon_save);

        shareIcon= findViewById(R.id.icon_share);
        hiddenIcon= findViewById(R.id.icon_hidden);
        infoIcon= findViewById(R.id.icon_info);
        principalRatioView = findViewById(R.id.text_principal_ratio);
        interestRatioView= findViewById(R.id.text_interest_ratio);
        gstRatioView= findViewById(R.id.text_gst_ratio);
        processingFeesRatioView= findViewById(R.id.text_fees_ratio);
        totalCostRatioView= findViewById(R.id.text_cost_ratio);
        processingGstRatioView= findViewById(R.id.text_gst_fees_ratio);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The preference stores the words "rupee" or "doller" as spelled here; any other value
        // keeps the current symbol.
        if(preferences.contains("Currency")) {

            String strCurrency=preferences.getString("Currency","");
            if(strCurrency.equalsIgnoreCase("rupee"))
            {
                currencySymbol = "₹";
                setCurrencyIcon(R.drawable.icon_rupee, loanAmountInput);

            }
            else if(strCurrency.equalsIgnoreCase("doller"))
            {
                currencySymbol = "$";
                setCurrencyIcon(R.drawable.ic_dollers, loanAmountInput);

            }

        }
        currencyButton.setText(currencySymbol);

        ImageView ivshare=findViewById(R.id.ivshare);
        // The click listeners use codes 0 to 14, each exactly once in this method, so one listener
        // class serves every control.
        ivshare.setOnClickListener(new AdvanceEmiClickListener(this,11));


        // Text watchers are keyed the same way: 0 loan amount, 1 interest, 2 tenure, 3 fees, 4
        // GST.
        interestRateInput.addTextChangedListener(new AdvanceEmiTextWatcher(this,1));


        tenureInput.addTextChangedListener(new AdvanceEmiTextWatcher(this,2));

        processingFeesInput.addTextChangedListener(new AdvanceEmiTextWatcher(this,3));
        gstRateInput.addTextChangedListener(new AdvanceEmiTextWatcher(this,4));

        historyAction ="";

        refreshIcon.callOnClick();

        // Years hint matches the initial tenureInMonths value of false.
        tenureInputLayout.setHint("Tenure In Years");


        reducingNoButton.setOnClickListener(new AdvanceEmiClickListener(this,12));

        reducingYesButton.setOnClickListener(new AdvanceEmiClickListener(this,13));

        processingFeesNoButton.setOnClickListener(new AdvanceEmiClickListener(this,14));

        currencyButton.setOnClickListener(new AdvanceEmiClickListener(this,0));
        arrearsYesButton.setOnClickListener(new AdvanceEmiClickListener(this,1));
        arrearsNoButton.setOnClickListener(new AdvanceEmiClickListener(this,2));
        tenureYearsButton.setOnClickListener(new AdvanceEmiClickListener(this,3));
        tenureMonthsButton.setOnClickListener(new AdvanceEmiClickListener(this,4));
        refreshIcon.setOnClickListener(new AdvanceEmiClickListener(this,5));
        backIcon.setOnClickListener(new AdvanceEmiClickListener(this,6));

        // Focus listeners go on the GST and processing fee result views, with codes 0 and 1.
        gstView.setOnFocusChangeListener(new AdvanceEmiFocusListener(this,0));


        processingFeesView.setOnFocusChangeListener(new AdvanceEmiFocusListener(this,1));

        loanAmountInput.addTextChangedListener(new AdvanceEmiTextWatcher(this,0));


        saveIcon.setOnClickListener(new AdvanceEmiClickListener(this,7));

        shareIcon.setOnClickListener(new AdvanceEmiClickListener(this,8));

        infoIcon.setOnClickListener(new AdvanceEmiClickListener(this,9));

        // Hidden, yet still given a listener (code 10) like the other icons.
        hiddenIcon.setVisibility(View.GONE);

        hiddenIcon.setOnClickListener(new AdvanceEmiClickListener(this,10));


        // performClick runs the listener attached above, so these calls must come after the
        // setOnClickListener lines; they apply each default choice through the same code path as a
        // user tap.
        reducingNoButton.performClick();
        currencyButton.performClick();
        arrearsYesButton.performClick();
        tenureYearsButton.performClick();


    }

    /**
     * Runs after onCreate and each time the screen returns, so currency changes made elsewhere and
     * history selections are picked up here.
     */
    @Override
    public final void onResume() {
        super.onResume();

        loanAmountInput.setError(null);
        interestRateInput.setError(null);
        tenureInput.setError(null);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if(preferences.contains("Currency")) {

            String strCurrency=preferences.getString("Currency","");
            if(strCurrency.equalsIgnoreCase("rupee"))
            {
                currencySymbol = "₹";
                setCurrencyIcon(R.drawable.icon_rupee, loanAmountInput);
                // Replaces the field's filter list; the limit counts every character in the field:
                // 15 for rupee, 14 for dollar.
                loanAmountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            }
            else if(strCurrency.equalsIgnoreCase("doller"))
            {
                currencySymbol = "$";
                setCurrencyIcon(R.drawable.ic_dollers, loanAmountInput);
                loanAmountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});

            }

        }

        if(historyAction.equalsIgnoreCase("EmiHistoryButtonClick"))
        {
            if(historyItemId!=0)
            {
                // The row must exist: get(0) on an empty list throws IndexOutOfBoundsException.
                ArrayList<Article> arrlist = historyDb.getHistoryItem(historyItemId, "ActivityAdvanceEMI");
                String strCurrency=arrlist.get(0).currencyType;
                // History rows store the symbol itself, while the preference stores a word;
                // writing the preference back with commit (synchronous) keeps the loaded currency
                // on later resumes.
                if(strCurrency.equalsIgnoreCase("₹"))
                {
                    currencySymbol = "₹";
                    setCurrencyIcon(R.drawable.icon_rupee, loanAmountInput);
                    loanAmountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("Currency", "rupee");
                    editor.commit();
                }
                else if(strCurrency.equalsIgnoreCase("$"))
                {
                    currencySymbol = "$";
                    setCurrencyIcon(R.drawable.ic_dollers, loanAmountInput);
                    loanAmountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("Currency", "doller");
                    editor.commit();

                }
                // Saved amounts are the symbol, a space and the field text; both symbols are
                // stripped so withSymbol can reformat the number.
                String str=arrlist.get(0).amount;
                str=str.replaceAll("\\$","");
                str=str.replaceAll("\\u20B9","");
                if(str.contains("$")){
                    if(str.contains(" ")){
                        str=str.substring(2);
                    }
                }

                loanAmountInput.setText(CurrencyFormatter.withSymbol(str, currencySymbol));
                interestRateInput.setText(arrlist.get(0).interest);
                tenureInput.setText(arrlist.get(0).tenure);
                processingFeesInput.setText(arrlist.get(0).processingFees);
                gstRateInput.setText(arrlist.get(0).gst);
                // Each saved flag, stored as the text "true" or "false", is replayed by clicking a
                // button, so the mode is set through the listeners as a tap would. This happens
                // before calculateEmi runs, so it reads the restored flags.
                if(arrlist.get(0).isReduceInterest.equalsIgnoreCase("false"))
                    arrearsNoButton.performClick();
                else
                    arrearsYesButton.performClick();
                if(arrlist.get(0).isProcessingRs.equalsIgnoreCase("false"))
                    processingFeesNoButton.performClick();
                else
                    currencyButton.performClick();
                if(arrlist.get(0).isEmiArrears.equalsIgnoreCase("false"))
                    tenureMonthsButton.performClick();
                else
                    tenureYearsButton.performClick();
                if(arrlist.get(0).typeOfTenure.equalsIgnoreCase("Years"))
                    reducingNoButton.performClick();
                else
                    reducingYesButton.performClick();
                calculateEmi();
                historyAction ="";
            }
            else
            {
                // A history action with no row id leaves the three required inputs empty.
                loanAmountInput.setText("");
                interestRateInput.setText("");
                tenureInput.setText("");
            }
        }
    }



    // Validate data and calculate EMI.
    public final void calculateEmi(){

        resultLayout.setVisibility(View.VISIBLE);
        // Commas are removed because the field holds grouped text; for example "1,00,000" becomes
        // "100000".
        formattedPrincipal = loanAmountInput.getText().toString().replaceAll(",", "");
        String interest = interestRateInput.getText().toString();

        // Empty or non-numeric text throws NumberFormatException here, and nothing catches it.
        double principal = Double.parseDouble(formattedPrincipal);
        double interestRate = Double.parseDouble(interest);

        // Double.MIN_VALUE is the smallest positive double, so these tests pass only for a
        // positive amount and a rate above 0 and below 100; zero or negative input falls to the
        // error branches at the end.
        if(!(principal <= Double.MIN_VALUE)) {
            if
            (!(interestRate <= Double.MIN_VALUE) && !(interestRate >= 100))
            {
                // Tenure, converted to months, must be 1 to 999; getTenureInMonths parses the
                // field again on each call.
                if
                (Integer.parseInt(getTenureInMonths()) > 0&&Integer.parseInt(getTenureInMonths()) <=999)

                {
                    double emi;
                    if (useStandardEmi)
                        emi = emiCalculator.computeEmi(principal, Integer.parseInt(getTenureInMonths()), interestRate, Double.parseDouble(getProcessingFees()));
                    else {
                        // Flat rate EMI
                        int months = Integer.parseInt(getTenureInMonths());
                        double fees = Double.parseDouble(getProcessingFees());
                        emiCalculator.months = months;
                        emiCalculator.processingFee = fees;
                        // Flat rate charges interest on the full principal every month. Example:
                        // 100000 over 12 months at 12% gives 100000/12 + 12*100000/100/12 =
                        // 8333.33 + 1000 = 9333.33.
                        emi = emiCalculator.emi = principal / months + interestRate * principal / 100 / 12;
                    }
                    // Advance mode: the first EMI counts as paid at signing, so the rest is
                    // recomputed on the reduced principal over one month fewer. Flat example:
                    // 100000 - 9333.33 = 90666.67 over 11 months gives 8242.42 + 906.67 = 9149.09.
                    if (!emiInArrears) {
                        principal = principal - emi;

                        if (useStandardEmi)
                            emi = emiCalculator.computeEmi(principal, Integer.parseInt(getTenureInMonths())-1, interestRate, Double.parseDouble(getProcessingFees()));
                        else {
                            int months = Integer.parseInt(getTenureInMonths())-1;
                            double fees = Double.parseDouble(getProcessingFees());
                            emiCalculator.months = months;
                            emiCalculator.processingFee = fees;
                            emi = emiCalculator.emi = principal / months + interestRate * principal / 100 / 12;
                        }
                    }

                    // Errors are cleared only once all three checks have passed.
                    gstRateInput.setError(null);
                    interestRateInput.setError(null);
                    loanAmountInput.setError(null);
                    processingFeesInput.setError(null);
                    tenureInput.setError(null);


                    // GST on the processing fee is fixed at 18%; a 1000 fee adds 180.
                    double processingFeesGstValue = Double.parseDouble(getProcessingFees()) * 18 / 100;
                    // Uses the possibly reduced principal and month count left in emiCalculator;
                    // for the flat example 9333.33*12 - 100000 = 12000. getGstAmount reads this
                    // value, so it must be set first.
                    totalInterest =(emiCalculator.emi * emiCalculator.months - principal);
                    double gstWithInterest = Double.parseDouble(getGstAmount()) + totalInterest;
                    // Cost on top of principal: fee + GST + interest + fee GST; for example 1000 +
                    // 2160 + 12000 + 180 = 15340.
                    double totalCostValue = Double.parseDouble(getProcessingFees()) + gstWithInterest + processingFeesGstValue;

                    int iTenure=Integer.parseInt(getTenureInMonths());
                    double dTotalInterest = totalInterest;
                    InterestFormula objInterest=new InterestFormula();

                    // Kept in step with the month count used for the advance-mode EMI.
                    if(!emiInArrears)
                        iTenure=iTenure-1;
                    // Up to two decimals with no trailing zeros, e.g. 6.6 stays "6.6".
                    DecimalFormat df = new DecimalFormat("##.##");
                    if(useStandardEmi)
                    {
                        String calculateFHRate="";
                        // Flat-equivalent rate: average monthly interest times 12, as a percent of
                        // principal. A reducing-balance loan of 100000 over 12 months at 12% has
                        // EMI of about 8884.88 and interest of about 6618.56, so
                        // 6618.56/12*12*100/100000 gives "6.62".
                        calculateFHRate=df.format((dTotalInterest / iTenure) * 12*100 / principal);
                        flatRateView.setText(calculateFHRate+ "%");
                        reducingRateView.setText(interestRate + "%");
                    }
                    else{
                        // In flat mode the entered rate is the flat one, and solveRate is given
                        // principal, months and EMI as text; its text result is parsed and shown
                        // as the reducing rate.
                        String strR=objInterest.solveRate(principal+"",iTenure+"",emi+"");
                        double dR=Double.parseDouble(strR);

                        reducingRateView.setText(df.format(dR)+ "%");
                        flatRateView.setText(interestRate + "%");
                    }
                    interestAmountRaw = Math.round(totalInterest)+"";
                    // The principal as entered: in advance mode the first EMI paid at signing counts too.
                    double totalPayableDouble=totalInterest+Double.parseDouble(formattedPrincipal);
                    // dGSTAmount and then dProcessingFees are reused as running totals;
                    // dProcessingFees ends as the total payable. Example: 12000 + 100000 + 2160 +
                    // 1000 + 180 = 115340.
                    double dGSTAmount=Double.parseDouble(getGstAmount());
                    dGSTAmount=totalPayableDouble+dGSTAmount;
                    double dProcessingFees = Double.parseDouble(getProcessingFees());
                    dProcessingFees=dProcessingFees+dGSTAmount+processingFeesGstValue;


                    // EMI is rounded to whole units before formatting.
                    emiFormatted = CurrencyFormatter.withSymbol((Math.round(emi)+""), currencySymbol);

                    totalInterestText = CurrencyFormatter.withSymbol((interestAmountRaw), currencySymbol);

                    totalPayable=CurrencyFormatter.withSymbol((Math.round(dProcessingFees)+""), currencySymbol);
                    loanAmount=CurrencyFormatter.withSymbol(loanAmountInput.getText().toString().replaceAll(",", ""), currencySymbol);
                    gstAmount=CurrencyFormatter.withSymbol(getGstAmount(), currencySymbol);
                    processingFees=CurrencyFormatter.withSymbol(getProcessingFees(), currencySymbol);
                    totalCost=CurrencyFormatter.withSymbol(Math.round(totalCostValue)+"", currencySymbol);
                    processingFeesGst=CurrencyFormatter.withSymbol(Math.round(processingFeesGstValue)+"", currencySymbol);


                    //Insert History
                    String type="";
                    if(tenureInMonths)
                        type="Months";
                    else
                        type="Years";

                    // Values are in the same order as the ? placeholders in the query below;
                    // Amount and Emi carry the symbol and a space, matching what is inserted.
                    String[] historyArgs = {
                            currencySymbol + " " + loanAmountInput.getText().toString(),
                            interestRateInput.getText().toString(),
                            tenureInput.getText().toString(),
                            type,
                            currencySymbol + " " + emiFormatted,
                            currencySymbol,
                            processingFeesInput.getText().toString(),
                            processingFeesFixed + "",
                            gstRateInput.getText().toString(),
                            useStandardEmi + "",
                            emiInArrears + ""
                    };
                    // A row is added only when no row with the same inputs and EMI already exists,
                    // so recalculating the same loan does not repeat it.
                    Cursor duplicates = historyDb.database.rawQuery("Select * From MST_HistoryAdvanceEmi Where Amount = ? and Interest = ? and Tenure = ? and TypeofTenure = ? and Emi = ? and ScreenType ='ActivityAdvanceEMI' and CurrencyType = ? and ProcessinngFees = ? and IsProcessingRS = ? and GST = ? and IsReduceIntrest = ? and IsEMIArrears = ?", historyArgs);
                    int duplicateCount = duplicates.getCount();
                    duplicates.close();
                    if (duplicateCount <= 0) {
                        ContentValues values = new ContentValues();
                        values.put("ScreenType", "ActivityAdvanceEMI");
                        values.put("Amount", currencySymbol + " " + loanAmountInput.getText().toString());
                        values.put("Interest", interestRateInput.getText().toString());
                        values.put("Tenure", tenureInput.getText().toString());
                        values.put("Emi", currencySymbol + " " + emiFormatted);
                        values.put("TypeofTenure", type);
                        values.put("CurrencyType", currencySymbol);
                        values.put("ProcessinngFees", processingFeesInput.getText().toString());
                        values.put("IsProcessingRS ", processingFeesFixed + "");
                        values.put("GST ", gstRateInput.getText().toString());
                        values.put("IsReduceIntrest", useStandardEmi + "");
                        values.put("IsEMIArrears ", emiInArrears + "");
                        // insert returns the new row id, or -1 on failure; it is only logged.
                        Log.d("HistoryVaue", historyDb.database.insert("MST_HistoryAdvanceEmi", null, values) + "");
                    }


                    loanAmountView.setText(currencySymbol + loanAmount);
                    totalInterestView.setText(currencySymbol + totalInterestText);
                    totalPayableView.setText(currencySymbol+""+  totalPayable);
                    processingFeesView.setText(currencySymbol+""+ processingFees);
                    gstView.setText(currencySymbol+""+ gstAmount);
                    emiText.setText(currencySymbol+""+  emiFormatted);
                    totalCostView.setText(currencySymbol+""+  totalCost);
                    processingFeesGstView.setText(currencySymbol+""+ processingFeesGst);


                    //ratio
                    String strRatioPrincipal=CurrencyFormatter.percentOf(dProcessingFees, Double.parseDouble(formattedPrincipal));
                    principalRatioView.setText("("+strRatioPrincipal+")");
                    String strRatiointeret=CurrencyFormatter.percentOf(dProcessingFees, Double.parseDouble(interestAmountRaw));
                    interestRatioView.setText("("+strRatiointeret+")");
                    String strRatioGst=CurrencyFormatter.percentOf(dProcessingFees, Double.parseDouble(getGstAmount()));
                    gstRatioView.setText("("+strRatioGst+")");
                    String strRatioProcessing=CurrencyFormatter.percentOf(dProcessingFees, Double.parseDouble(getProcessingFees()));
                    processingFeesRatioView.setText("("+strRatioProcessing+")");
                    String strRatioTotalCost=CurrencyFormatter.percentOf(dProcessingFees, totalCostValue);
                    totalCostRatioView.setText("("+strRatioTotalCost+")");
                    String strRatioProcessingGst=CurrencyFormatter.percentOf(dProcessingFees, processingFeesGstValue);
                    processingGstRatioView.setText("("+strRatioProcessingGst+")");


                    //store values in prefrences
                    SharedPreferences sharedPreferences = getSharedPreferences("ShareMessage", MODE_PRIVATE);
                    this.prefsEditor = sharedPreferences.edit();
                    prefsEditor.putString("loanamount",loanAmountView.getText().toString());
                    prefsEditor.putString("intrestrate", interestRateInput.getText().toString()+"%");
                    if(tenureInMonths)
                    {
                        // Months mode: 18 gives "1.5 Years (18 Months)". Years mode: 5 gives "5
                        // Years (60 Months)".
                        float time = Float.parseFloat(tenureInput.getText().toString()) / 12;
                        prefsEditor.putString("tenure", time + " Years (" + tenureInput.getText().toString() + " Months)");
                    }else{
                        int time = Integer.parseInt(tenureInput.getText().toString());
                        prefsEditor.putString("tenure", time + " Years (" + time * 12 + " Months)");
                    }
                    prefsEditor.putString("eminAmount", emiText.getText().toString());
                    prefsEditor.putString("totalintrestpayable", totalInterestView.getText().toString());
                    prefsEditor.putString("totalpayable", totalPayableView.getText().toString());
                    prefsEditor.putString("gst", gstView.getText().toString()+" ("+gstRateInput.getText()+"%)");
                    prefsEditor.putString("processingfees", processingFeesView.getText().toString());
                    prefsEditor.putString("processingfeesGST", processingFeesGstView.getText().toString());
                    prefsEditor.putString("flatrate", flatRateView.getText().toString());
                    prefsEditor.putString("reducingrate", reducingRateView.getText().toString());
                    prefsEditor.apply();

                    // post queues the runnable to run later on the UI thread, after these view
                    // updates.
                    resultScrollView.post(new HomeDelayedRunnable(EMICalculateAdvanceEmiActivity.this, 20));

                }
                else{
                    tenureInput.setError("Enter the year less than 50 and month less than 600");
                    tenureInput.requestFocus();
                }
            }
            else
            {
                interestRateInput.setError("Enter the value between 0.1 to 99.99");
                interestRateInput.requestFocus();
            }
        }
        else
        {
            loanAmountInput.setError("Enter the value more than zero");
            loanAmountInput.requestFocus();
        }
    }

    /**
     * Sets the drawable in the right-hand compound slot and clears the other three;
     * setCompoundDrawables uses the bounds set here, not the drawable's own size.
     */
    public final void setCurrencyIcon(int iResource, EditText e)
    {
        final Drawable currencyDrawable = getResources()
                .getDrawable(iResource);

        currencyDrawable.setBounds(0, 0,
                0,
                0);

        e.setCompoundDrawables(null, null, currencyDrawable, null);
    }

    /**
     * Returns GST on the current totalInterest, rounded to a whole number, as text; example: 12000
     * at 18% gives "2160". An empty rate or a lone "." counts as Double.MIN_VALUE, which rounds to
     * "0"; any other non-numeric text throws.
     */
    public final String getGstAmount() {

        String strGestRate = ""+gstRateInput.getText();
        double dGestRate=Double.MIN_VALUE;
        if(strGestRate!=null)
        {
            if(strGestRate.isEmpty()||strGestRate.equalsIgnoreCase("."))
                dGestRate=Double.MIN_VALUE;
            else
                dGestRate=Double.parseDouble(strGestRate);
        }
        return Math.round(totalInterest*dGestRate/100)+"";
    }

    /**
     * Returns the fee as the text of a double. Empty input becomes Double.MIN_VALUE, which prints
     * as "4.9E-324" and parses back to a near-zero value. In percent mode, a loan of 100000 at 1.5
     * gives "1500.0"; there the loan field is parsed again, so it must hold a number.
     */
    public final String getProcessingFees() {

        //Process fees is calculate with amount if fixed or percentage of total amount
        String strProcessingFees=""+processingFeesInput.getText();
        double dProcessingFees=Double.MIN_VALUE;
        Log.d("strProcessingFees",strProcessingFees);
        if(strProcessingFees!=null)
        {
            if(strProcessingFees.isEmpty())
                dProcessingFees=Double.MIN_VALUE;
            else
                dProcessingFees=Double.parseDouble(strProcessingFees);
        }
        if(!processingFeesFixed) // Percentage: amount * fees / 100
            dProcessingFees=(Double.parseDouble(loanAmountInput.getText().toString().replace(",",""))*dProcessingFees/100);
        Log.d("ProcessingFees",dProcessingFees+"");

        return dProcessingFees+"";
    }

    /**
     * Years are multiplied by 12, so 5 gives "60"; in months mode the input is returned as typed.
     * Empty or non-integer text throws NumberFormatException. Callers parse the text result back
     * to int.
     */
    public final String getTenureInMonths() {
        int intmonth=Integer.parseInt(tenureInput.getText().toString());
        if(!tenureInMonths)
            intmonth=intmonth*12;
        Log.d("TenureMonth",intmonth+"");

        return intmonth+"";
    }
    /**
     * Closes the database opened in onCreate.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        historyDb.close();
    }


}
