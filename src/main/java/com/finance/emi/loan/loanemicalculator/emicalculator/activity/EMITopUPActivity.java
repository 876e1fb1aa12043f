/*
 * Works out a balance-transfer loan with a top-up and saves the result as a history row in SQLite.
 * Each input change leads to updateCalculations, which finds the top-up amount as sanctioned
 * amount times a multiplier minus the outstanding amount. It then derives the BT EMI, the
 * processing fee and insurance with 18% added, the two top-up EMIs and the combined EMI, and
 * writes each back into a screen field. The multiplier comes from a table lookup on the selected
 * segment and the paid EMI count, and onCreate loads the bank list from another table. The
 * calculation helpers return Double.MIN_VALUE when inputs are missing; it displays as "0".
 * onSaveClick validates the form, copies the screen into the shared formData, then inserts or
 * updates a row depending on isUpdate and resets the form.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppHelper;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.appcompat.app.AppCompatActivity;
import app.emi.listeners.HistoryReceiver;

import app.database.AppDatabase;
import app.database.DatabaseHelper;
import app.database.LoanDatabase;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.emi.listeners.TopUpAmountTextWatcher;
import app.emi.listeners.SpinnerSelectionListener;
import app.emi.listeners.TopUpClickListener;

import app.adapter.TopicListAdapter;
import app.ads.AdManager;

import app.model.BankItem;
import model.HistoryEntry;
import app.model.SegmentItem;
import loan.DecimalInputFilter;
import loan.EmiCalculator;
public class EMITopUPActivity extends AppCompatActivity {
   public EditText insuranceEdit,processingFeeEdit;
   public Spinner BankSpinner,segmentSpinner;
   public RadioButton ProcessingFeePrRadio,ProcessingFeeRsRadio,TenureMonthRadio,insurancePrRadio,InsuranceRsRadio,tenueYearRadio;
   public EditText tenureEdit;
    public TextInputLayout emiLayout, tenueLayout;
    /**
     * Shared whole-number formatter for every amount written back to the screen. DecimalFormat
     * rounds half-even, so 1234.5 shows as "1234", 1235.5 as "1236", and the Double.MIN_VALUE
     * placeholder as "0".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#0");
    public TextInputEditText sectionedAmountEdit, OutStadingAmountEdit, PaidEmiEdit, principalEdit, topupamountEDIT, BTROIAMountEdit, TopupRoiEdit, EmiEdit, TopEmiEditText, topUpTotalEmiEdit, Totalemi, ProcessingFeeTotalEdit,InsuranceTotalEdit;
    public TextInputEditText names, phones, addresss, topUpRoiEdit;
    public TextView multiplear;
    /**
     * onCreate replaces this with the rows read from the bank table. BankSpinner's adapter is
     * built from it, and onSaveClick indexes it by the spinner position to get the bank id.
     */
    public ArrayList<BankItem> bankList = new ArrayList<>();
    /**
     * getMultiplier and onSaveClick read this through the segment spinner position. getMultiplier
     * returns its placeholder while the list is empty.
     */
    public ArrayList<SegmentItem> segmentList = new ArrayList<>();
    public ImageView buttonHistory,helpIcon;
    /**
     * One EMI engine serves the BT EMI, the top-up EMI and the top-up total EMI. Each caller
     * passes amount, tenure in months and rate as strings and parses the string it returns.
     */
    public final EmiCalculator emicalculator = new EmiCalculator(1);
    /**
     * Mutable record that onSaveClick overwrites field by field before writing it out. On an
     * update, its id selects the row to change.
     */
    public HistoryEntry formData = new HistoryEntry();
    /**
     * Picks update over insert in onSaveClick, and is cleared after a successful save.
     */
    public boolean isUpdate = false;
    public AdManager adManager;
    /**
     * Registered for the BTHISTORY action in onCreate and unregistered in onDestroy, so the two
     * calls must stay paired.
     */
    public final HistoryReceiver historyReceiver = new HistoryReceiver(this, 3);

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate; without it the receiver would stay registered with
        // the app-wide LocalBroadcastManager after this activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(historyReceiver);
        super.onDestroy();
    }

    /**
     * Adds the top-up amount to the insurance total (insurance plus 18%) to give the principal for
     * the top-up total EMI, e.g. 200000 + 5900 = 205900. Commas are stripped before parsing. An
     * empty field makes parseDouble throw, so calculateTopUpEmi checks both fields before calling
     * this.
     */
    public final double getTotalAmount() {
        // Parse the input values for topUpAmount and insuranceTotal
        double topUpAmount = Double.parseDouble(topupamountEDIT.getText().toString().replaceAll(",", ""));
        double insuranceTotal = Double.parseDouble(InsuranceTotalEdit.getText().toString().replaceAll(",", ""));

        // Sum them up
        double totalAmount = topUpAmount + insuranceTotal;

        return totalAmount;
    }

    /**
     * Colours the chosen fee radio purple and the other black, then recalculates.
     * calculateProcessingFee reads the radio's checked state, not its colour.
     */
    public final void selectProcessingFeeType(RadioButton radioButton) {
        ProcessingFeePrRadio.setTextColor(getResources().getColor(R.color.black));
        ProcessingFeeRsRadio.setTextColor(getResources().getColor(R.color.black));
        radioButton.setTextColor(getResources().getColor(R.color.purple_700));
        updateCalculations();
    }

    /**
     * Only the colour is set here. getTenureMonths and calculateTopUpEmi decide between months and
     * years from TenureMonthRadio.isChecked().
     */
    public final void selectTenureType(RadioButton radioButton) {
        TenureMonthRadio.setTextColor(getResources().getColor(R.color.black));
        tenueYearRadio.setTextColor(getResources().getColor(R.color.black));
        radioButton.setTextColor(getResources().getColor(R.color.purple_700));
        updateCalculations();
    }

    /**
     * Computes the EMI on the top-up amount plus the insurance total, writes it to
     * topUpTotalEmiEdit and also returns it for the total EMI.
     */
    public final double calculateTopUpEmi() {
        if (TextUtils.isEmpty(InsuranceTotalEdit.getText()) || TextUtils.isEmpty(topupamountEDIT.getText()) || TextUtils.isEmpty(TopupRoiEdit.getText()) ||
                TextUtils.isEmpty(tenureEdit.getText()) || (TopupRoiEdit.getText().toString().equalsIgnoreCase("."))) {
            // Double.MIN_VALUE is the smallest positive double, which formats as "0" under "#0". A
            // caller gets an effectively zero EMI when any input is missing or the ROI is only
            // ".".
            return Double.MIN_VALUE;
        }
        // Months are converted inline here instead of through getTenureMonths. For example, 5 with
        // the year radio checked gives 60.
        int tenureMonth;
        if (TenureMonthRadio.isChecked()) {
            tenureMonth = Integer.parseInt(tenureEdit.getText().toString());
        } else {
            tenureMonth = Integer.parseInt(tenureEdit.getText().toString()) * 12;
        }
        // The combined amount goes to the engine as a string such as "205900.0".
        double emiAmount = getTotalAmount();
        String amount = String.valueOf(emiAmount);
        String tenureMonthS = String.valueOf(tenureMonth);
        String monthRate = TopupRoiEdit.getText().toString();
        String emi = emicalculator.formatEmiFromStrings(amount, tenureMonthS, monthRate);
        // The engine answers with a string. Parsing it back lets decimalFormat round it for
        // display and lets updateCalculations add it to the BT EMI.
        double emiDouble = Double.parseDouble(emi);
        topUpTotalEmiEdit.setText(String.valueOf(decimalFormat.format(emiDouble)));
        return emiDouble;
    }

    /**
     * Recomputes every derived field in a fixed order: multiplier, top-up amount, BT EMI,
     * processing fee, insurance, top-up EMI, top-up total EMI and total EMI. The order matters
     * because the fee, insurance and top-up EMI steps read the top-up amount field this method has
     * just written.
     */
    public final void updateCalculations() {
        // Shown with up to two decimals, so 1.25 reads "1.25" and the Double.MIN_VALUE placeholder
        // reads "0".
        multiplear.setText(new DecimalFormat("#0.##").format(getMultiplier()));
        // The top-up amount is recomputed only when sanctioned amount, paid EMI and outstanding
        // amount are all filled. Otherwise the field keeps its previous text.
        if ((TextUtils.isEmpty(sectionedAmountEdit.getText())) || (TextUtils.isEmpty(PaidEmiEdit.getText())) || (TextUtils.isEmpty(OutStadingAmountEdit.getText()))) {
        } else {
            double sanctionedAmount = Double.parseDouble(AppHelper.stripNonNumeric(sectionedAmountEdit.getText().toString()));
            double multiplier = getMultiplier();
            double outstandingAmount = Double.parseDouble(AppHelper.stripNonNumeric(OutStadingAmountEdit.getText().toString()));
            // Top-up is the sanctioned amount times the multiplier less what is still outstanding,
            // e.g. 500000 × 1.2 − 400000 = 200000.
            double topUpAmount = ((sanctionedAmount * multiplier) - outstandingAmount);
            topupamountEDIT.setText(String.valueOf(decimalFormat.format(topUpAmount)));
        }

        // Called here for the side effect of filling EmiEdit; its return value is fetched again at
        // the end.
        calculateBtEmi();

        double procressingFee = calculateProcessingFee();
        // 18% is added on top of the fee, so a flat fee of 1000 gives 180 more and a total of
        // 1180. With fee inputs missing, the placeholder times 1.18 still displays as "0".
        double procressingFeeGst = (calculateProcessingFee() * 18) / 100;
        double processingFeeTotal = (procressingFee + procressingFeeGst);
        ProcessingFeeTotalEdit.setText(String.valueOf(decimalFormat.format(processingFeeTotal)));

        // Insurance gets the same 18% addition, so 5000 becomes 5900. That total then feeds
        // getTotalAmount and so the top-up total EMI.
        double insurance = calculateInsurance();
        double insuranceGstAmt = (calculateInsurance() * 18) / 100;
        double insuranceTotal = (insurance + insuranceGstAmt);
        InsuranceTotalEdit.setText(String.valueOf(decimalFormat.format(insuranceTotal)));

        // A ROI of just "." is skipped because it would not parse as a number.
        if ((TextUtils.isEmpty(topupamountEDIT.getText())) || (TextUtils.isEmpty(TopupRoiEdit.getText())) || (TextUtils.isEmpty(tenureEdit.getText()))
                || (TopupRoiEdit.getText().toString().equalsIgnoreCase("."))) {
        } else {
            String amount = topupamountEDIT.getText().toString();
            // The tenure field is known to be non-empty here, so getTenureMonths can parse it.
            String tenureMonthS = String.valueOf(getTenureMonths());
            String monthRate = TopupRoiEdit.getText().toString();
            // This EMI uses the top-up amount alone, without insurance. It goes to TopEmiEditText,
            // which onSaveClick stores as topUpEmi.
            String emi = emicalculator.formatEmiFromStrings(amount, tenureMonthS, monthRate);
            double emiDouble = Double.parseDouble(emi);
            TopEmiEditText.setText(String.valueOf(decimalFormat.format(emiDouble)));
        }
        calculateTopUpEmi();

        double btEmiAmount = calculateBtEmi();
        // The total EMI adds the top-up total EMI (top-up plus insurance total) to the BT EMI,
        // e.g. 4300 + 6400 = 10700. A side that lacks inputs adds only the near-zero placeholder.
        double totalEmi = (calculateTopUpEmi() + btEmiAmount);
        Totalemi.setText(String.valueOf(decimalFormat.format(totalEmi)));


    }

    /**
     * Insurance on the principal plus the top-up amount. With the percent radio checked it is that
     * percentage of the sum, e.g. 1% of (300000 + 200000) = 5000; otherwise the entered figure is
     * the flat amount. Missing inputs or a lone "." return Double.MIN_VALUE.
     */
    public final double calculateInsurance() {
        if (TextUtils.isEmpty(principalEdit.getText()) || TextUtils.isEmpty(topupamountEDIT.getText())
                || TextUtils.isEmpty(insuranceEdit.getText()) || insuranceEdit.getText().toString().equals(".")) {
            return Double.MIN_VALUE;
        }
        double principalAmt = Double.parseDouble(AppHelper.stripNonNumeric(principalEdit.getText().toString()));
        double topUpAmount = Double.parseDouble(AppHelper.stripNonNumeric(topupamountEDIT.getText().toString()));
        double totalAmount = ((principalAmt + topUpAmount));
        double insuranceAmount;
        if (insurancePrRadio.isChecked()) {
            insuranceAmount = (Double.parseDouble(insuranceEdit.getText().toString().replaceAll(",","")) * totalAmount) / 100;
        } else {
            insuranceAmount = (Double.parseDouble(insuranceEdit.getText().toString().replaceAll(",","")));
        }
        return insuranceAmount;
    }

    /**
     * Recolours the insurance radios and recalculates, like the fee and tenure selectors.
     */
    public final void selectInsuranceType(RadioButton radioButton) {
        insurancePrRadio.setTextColor(getResources().getColor(R.color.black));
        InsuranceRsRadio.setTextColor(getResources().getColor(R.color.black));
        radioButton.setTextColor(getResources().getColor(R.color.purple_700));
        updateCalculations();
    }

    /**
     * Computes the EMI on the transferred principal at the BT rate over the shared tenure, writes
     * it to EmiEdit and returns it. A missing principal, rate or tenure, or a rate of ".", returns
     * Double.MIN_VALUE and leaves EmiEdit unchanged.
     */
    public final double calculateBtEmi() {
        if (TextUtils.isEmpty(principalEdit.getText()) || TextUtils.isEmpty(BTROIAMountEdit.getText()) || TextUtils.isEmpty(tenureEdit.getText()) ||
                (BTROIAMountEdit.getText().toString().equalsIgnoreCase("."))) {
            return Double.MIN_VALUE;
        }
        String amount = principalEdit.getText().toString();
        String tenureMonthS = String.valueOf(getTenureMonths());
        String monthRate = BTROIAMountEdit.getText().toString();
        String emi = emicalculator.formatEmiFromStrings(amount, tenureMonthS, monthRate);
        double emiDouble = Double.parseDouble(emi);
        EmiEdit.setText(String.valueOf(decimalFormat.format(emiDouble)));
        return emiDouble;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The ad-aware finish runs after the default back handling.
        AppHelper.finishWithAd(this, adManager);
    }

    /**
     * Binds the views, sets the default radio modes, loads the bank list, then installs input
     * filters, spinner adapters and the listeners that drive updateCalculations.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        setContentView(R.layout.emi_topup_new_layout);
        super.onCreate(bundle);
        adManager = new AdManager();
        InsuranceRsRadio = findViewById(R.id.rbInsuranceRs);
        InsuranceTotalEdit = findViewById(R.id.tvInsuranceTotal);
        tenureEdit = findViewById(R.id.createPin_oldPin);
        tenueYearRadio = findViewById(R.id.tvRBTenureYear);
        TenureMonthRadio = findViewById(R.id.rbTenureMonth);
        EmiEdit = findViewById(R.id.tvBTEmi);
        TopEmiEditText = findViewById(R.id.tvTopUpEmi);
        BankSpinner = findViewById(R.id.spinBankName);
        segmentSpinner = findViewById(R.id.spinBTBSegment);
        sectionedAmountEdit = findViewById(R.id.tvSanctionAmt);
        OutStadingAmountEdit = findViewById(R.id.tvOutstanding);
        PaidEmiEdit = findViewById(R.id.tvPaidEMI);
        multiplear = findViewById(R.id.tvMutiplear);
        principalEdit = findViewById(R.id.tvPrincipal);
        topupamountEDIT = findViewById(R.id.tvTopupAmt);
        BTROIAMountEdit = findViewById(R.id.tvBTROI);
        TopupRoiEdit = findViewById(R.id.tvTopUpROI);
        processingFeeEdit = findViewById(R.id.tvProcessingFee);
        ProcessingFeePrRadio = findViewById(R.id.rbProcessingFeePr);
        ProcessingFeeRsRadio = findViewById(R.id.rbProcessingFeeRs);
        ProcessingFeeTotalEdit = findViewById(R.id.tvProcessingFeeTotal);
        insuranceEdit = findViewById(R.id.tvInsuranceAmt);
        insurancePrRadio = findViewById(R.id.rbInsurancePr);
        topUpTotalEmiEdit = findViewById(R.id.tvTopUpTotalEmi);
        Totalemi = findViewById(R.id.tvTotalEmi);
        ScrollView topUpLayout = findViewById(R.id.topupScrollView);
        names = findViewById(R.id.edtName);
        phones = findViewById(R.id.edtPhone);
        addresss = findViewById(R.id.edtAddress);
        buttonHistory = findViewById(R.id.buttonHistory);
        helpIcon = findViewById(R.id.ivHelpTopUp);
        emiLayout = findViewById(R.id.tops_title);
        tenueLayout = findViewById(R.id.txtBTTenure);
        TextInputEditText topUpAmountView = findViewById(R.id.tvTopupAmt);
        topUpRoiEdit = findViewById(R.id.tvTopUpROI);
        // The defaults are years for tenure and flat amounts for fee and insurance. The
        // calculations read isChecked, so setChecked is what fixes each mode.
        tenueYearRadio.setChecked(true);
        tenueYearRadio.callOnClick();
        ProcessingFeeRsRadio.callOnClick();
        ProcessingFeeRsRadio.setChecked(true);
        InsuranceRsRadio.callOnClick();
        InsuranceRsRadio.setChecked(true);

        // Load the bank names, newest first, with '-' for a missing name
        if (LoanDatabase.instance == null) {
            // The shared LoanDatabase instance is created once and pointed at the BTCompany table
            // and its id and name columns. A later onCreate reuses it as already configured.
            LoanDatabase loanDatabase = new LoanDatabase(this);
            loanDatabase.nameColumn = "BTCompanyName";
            loanDatabase.idColumn = "BTCompanyID";
            loanDatabase.tableName = "BTCompany";
            LoanDatabase.instance = loanDatabase;
        }
        LoanDatabase banksDatabase = LoanDatabase.instance;
        ArrayList<BankItem> banks = new ArrayList<>();
        // The open handle is also stored on the helper and is closed below once the list is built.
        SQLiteDatabase bankDb = banksDatabase.database = banksDatabase.getWritableDatabase();
        String idColumn = banksDatabase.idColumn;
        String nameColumn = banksDatabase.nameColumn;
        String bankQuery = "SELECT " + idColumn + ", CASE WHEN " + nameColumn + " IS NULL THEN '-' ELSE " + nameColumn
                + " END AS " + nameColumn + " FROM  " + banksDatabase.tableName;
        Cursor bankCursor = bankDb.rawQuery(bankQuery, null);
        // Walking from the last row back to the first reverses the query's row order. An empty
        // table leaves the list empty.
        if (bankCursor.moveToLast()) {
            do {
                BankItem bank = new BankItem();
                int idIndex = bankCursor.getColumnIndex(idColumn);
                // getColumnIndex returns -1 for an unknown column. In that case the field keeps
                // the BankItem default.
                if (idIndex >= 0) {
                    bank.id = bankCursor.getInt(idIndex);
                }
                int nameIndex = bankCursor.getColumnIndex(nameColumn);
                if (nameIndex >= 0) {
                    bank.name = bankCursor.getString(nameIndex);
                }
                banks.add(bank);
            } while (bankCursor.moveToPrevious());
        }
        bankCursor.close();
        SQLiteDatabase openBankDb = banksDatabase.database;
        if (openBankDb != null) {
            openBankDb.close();
        }
        // The bank adapter below is built from this new list, so this assignment must come first.
        bankList = banks;
        // ROI fields accept decimal input through DecimalInputFilter. Paid EMI is capped at three
        // characters, and onSaveClick further limits it to 0–500.
        TopupRoiEdit.setFilters(new InputFilter[]{new DecimalInputFilter()});
        BTROIAMountEdit.setFilters(new InputFilter[]{new DecimalInputFilter()});
        PaidEmiEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        ImageView iv_backbutton = findViewById(R.id.iv_info);
        iv_backbutton.setOnClickListener(new TopUpClickListener(this, 2));
        ProcessingFeeRsRadio.setTextColor(getResources().getColor(R.color.purple_700));
        InsuranceRsRadio.setTextColor(getResources().getColor(R.color.purple_700));
        TopicListAdapter segmentSpinnerAdapter = new TopicListAdapter(this, bankList, 1);
        BankSpinner.setAdapter(segmentSpinnerAdapter);
        TopicListAdapter segmentAdapter = new TopicListAdapter(this, segmentList, 0);
        segmentSpinner.setAdapter(segmentAdapter);

        // Register the history receiver for the BTHISTORY action
        IntentFilter historyFilter = new IntentFilter("BTHISTORY");
        LocalBroadcastManager.getInstance(this).registerReceiver(historyReceiver, historyFilter);
        tenueYearRadio.setOnClickListener(new TopUpClickListener(this, 3));
        TenureMonthRadio.setOnClickListener(new TopUpClickListener(this, 4));
        ProcessingFeePrRadio.setOnClickListener(new TopUpClickListener(this, 5));
        ProcessingFeeRsRadio.setOnClickListener(new TopUpClickListener(this, 6));
        insurancePrRadio.setOnClickListener(new TopUpClickListener(this, 7));
        InsuranceRsRadio.setOnClickListener(new TopUpClickListener(this, 8));
        helpIcon.setOnClickListener(new TopUpClickListener(this, 0));
        buttonHistory.setOnClickListener(new TopUpClickListener(this, 1));
        // Selecting a segment changes which row getMultiplier looks up, since it reads the segment
        // spinner position.
        BankSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 0));
        segmentSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 1));
        // Paid EMI, outstanding and sanctioned amount each get their own watcher code. The six
        // fields passed to addLiveCalcWatcher all share code 3.
        PaidEmiEdit.addTextChangedListener(new TopUpAmountTextWatcher(this, 0));
        OutStadingAmountEdit.addTextChangedListener(new TopUpAmountTextWatcher(this, 1));
        sectionedAmountEdit.addTextChangedListener(new TopUpAmountTextWatcher(this, 2));
        addLiveCalcWatcher(processingFeeEdit);
        addLiveCalcWatcher(insuranceEdit);
        addLiveCalcWatcher(topUpRoiEdit);
        addLiveCalcWatcher(principalEdit);
        addLiveCalcWatcher(BTROIAMountEdit);
        addLiveCalcWatcher(tenureEdit);
    }

    /**
     * Validates the form, copies the screen into formData and writes one history row. Each failing
     * field gets an error and requests focus, so the last failing check ends up focused;
     * sanctioned amount is checked last.
     */
    public void onSaveClick(View view) {
        boolean isFormValid = true;
        if (TextUtils.isEmpty(tenureEdit.getText())) {
            tenureEdit.setError("Enter Tenure");
            tenureEdit.requestFocus();
            isFormValid = false;
        }
        if (TextUtils.isEmpty(BTROIAMountEdit.getText())) {
            BTROIAMountEdit.setError("Enter BT ROI");
            BTROIAMountEdit.requestFocus();
            isFormValid = false;
        } else if ((BTROIAMountEdit.getText().toString().equalsIgnoreCase("."))) {
            BTROIAMountEdit.setError("Enter valid value");
            BTROIAMountEdit.requestFocus();
            isFormValid = false;
        }
        if (TextUtils.isEmpty(TopupRoiEdit.getText())) {
            TopupRoiEdit.setError("Enter Topup ROI");
            TopupRoiEdit.requestFocus();
            isFormValid = false;
        } else if ((TopupRoiEdit.getText().toString().equalsIgnoreCase("."))) {
            TopupRoiEdit.setError("Enter valid value");
            TopupRoiEdit.requestFocus();
            isFormValid = false;
        }
        if (TextUtils.isEmpty(PaidEmiEdit.getText())) {
            PaidEmiEdit.setError("Enter Paid EMI");
            PaidEmiEdit.requestFocus();
            isFormValid = false;
        } else {
            // Paid EMI outside 0–500 is rejected; the three-character filter already stops values
            // above 999.
            int paidEmi = Integer.parseInt(AppHelper.stripNonNumeric(PaidEmiEdit.getText().toString()));
            if (paidEmi < 0 || paidEmi > 500) {
                PaidEmiEdit.setError("Enter Paid EMI Between 0 to 500");
                PaidEmiEdit.requestFocus();
                isFormValid = false;
            }
        }
        if (TextUtils.isEmpty(principalEdit.getText())) {
            principalEdit.setError("Enter BT Principal");
            principalEdit.requestFocus();
            isFormValid = false;
        }
        if (TextUtils.isEmpty(OutStadingAmountEdit.getText())) {
            OutStadingAmountEdit.setError("Enter Outstanding Amount");
            OutStadingAmountEdit.requestFocus();
            isFormValid = false;
        }
        if (TextUtils.isEmpty(sectionedAmountEdit.getText())) {
            sectionedAmountEdit.setError("Enter Sanctioned Amount");
            sectionedAmountEdit.requestFocus();
            isFormValid = false;
        }

        // A sanctioned amount below the outstanding amount stops the save at once, even if every
        // other check passed. validateOutstanding uses the same comparison but does not return
        // early.
        if (!TextUtils.isEmpty(sectionedAmountEdit.getText()) && !TextUtils.isEmpty(OutStadingAmountEdit.getText())) {
            double sectionedAmount = Double.parseDouble(AppHelper.stripNonNumeric(sectionedAmountEdit.getText().toString()));
            double totalAmount = Double.parseDouble(AppHelper.stripNonNumeric(OutStadingAmountEdit.getText().toString()));
            if (sectionedAmount < totalAmount) {
                OutStadingAmountEdit.setError("Outstanding Amount is less then Sanctioned amount");
                OutStadingAmountEdit.requestFocus();
                return;
            }
        }

        if (isFormValid) {
            formData.name = names.getText().toString();
            formData.phone = phones.getText().toString();
            formData.address = addresss.getText().toString();
            // Both spinner positions index straight into their lists.
            formData.bankId = bankList.get(BankSpinner.getSelectedItemPosition()).id;
            formData.segmentId = segmentList.get(segmentSpinner.getSelectedItemPosition()).id;
            // Amounts are stored as longs after stripNonNumeric. The calculated fields hold whole
            // numbers because decimalFormat wrote them with "#0".
            formData.sanctionedAmount = Long.parseLong(AppHelper.stripNonNumeric(sectionedAmountEdit.getText().toString()));
            formData.outstandingAmount = Long.parseLong(AppHelper.stripNonNumeric(OutStadingAmountEdit.getText().toString()));
            formData.paidEmi = Long.parseLong(AppHelper.stripNonNumeric(PaidEmiEdit.getText().toString()));
            formData.multiplier = getMultiplier();
            formData.principal = Long.parseLong(AppHelper.stripNonNumeric(principalEdit.getText().toString()));
            formData.btRoi = Double.parseDouble(AppHelper.stripNonNumeric(BTROIAMountEdit.getText().toString()));
            // The BT and top-up tenures are both stored from the single tenure field, in months.
            formData.btTenure = getTenureMonths();
            formData.topUpAmount = Long.parseLong(AppHelper.stripNonNumeric(topupamountEDIT.getText().toString()));
            formData.topUpRoi = Double.parseDouble(AppHelper.stripNonNumeric(TopupRoiEdit.getText().toString()));
            formData.topUpTenure = getTenureMonths();
            tenueYearRadio.setTextColor(getResources().getColor(R.color.black));
            // An empty processing fee or insurance is stored as 0, as the live calculation takes it.
            formData.processingFee = TextUtils.isEmpty(processingFeeEdit.getText()) ? 0 : Double.parseDouble(AppHelper.stripNonNumeric(processingFeeEdit.getText().toString()));
            formData.processingFeeType = ProcessingFeePrRadio.isChecked() ? "pr" : "rs";
            // Casting to int drops the fraction, so 1234.9 is stored as 1234 and the
            // Double.MIN_VALUE placeholder as 0.
            formData.processingFeeAmount = (int) calculateProcessingFee();
            formData.processingFeeTotal = Long.parseLong(AppHelper.stripNonNumeric(ProcessingFeeTotalEdit.getText().toString()));
            formData.insurance = TextUtils.isEmpty(insuranceEdit.getText()) ? 0 : Double.parseDouble(AppHelper.stripNonNumeric(insuranceEdit.getText().toString()));
            formData.insuranceType = insurancePrRadio.isChecked() ? "pr" : "rs";
            formData.insuranceAmount = (int) calculateInsurance();
            formData.insuranceTotal = Long.parseLong(AppHelper.stripNonNumeric(InsuranceTotalEdit.getText().toString()));
            formData.totalAmount = (int) getTotalAmount();
            // An empty BT EMI field is stored as 0 instead of being parsed.
            if (!TextUtils.isEmpty(EmiEdit.getText().toString())) {
                formData.btEmi = Long.parseLong(AppHelper.stripNonNumeric(EmiEdit.getText().toString()));
            } else {
                formData.btEmi = 0;
            }
            formData.topUpEmi = TextUtils.isEmpty(TopEmiEditText.getText().toString()) ? 0 : Long.parseLong(AppHelper.stripNonNumeric(TopEmiEditText.getText().toString()));
            formData.totalEmi = Long.parseLong(AppHelper.stripNonNumeric(Totalemi.getText().toString()));

            long i;
            // Both branches write the same 27 columns; only the final database call differs.
            if (isUpdate) {
                AppDatabase LoanHelper = AppDatabase.getInstance(this);
                String[] whereArgs = new String[1];
                HistoryEntry entry = formData;
                SQLiteDatabase writableDatabase = LoanHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(LoanHelper.colName, entry.name);
                values.put(LoanHelper.colPhone, entry.phone);
                values.put(LoanHelper.colAddress, entry.address);
                values.put(LoanHelper.colBankId, entry.bankId);
                values.put(LoanHelper.colSegmentId, entry.segmentId);
                values.put(LoanHelper.colSanctionedAmount, entry.sanctionedAmount);
                values.put(LoanHelper.colOutstandingAmount, entry.outstandingAmount);
                values.put(LoanHelper.colPaidEmi, entry.paidEmi);
                values.put(LoanHelper.colMultiplier, entry.multiplier);
                values.put(LoanHelper.colPrincipal, entry.principal);
                values.put(LoanHelper.colBtRoi, entry.btRoi);
                values.put(LoanHelper.colBtTenure, entry.btTenure);
                values.put(LoanHelper.colTopUpAmount, entry.topUpAmount);
                values.put(LoanHelper.colTopUpRoi, entry.topUpRoi);
                values.put(LoanHelper.colTopUpTenure, entry.topUpTenure);
                values.put(LoanHelper.colProcessingFee, entry.processingFee);
                values.put(LoanHelper.colProcessingFeeType, entry.processingFeeType);
                values.put(LoanHelper.colProcessingFeeAmount, entry.processingFeeAmount);
                values.put(LoanHelper.colProcessingFeeTotal, entry.processingFeeTotal);
                values.put(LoanHelper.colInsurance, entry.insurance);
                values.put(LoanHelper.colInsuranceType, entry.insuranceType);
                values.put(LoanHelper.colInsuranceAmount, entry.insuranceAmount);
                values.put(LoanHelper.colInsuranceTotal, entry.insuranceTotal);
                values.put(LoanHelper.colTotalAmount, entry.totalAmount);
                values.put(LoanHelper.colBtEmi, entry.btEmi);
                values.put(LoanHelper.colTopUpEmi, entry.topUpEmi);
                values.put(LoanHelper.colTotalEmi, entry.totalEmi);
                LoanHelper.database = LoanHelper.getWritableDatabase();
                // The row is matched on formData.id, passed through whereArgs instead of being
                // joined into the SQL text.
                whereArgs[0] = String.valueOf((long) entry.id);
                // update returns the number of rows changed.
                i = writableDatabase.update(LoanHelper.tableName, values, LoanHelper.colId + "=?", whereArgs);
                writableDatabase.close();
            } else {
                AppDatabase LoanHelper = AppDatabase.getInstance(this);
                HistoryEntry entry = formData;
                SQLiteDatabase writableDatabase = LoanHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(LoanHelper.colName, entry.name);
                values.put(LoanHelper.colPhone, entry.phone);
                values.put(LoanHelper.colAddress, entry.address);
                values.put(LoanHelper.colBankId, entry.bankId);
                values.put(LoanHelper.colSegmentId, entry.segmentId);
                values.put(LoanHelper.colSanctionedAmount, entry.sanctionedAmount);
                values.put(LoanHelper.colOutstandingAmount, entry.outstandingAmount);
                values.put(LoanHelper.colPaidEmi, entry.paidEmi);
                values.put(LoanHelper.colMultiplier, entry.multiplier);
                values.put(LoanHelper.colPrincipal, entry.principal);
                values.put(LoanHelper.colBtRoi, entry.btRoi);
                values.put(LoanHelper.colBtTenure, entry.btTenure);
                values.put(LoanHelper.colTopUpAmount, entry.topUpAmount);
                values.put(LoanHelper.colTopUpRoi, entry.topUpRoi);
                values.put(LoanHelper.colTopUpTenure, entry.topUpTenure);
                values.put(LoanHelper.colProcessingFee, entry.processingFee);
                values.put(LoanHelper.colProcessingFeeType, entry.processingFeeType);
                values.put(LoanHelper.colProcessingFeeAmount, entry.processingFeeAmount);
                values.put(LoanHelper.colProcessingFeeTotal, entry.processingFeeTotal);
                values.put(LoanHelper.colInsurance, entry.insurance);
                values.put(LoanHelper.colInsuranceType, entry.insuranceType);
                values.put(LoanHelper.colInsuranceAmount, entry.insuranceAmount);
                values.put(LoanHelper.colInsuranceTotal, entry.insuranceTotal);
                values.put(LoanHelper.colTotalAmount, entry.totalAmount);
                values.put(LoanHelper.colBtEmi, entry.btEmi);
                values.put(LoanHelper.colTopUpEmi, entry.topUpEmi);
                values.put(LoanHelper.colTotalEmi, entry.totalEmi);
                LoanHelper.database = LoanHelper.getWritableDatabase();
                // insert returns the new row id, or -1 on failure.
                i = writableDatabase.insert(LoanHelper.tableName, null, values);
                writableDatabase.close();
            }
            // Only -1 is treated as failure. For an update, any row count, including 0, takes the
            // success path.
            if (i != -1) {
                Toast.makeText(EMITopUPActivity.this, isUpdate ? "Update Successfully" : "Save Successfully", Toast.LENGTH_LONG).show();
                resetForm();
                // Clearing the flag makes the next save an insert. The toast text was already
                // chosen from isUpdate above.
                if (isUpdate) {
                    isUpdate = false;
                }
            }
        }
    }

    /**
     * Shows or clears the outstanding-amount error using the same comparison as onSaveClick. If
     * either field is empty, any existing error is left as it is.
     */
    public final void validateOutstanding() {
        if (!TextUtils.isEmpty(sectionedAmountEdit.getText()) && !TextUtils.isEmpty(OutStadingAmountEdit.getText())) {
            double sectionedAmount = Double.parseDouble(AppHelper.stripNonNumeric(sectionedAmountEdit.getText().toString()));
            double totalAmount = Double.parseDouble(AppHelper.stripNonNumeric(OutStadingAmountEdit.getText().toString()));
            if (sectionedAmount < totalAmount) {
                OutStadingAmountEdit.setError("Outstanding Amount is less then Sanctioned amount");
            } else {
                OutStadingAmountEdit.setError(null);
            }
        }
    }

    /**
     * Processing fee on the principal plus the top-up amount. With the percent radio checked it is
     * that percentage of the sum, e.g. 0.5% of 500000 = 2500; otherwise the entered figure is used
     * as is. Missing inputs or a lone "." return Double.MIN_VALUE.
     */
    public final double calculateProcessingFee() {
        if (TextUtils.isEmpty(principalEdit.getText()) || TextUtils.isEmpty(topupamountEDIT.getText()) || TextUtils.isEmpty(processingFeeEdit.getText()) || processingFeeEdit.getText().toString().equals(".")) {
            return Double.MIN_VALUE;
        }
        double principalAmt = Double.parseDouble(AppHelper.stripNonNumeric(principalEdit.getText().toString()));
        double topUpAmount = Double.parseDouble(AppHelper.stripNonNumeric(topupamountEDIT.getText().toString()));
        double totalAmount = ((principalAmt + topUpAmount));
        double processingFeeAmount;
        if (ProcessingFeePrRadio.isChecked()) {
            processingFeeAmount = (Double.parseDouble(processingFeeEdit.getText().toString().replaceAll(",","")) * totalAmount) / 100;
        } else {
            processingFeeAmount = (Double.parseDouble(processingFeeEdit.getText().toString().replaceAll(",","")));
        }
        return processingFeeAmount;
    }

    /**
     * Looks up the multiplier for the selected segment in the row whose EMIMin..EMIMax range,
     * bounds included, holds the paid EMI count. For example, 24 paid EMIs match a row with EMIMin
     * 12 and EMIMax 36.
     */
    public final double getMultiplier() {
        if (TextUtils.isEmpty(PaidEmiEdit.getText()) || segmentList.isEmpty()) {
            return Double.MIN_VALUE;
        }
        // The DatabaseHelper is created once and then shared through its static instance.
        if (DatabaseHelper.instance == null) {
            DatabaseHelper.instance = new DatabaseHelper(this, 0);
        }
        DatabaseHelper databaseHelper = DatabaseHelper.instance;
        int segmentId = this.segmentList.get(segmentSpinner.getSelectedItemPosition()).id;
        // Parsed directly without stripNonNumeric; the earlier check guarantees the field is not
        // empty.
        int paidEmi = Integer.parseInt(PaidEmiEdit.getText().toString());
        databaseHelper.database = databaseHelper.getWritableDatabase();
        // Both values joined into the query are ints, so only digits from the inputs reach the SQL
        // text.
        String query = "SELECT Multiplier FROM BTBankSegmentMobMultiplier WHERE BTBankSegmentID=" + segmentId + " AND EMIMin <= " + paidEmi + " AND EMIMax >= " + paidEmi;
        Log.d("Multiplear", query);
        Cursor cursor = databaseHelper.database.rawQuery(query, null);
        double multiplier;
        // If several ranges match, the last row of the result is used. No match returns
        // Double.MIN_VALUE, which multiplear shows as "0".
        if (cursor.moveToLast()) {
            // The value is read through the column name held in databaseHelper.oldRoiColumn. If
            // that name is not in the result, 0.0 is used.
            int columnIndex = cursor.getColumnIndex(databaseHelper.oldRoiColumn);
            multiplier = (columnIndex >= 0) ? cursor.getDouble(columnIndex) : 0.0;
        } else {
            multiplier = Double.MIN_VALUE;
        }
        cursor.close();
        // The handle opened above is closed on every call, so each lookup reopens the database.
        SQLiteDatabase openDatabase = databaseHelper.database;
        if (openDatabase != null) {
            openDatabase.close();
        }
        return multiplier;
    }

    /**
     * Callers must ensure tenureEdit is not empty, because Integer.parseInt throws on an empty
     * string. For example, 3 with years selected gives 36.
     */
    public final int getTenureMonths() {
        if (TenureMonthRadio.isChecked()) {
            // Tenure is in months
            return Integer.parseInt(tenureEdit.getText().toString());
        } else {
            // Tenure is in years
            return Integer.parseInt(tenureEdit.getText().toString()) * 12; // Convert years to months
        }
    }

    /**
     * Each field registered this way gets its own watcher instance, all with code 3.
     */
    public final void addLiveCalcWatcher(EditText editText) {
        editText.addTextChangedListener(new TopUpAmountTextWatcher(this, 3));
    }

    /**
     * Returns the screen to its opening state: year tenure, flat fee and flat insurance, fee and
     * insurance shown as "0", everything else empty and all errors cleared. Each of the three
     * select calls runs updateCalculations on the cleared inputs.
     */
    public final void resetForm() {
        // Clear spinners
        BankSpinner.setSelection(0);
        segmentSpinner.setSelection(0);

        // Clear input fields
        sectionedAmountEdit.setText(null);
        OutStadingAmountEdit.setText(null);
        PaidEmiEdit.setText(null);
        multiplear.setText(null);

        principalEdit.setText(null);
        topupamountEDIT.setText(null);
        BTROIAMountEdit.setText(null);
        TopupRoiEdit.setText(null);

        tenureEdit.setText(null);
        tenueYearRadio.callOnClick();
        tenueYearRadio.setChecked(true);

        EmiEdit.setText(null);
        TopEmiEditText.setText(null);

        // Fee and insurance go back to "0" instead of empty, which parses as a zero amount once
        // principal and top-up are entered again.
        processingFeeEdit.setText("0");
        ProcessingFeeRsRadio.callOnClick();
        ProcessingFeeRsRadio.setChecked(true);
        ProcessingFeeTotalEdit.setText("0");

        insuranceEdit.setText("0");
        InsuranceRsRadio.callOnClick();
        InsuranceRsRadio.setChecked(true);
        selectTenureType(tenueYearRadio);

        selectProcessingFeeType(ProcessingFeeRsRadio);
        selectInsuranceType(InsuranceRsRadio);
        // Set after the select calls so the insurance total reads "0" whatever their recalculation
        // wrote.
        InsuranceTotalEdit.setText("0");

        topUpTotalEmiEdit.setText(null);
        Totalemi.setText(null);

        names.setText(null);
        phones.setText(null);
        addresss.setText(null);

        // Reset any error messages
        TopupRoiEdit.setError(null);
        tenureEdit.setError(null);
        EmiEdit.setError(null);

        sectionedAmountEdit.setError(null);
        OutStadingAmountEdit.setError(null);
        PaidEmiEdit.setError(null);
        multiplear.setError(null);
        principalEdit.setError(null);
        topupamountEDIT.setError(null);
        BTROIAMountEdit.setError(null);
        TopEmiEditText.setError(null);
        topUpTotalEmiEdit.setError(null);
        Totalemi.setError(null);
        names.setError(null);
        phones.setError(null);
        addresss.setError(null);

    }

    /**
     * This and the handlers below take a View, as layout click handlers do. Each routes its radio
     * to the matching select method, which recolours and recalculates.
     */
    public void onrbInsuranePRSelect(View view) {
        selectInsuranceType(insurancePrRadio);
    }

    public void rbInsuranceSelected(View view) {
        selectInsuranceType(InsuranceRsRadio);
    }

    /**
     * Opens the history list and counts the click toward showing an ad.
     */
    public void onButtonHistoryClick(View view) {
        Intent intent = new Intent(this, EMITopHistoryActivity.class);
        startActivity(intent);
        AppHelper.countClickAndShowAd(this, adManager);
    }

    public void onProcessPrCLick(View view) {
        selectProcessingFeeType(ProcessingFeePrRadio);
    }

    public void onProcessigSEelect(View view) {
        selectProcessingFeeType(ProcessingFeeRsRadio);
    }

    public void onRbTenueYearClick(View view) {
        selectTenureType(tenueYearRadio);
    }

    public void onTrenueMonthSelect(View view) {
        selectTenureType(TenureMonthRadio);
    }
}
