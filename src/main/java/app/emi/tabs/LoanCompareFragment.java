/*
 * Compares two loans side by side. calculate() parses the six amount, rate and tenure fields and
 * validates them. It then records the inputs through ComparisonDatabase and runs each loan through
 * one shared EmiCalculator, showing monthly payment, total payment and total interest plus their
 * absolute differences. onCreateView binds the views and attaches watchers and click listeners,
 * each given this fragment and an integer code. onResume clears errors and, when
 * EMI_MainActivity's static currentPosition reads CompareLoanButtonClick, either reloads a saved
 * comparison by the id in currentTab and recalculates, or blanks the form.
 */
package app.emi.tabs;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import app.util.AppHelper;

import app.ads.AdManager;
import app.database.ComparisonDatabase;
import util.CurrencyFormatter;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMI_MainActivity;
import tasks.HomeDelayedRunnable;
import model.ComparisonLoan;
import loan.EmiCalculator;
import java.util.ArrayList;

/**
 * Fields are public and are assigned in onCreateView, so calculate and onResume assume the view
 * has already been created.
 */
public class LoanCompareFragment extends Fragment {
    public TextView emiResult1, totalPayment1, totalInterest1;
    public TextView emiResult2, totalPayment2, totalInterest2;
    public TextView emiDifference, interestDifference, paymentDifference;
    public EditText amountInput1, rateInput1, tenureInput1;
    public EditText amountInput2, rateInput2, tenureInput2;
    public Spinner emiTypeSpinner1, emiTypeSpinner2;
    /**
     * Raw adapter shared by both spinners, so getPosition in onResume resolves a stored type
     * string for either side.
     */
    public ArrayAdapter spinnerAdapter;
    public SharedPreferences prefs;

    public ImageView infoIconA, infoIconB, infoIconC, infoIconD, infoIconE, infoIconF, infoIconG, loanInfoIcon;
    public LinearLayout resultLayout;
    /**
     * One calculator serves both loans. The declining branch reads its emi, months, principal and
     * totalPayment fields after each call, so the loan 1 then loan 2 order matters.
     */
    public EmiCalculator calculator;
    public AdManager adManager;
    public TextView headerText;
    public TextView footerText;
    public ScrollView scrollView;

    /**
     * Reset to the same rupee sign in onCreateView, in onResume and when a saved comparison loads.
     * It prefixes every amount shown and is stored with each comparison.
     */
    public String currencySymbol = "₹";

    public ComparisonDatabase dbHelper;
    /**
     * Works in three stages: parse and validate, compute each loan by its spinner type, then take
     * the differences of the results. Parsing uses comma-stripped text, so "1,00,000" becomes
     * 100000. An empty field makes Double.parseDouble throw NumberFormatException. The empty catch
     * at the end absorbs it and any other exception, so nothing new is shown and no field error is
     * set.
     */
    public final void calculate() {
        try {
            String amt1 = amountInput1.getText().toString().replaceAll(",", "");
            double loanAmount1 = Double.parseDouble(amt1);
            String rat1 = rateInput1.getText().toString().replaceAll(",", "");
            double rate1 = Double.parseDouble(rat1);

            String ten1 = tenureInput1.getText().toString().replaceAll(",", "");
            double tenure1 = Double.parseDouble(ten1);

            String amt2 = amountInput2.getText().toString().replaceAll(",", "");
            double loanAmount2 = Double.parseDouble(amt2);

            String rat2 = rateInput2.getText().toString().replaceAll(",", "");
            double rate2 = Double.parseDouble(rat2);

            String ten2 = tenureInput2.getText().toString().replaceAll(",", "");
            double tenure2 = Double.parseDouble(ten2);


            // Double.MIN_VALUE is the smallest positive double, so this rejects zero and
            // negatives while letting any positive value through.
            if (loanAmount1 <= Double.MIN_VALUE) {
                amountInput1.setError("Enter the value more than zero");
                amountInput1.requestFocus();
            } else if (loanAmount2 <= Double.MIN_VALUE)

            {
                amountInput2.setError("Enter the value more than zero");
                amountInput2.requestFocus();

            } else if (rate1 <= Double.MIN_VALUE || rate1 >= 100) {
                rateInput1.setError("Enter the value between 0.1 to 99.99");
                rateInput1.requestFocus();
            } else if (rate2 <= Double.MIN_VALUE || rate2 >= 100) {
                rateInput2.setError("Enter the value between 0.1 to 99.99");
                rateInput2.requestFocus();
            } else if (tenure1 <= Double.MIN_VALUE || tenure1 >= 600) {
                tenureInput1.setError("Enter the month between 0 to 600");
                tenureInput1.requestFocus();
            } else if (tenure2 <= Double.MIN_VALUE || tenure2 >= 600) {
                tenureInput2.setError("Enter the month between 0 to 600");
                tenureInput2.requestFocus();
            } else {

                // The result block becomes visible only once every field has passed validation.
                resultLayout.setVisibility(View.VISIBLE);


                String Emityp_1=emiTypeSpinner1.getSelectedItem().toString();
                String Emityp_2=emiTypeSpinner2.getSelectedItem().toString();


                // Stored amounts carry the symbol and a space, for example "₹ 1,00,000". onResume
                // strips these off again when reloading.
                String Amnt_1=currencySymbol+" "+amountInput1.getText().toString();
                String Amnt_2=currencySymbol+" "+amountInput2.getText().toString();

               String  Rate_1=rateInput1.getText().toString();
               String  Rate_2=rateInput2.getText().toString();

               String  Ten_1=tenureInput1.getText().toString();
               String  Ten_2=tenureInput2.getText().toString();

                String currencytype=currencySymbol;

                // The comparison is written only when comparisonExists returns true. Both calls
                // receive the same nine values in the same order.
                Boolean isExists=dbHelper.comparisonExists(Amnt_1,Amnt_2,Rate_1,Rate_2,Ten_1,Ten_2,currencytype,Emityp_1,Emityp_2);

                if(isExists){
                    dbHelper.saveComparison(Amnt_1,Amnt_2,Rate_1,Rate_2,Ten_1,Ten_2,currencytype,Emityp_1,Emityp_2);
                }


                String emi1;
                // Spinner text is matched case-insensitively against string resources. On this
                // interest-only path the monthly figure is formatted from the raw field text,
                // commas included, while the totals use the comma-stripped amt1, ten1 and rat1.
                if (Emityp_1.equalsIgnoreCase(getResources().getString(R.string.interestonly))) {
                    emi1 = calculator.formatAverageMonthlyPayment(amountInput1.getText().toString(),
                            tenureInput1.getText().toString(), rateInput1.getText().toString());

                    String total_amount = calculator.formatTotalPayable(amt1, ten1, rat1);
                    String total_interest = EmiCalculator.computeFee(amt1, ten1, rat1);

                    totalPayment1.setText(currencySymbol + " " + CurrencyFormatter.formatAmount(total_amount, currencySymbol));

                    totalInterest1.setText(currencySymbol + " " + CurrencyFormatter.formatAmount(total_interest, currencySymbol));

                    emiResult1.setText(currencySymbol + " " + CurrencyFormatter.formatAmount(emi1, currencySymbol));

                }
                else if (Emityp_1.equalsIgnoreCase(getResources().getString(R.string.decclining))) {

                    emi1 = calculator.formatEmiFromStrings(amountInput1.getText().toString(),
                            tenureInput1.getText().toString(), rateInput1.getText().toString());

                    // The declining totals come from fields the shared calculator set inside
                    // formatEmiFromStrings. They must be read right after that call and before loan 2 runs
                    // the same calculator, or loan 1 would show loan 2's totals.
                    double totalamount = calculator.totalPayment = calculator.emi * calculator.months;
                    totalPayment1.setText(currencySymbol + " " + CurrencyFormatter.formatAmount(AppHelper.formatAmount(totalamount), currencySymbol));

                    // Example: an emi of 1000 over 12 months gives a total of 12000; with a
                    // principal of 10000, the interest shown is 2000.
                    double totalinterest = calculator.totalPayment - calculator.principal;
                    totalInterest1.setText(currencySymbol + " " + CurrencyFormatter.formatAmount(AppHelper.formatAmount(totalinterest), currencySymbol));

                    emiResult1.setText(currencySymbol + " " + CurrencyFormatter.formatAmount(emi1, currencySymbol));

                } else {
                    // No type matched, so emi1 is null and emi1.replace below throws. The catch
                    // then ends the method with the difference rows unchanged.
                    emi1 = null;
                }

                String emi2;
                if (Emityp_2.equalsIgnoreCase(getResources().getString(R.string.interestonly))) {
                    emi2 = calculator.formatAverageMonthlyPayment(amountInput2.getText().toString(),
                            tenureInput2.getText().toString(), rateInput2.getText().toString());

                    emiResult2.setText(currencySymbol + " " + CurrencyFormatter.formatAmount(emi2, currencySymbol));

                    String total_amount = calculator.formatTotalPayable(amt2, ten2, rat2);
                    totalPayment2.setText(currencySymbol + " " + CurrencyFormatter.formatAmount(total_amount, currencySymbol));

                    String total_interest = EmiCalculator.computeFee(amt2, ten2, rat2);
                    totalInterest2.setText(currencySymbol + " " + CurrencyFormatter.formatAmount(total_interest, currencySymbol));

                }

                else if (Emityp_2.equalsIgnoreCase(getResources().getString(R.string.decclining))) {
                    // Loan 2 runs after loan 1 has already read its totals, so reusing the
                    // calculator here no longer affects loan 1's displayed values.
                    emi2 = calculator.formatEmiFromStrings(amountInput2.getText().toString(),
                            tenureInput2.getText().toString(), rateInput2.getText().toString());

                    emiResult2.setText(currencySymbol + " " + CurrencyFormatter.formatAmount(emi2, currencySymbol));

                    // Same shared-calculator rule as loan 1: read these fields only after this
                    // formatEmiFromStrings call.
                    double totalamount= calculator.totalPayment = calculator.emi * calculator.months;
                    totalPayment2.setText(currencySymbol + " " + CurrencyFormatter.formatAmount(AppHelper.formatAmount(totalamount), currencySymbol));

                    double totalinterest = calculator.totalPayment - calculator.principal;
                    totalInterest2.setText(currencySymbol + " " + CurrencyFormatter.formatAmount(AppHelper.formatAmount(totalinterest), currencySymbol));

                } else {
                    // As with loan 1, a null here makes emi2.replace below throw into the catch.
                    emi2 = null;
                }

                //EMI

                String emiText1, emiText2;
                // The EMI difference comes from the formatted strings returned by the calculator,
                // with commas removed before parsing.
                emiText1 = emi1.replace(",", "");
                emiText2 = emi2.replace(",", "");

                double sq, sq1, result;
                sq = Double.parseDouble(emiText1);
                sq1 = Double.parseDouble(emiText2);
                result = sq - sq1;


                // Math.abs makes the order irrelevant: 5200 against 5000 gives 200 either way
                // round.
                emiDifference.setText(currencySymbol + " " + CurrencyFormatter.formatAmount(String.valueOf(Math.abs(result)), currencySymbol));

                //END EMI

                //Interest
                String interestText1, interestText2;
                // The interest and payment differences are recomputed from the text just displayed
                // rather than from numbers kept in variables, so they depend on that text parsing
                // back.
                interestText1 = totalInterest1.getText().toString();
                interestText1 = interestText1.replace(",", "");
                interestText2 = totalInterest2.getText().toString();
                interestText2 = interestText2.replace(",", "");

                // skip the leading currency symbol
                String value = interestText1;
                // Drops the first character, which is the one-character currency symbol. For
                // example, "₹ 2000.00" becomes " 2000.00", and Double.parseDouble trims the
                // leading space. If what remains is not a plain number, the parse throws and the
                // catch ends the method.
                char[] ch = value.toCharArray();
                String result_result1 = "";
                for (int i = 1; i < ch.length; i++) {
                    result_result1 = result_result1 + ch[i];
                }

                String s = interestText2;
                char[] ch1 = s.toCharArray();
                String result_result2 = "";
                for (int i = 1; i < ch1.length; i++) {
                    result_result2 = result_result2 + ch1[i];
                }

                result_result1 = result_result1.replaceAll(",", "");
                result_result2 = result_result2.replaceAll(",", "");


                double sq2, sq3, result2;
                sq2 = Double.parseDouble(result_result1);
                sq3 = Double.parseDouble(result_result2);
                result2 = sq2 - sq3;

                // Displayed as an absolute value, so it does not say which loan costs more
                // interest.
                interestDifference.setText(currencySymbol + " " + CurrencyFormatter.formatAmount(String.valueOf(Math.abs(result2)), currencySymbol));
                //END INTEREST

                //Total payment
                String paymentText1, paymentText2;
                // Total payments are read back from their text views the same way as the interest
                // values above.
                paymentText1 = totalPayment1.getText().toString();
                paymentText1 = paymentText1.replace(",", "");
                paymentText2 = totalPayment2.getText().toString();
                paymentText2 = paymentText2.replace(",", "");

                // skip the leading currency symbol
                String value2 = paymentText1;
                // Removes the leading currency symbol, using the same one-character assumption as
                // the interest parsing.
                char[] ch2 = value2.toCharArray();
                String result_result3 = "";
                for (int i = 1; i < ch2.length; i++) {
                    result_result3 = result_result3 + ch2[i];
                }

                String s1 = paymentText2;
                char[] ch3 = s1.toCharArray();
                String result_result4 = "";
                for (int i = 1; i < ch3.length; i++) {
                    result_result4 = result_result4 + ch3[i];
                }

                result_result3 = result_result3.replaceAll(",", "");
                result_result4 = result_result4.replaceAll(",", "");


                double sq6, sq5, result6;
                sq6 = Double.parseDouble(result_result3);
                sq5 = Double.parseDouble(result_result4);
                result6 = sq6 - sq5;

                // Like the other two differences, this is shown as an absolute value.
                paymentDifference.setText(currencySymbol + " " + CurrencyFormatter.formatAmount(String.valueOf(Math.abs(result6)), currencySymbol));
                //END TOTAL PAYMENT


                scrollView.post(new HomeDelayedRunnable(this, 19));

            }
        }catch(Exception e){}
    }




    /**
     * Calls onCreate with the saved state before inflating, then inflates with no parent, so no
     * container applies the layout root's XML layout params. requireActivity throws
     * IllegalStateException if the fragment is not attached; its return value is not used.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_loan_compare, null);
        requireActivity();
        adManager = new AdManager();
        amountInput1 = view.findViewById(R.id.amount1);
        rateInput1 = view.findViewById(R.id.rate1);
        tenureInput1 = view.findViewById(R.id.noOfMonth1);
        amountInput2 = view.findViewById(R.id.amount2);
        rateInput2 = view.findViewById(R.id.rate2);
        tenureInput2 = view.findViewById(R.id.noOfMonth2);
        emiResult1 = view.findViewById(R.id.result_interest1);
        totalInterest1 = view.findViewById(R.id.txt_interest1);
        totalPayment1 =  view.findViewById(R.id.txt_principle1);

        emiResult2 =  view.findViewById(R.id.result_interest2);
        emiDifference = view.findViewById(R.id.result_difference);
        totalInterest2 =  view.findViewById(R.id.txt_interest2);
        totalPayment2 =  view.findViewById(R.id.txt_principle2);
        interestDifference = view.findViewById(R.id.interest_difference);
        paymentDifference = view.findViewById(R.id.payment_difference);
        headerText = view.findViewById(R.id.headerText);
        footerText = view.findViewById(R.id.footerText);
        loanInfoIcon = view.findViewById(R.id.txt_loanamnt_clear);
        infoIconA = view.findViewById(R.id.txt_rate1_clear);
        infoIconB = view.findViewById(R.id.txt_rate2_clear);
        infoIconC = view.findViewById(R.id.rate_info1);
        infoIconD = view.findViewById(R.id.rate_info);
        infoIconE = view.findViewById(R.id.txt_amnt_clear);
        infoIconF = view.findViewById(R.id.tenure_info);
        infoIconG = view.findViewById(R.id.txt_noofmonth_clear);
        LinearLayout bottomAdView = view.findViewById(R.id.bottom_adView);
        resultLayout = view.findViewById(R.id.result_ll);
        scrollView = view.findViewById(R.id.mainScroll);
        emiTypeSpinner1= view.findViewById(R.id.emityp1);
        emiTypeSpinner2= view.findViewById(R.id.emityp2);


        // Each watcher gets this fragment and a code naming the field it watches: rates 0 and 1,
        // tenures 2 and 3, amounts 4 and 5.
        rateInput1.addTextChangedListener(new CompareInputTextWatcher(this, 0));
        rateInput2.addTextChangedListener(new CompareInputTextWatcher(this, 1));

        tenureInput1.addTextChangedListener(new CompareInputTextWatcher(this, 2));
        tenureInput2.addTextChangedListener(new CompareInputTextWatcher(this, 3));

        // Both spinners list the same emi_type_array entries, so spinner text compared in
        // calculate comes from this array.
        spinnerAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_view, getResources().getStringArray(R.array.emi_type_array));
        emiTypeSpinner1.setAdapter(spinnerAdapter);
        emiTypeSpinner2.setAdapter(spinnerAdapter);

        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        currencySymbol = "₹";

        // Created once here and reused by every calculate call for both loans.
        calculator = new EmiCalculator(0);
        dbHelper = new ComparisonDatabase(getActivity());

        // Caps tenure entry at three characters, which together with validation keeps values below
        // 600.
        tenureInput1.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(3)
        });

        tenureInput2.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(3)
        });

        amountInput1.addTextChangedListener(new CompareInputTextWatcher(this, 4));

        amountInput2.addTextChangedListener(new CompareInputTextWatcher(this, 5));

        // Click codes 0 to 7 do not follow field order; for example, infoIconE gets 6 and
        // infoIconC gets 7. Each listener receives the fragment and its code.
        infoIconE.setOnClickListener(new CompareClickListener(this,6));
        infoIconC.setOnClickListener(new CompareClickListener(this,7));
        infoIconD.setOnClickListener(new CompareClickListener(this,0));
        infoIconG.setOnClickListener(new CompareClickListener(this,1));
        infoIconF.setOnClickListener(new CompareClickListener(this,2));
        loanInfoIcon.setOnClickListener(new CompareClickListener(this,3));
        infoIconA.setOnClickListener(new CompareClickListener(this,4));
        infoIconB.setOnClickListener(new CompareClickListener(this,5));
        return view;
    }
    /**
     * Runs each time the fragment resumes. It clears every field error, reapplies the rupee symbol
     * and the 15-character amount cap, then consults EMI_MainActivity's static fields.
     */
    @Override
    public final void onResume() {
        super.onResume();

        amountInput1.setError(null);
        amountInput2.setError(null);
        rateInput1.setError(null);
        rateInput2.setError(null);
        tenureInput1.setError(null);
        tenureInput2.setError(null);
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        currencySymbol = "₹";
        // The amount length cap is set here rather than in onCreateView, and is set again after a
        // saved comparison loads.
        amountInput1.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(15)
        });

        amountInput2.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(15)
        });

        // Acts only when currentPosition equals CompareLoanButtonClick, ignoring case; any other
        // value leaves the form as it is. currentTab holds the saved row id, and 0 means start a
        // fresh comparison.
        if(EMI_MainActivity.currentPosition.equalsIgnoreCase("CompareLoanButtonClick")) {
            int logid_comp=EMI_MainActivity.currentTab;


            //if the log id is not zero, load the saved comparison and calculate
            if(logid_comp!=0){

                SQLiteDatabase db =dbHelper.getReadableDatabase();
                ArrayList<ComparisonLoan > DbListComp= new ArrayList<ComparisonLoan>();
                // The int id is concatenated into the query. moveToFirst then reads only the first
                // matching row.
                Cursor cursor = db.rawQuery("Select * from MST_ComparsionLoan where LogComparisonLoan_ID = " +logid_comp, null);

                if (cursor.moveToFirst()) {

                    ComparisonLoan getdbComp=new ComparisonLoan();
                    // Each column is looked up by name and copied only when present, meaning its
                    // index is not -1. A missing column leaves that ComparisonLoan field at its
                    // default.
                    int LogId_index=cursor.getColumnIndex("LogComparisonLoan_ID");
                    if(LogId_index!=-1){
                        int LogID=cursor.getInt(LogId_index);
                    }
                    int amntone_index=cursor.getColumnIndex("Amount1");
                    if(amntone_index!=-1){
                        String questiontype = cursor.getString(amntone_index);
                        getdbComp.amount1=questiontype;
                    }

                    int amnttwo_index=cursor.getColumnIndex("Amount2");
                    if(amnttwo_index!=-1){
                        String remainder = cursor.getString(amnttwo_index);
                        getdbComp.amount2=remainder;
                    }

                    int intone_index=cursor.getColumnIndex("Interest1");
                    if(intone_index!=-1){
                        String comment = cursor.getString(intone_index);
                        getdbComp.interest1=comment;
                    }
                    int inttwo_index=cursor.getColumnIndex("Interest2");
                    if(inttwo_index!=-1){
                        String int2=cursor.getString(inttwo_index);
                        getdbComp.interest2=int2;
                    }

                    int tenone_index=cursor.getColumnIndex("Tenure1");
                    if(tenone_index!=-1){
                        String int2=cursor.getString(tenone_index);
                        getdbComp.tenure1=int2;
                    }

                    int tentwo_index=cursor.getColumnIndex("Tenure2");
                    if(tentwo_index!=-1){
                        String int2=cursor.getString(tentwo_index);
                        getdbComp.tenure2=int2;
                    }

                    int emityp1_index=cursor.getColumnIndex("EmiType1");
                    if(emityp1_index!=-1){
                        String int2=cursor.getString(emityp1_index);
                        getdbComp.emiType1=int2;
                    }

                    int emityp2_index=cursor.getColumnIndex("EmiType2");
                    if(emityp2_index!=-1){
                        String int2=cursor.getString(emityp2_index);
                        getdbComp.emiType2=int2;
                    }

                    int curr_index=cursor.getColumnIndex("CurrencyType");
                    if(curr_index!=-1){
                        String int2=cursor.getString(curr_index);
                        getdbComp.currencyType=int2;
                    }

                    DbListComp.add(getdbComp);
                }
                db.close();
                cursor.close();


                // Relies on a row existing for this id. With no match the list stays empty and
                // get(0) throws IndexOutOfBoundsException, since onResume has no catch.
                String currency_type=DbListComp.get(0).currencyType;


                currencySymbol="₹";
                amountInput1.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(15)
                });

                amountInput2.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(15)
                });

                // commit writes the rupee currency preference synchronously before the fields are
                // refilled.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("Currency","rupee");
                editor.commit();

                // Saved amounts look like "₹ 1,00,000", as written in calculate. Stripping commas,
                // dollar sign, rupee sign and spaces leaves "100000", which is then formatted with
                // the stored currency type.
                String Amount1=DbListComp.get(0).amount1.replaceAll(",","").replaceAll("\\$","").replaceAll("\\u20B9","").replaceAll(" ","");
                String Amount2=DbListComp.get(0).amount2.replaceAll(",","").replaceAll("\\$","").replaceAll("\\u20B9","").replaceAll(" ","");


                amountInput1.setText(CurrencyFormatter.formatAmount(Amount1,currency_type));
                amountInput2.setText(CurrencyFormatter.formatAmount(Amount2,currency_type));
                rateInput1.setText(DbListComp.get(0).interest1);
                rateInput2.setText(DbListComp.get(0).interest2);
                tenureInput1.setText(DbListComp.get(0).tenure1);
                tenureInput2.setText(DbListComp.get(0).tenure2);

                // getPosition finds the stored type string in the shared adapter and returns -1
                // when it is absent.
                int Emypos1 = spinnerAdapter.getPosition(DbListComp.get(0).emiType1);
                emiTypeSpinner1.setSelection(Emypos1);

                int Emypos2 = spinnerAdapter.getPosition(DbListComp.get(0).emiType2);
                emiTypeSpinner2.setSelection(Emypos2);

                // With the fields refilled, calculate recomputes and redisplays the comparison. It
                // also goes through the comparisonExists and saveComparison step again.
                calculate();


            } else if(logid_comp==0){
                // Id 0 blanks all six inputs for a new comparison.
                amountInput1.setText("");
                amountInput2.setText("");
                rateInput1.setText("");
                rateInput2.setText("");
                tenureInput1.setText("");
                tenureInput2.setText("");

                // Both spinners return to the first type without animating the change.
                emiTypeSpinner1.setSelection(0,false);
                emiTypeSpinner2.setSelection(0,false);
            }




        }


    }




    @Override
    public final void onDestroy() {
        super.onDestroy();
    }


}
