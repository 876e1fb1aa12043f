/*
 * Handles every button on the advanced EMI screen through one class, with the int action fixed at
 * construction choosing which branch of onClick runs. Toggle branches write a boolean on the
 * activity and swap the on and off colours of a button pair. Other branches validate input and
 * call calculateEmi, reset the form, share stored results, or open the schedule, history and save
 * screens with intent extras. State is shared through the activity's public fields and two static
 * history fields, which the reset and history branches clear. The reset branch also replays clicks
 * on four buttons, so it depends on their listeners being registered.
 */
package app.emi.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import app.util.AppHelper;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIEditProfileActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.professional_emi_calc.EMICalculateAdvanceEmiActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.professional_emi_calc.EMIProfessionalEmiHistoryActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.professional_emi_calc.EMIScheduleProfessionalEMIActivity;
import util.AppConstants;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import android.content.Context;

/**
 * Click listener for {@code EMICalculateAdvanceEmiActivity}; {@code action} selects the handled button.
 */
public final class AdvanceEmiClickListener implements View.OnClickListener {
    /**
     * The screen whose fields every branch reads and writes; it is held for the listener's
     * lifetime.
     */
    public final EMICalculateAdvanceEmiActivity activity;
    /**
     * Branch selector: 0 to 13 pick a case below, and any other value falls to the default branch.
     */
    public final int action;

    public AdvanceEmiClickListener(EMICalculateAdvanceEmiActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each case ends in break or return, so exactly one branch runs per click.
        switch (action) {
            case 0: {
                // Paired with the default branch: this side sets processingFeesFixed to true and
                // paints currencyButton as on and processingFeesNoButton as off.
                activity.processingFeesFixed = true;
                activity.currencyButton.setBackgroundColor(activity.getResources().getColor(R.color.toggle_on));
                activity.processingFeesNoButton.setBackgroundColor(activity.getResources().getColor(R.color.toggle_off));
                activity.currencyButton.setTextColor(activity.getResources().getColor(R.color.white));
                activity.processingFeesNoButton.setTextColor(activity.getResources().getColor(R.color.toggle_on));
                break;
            }
            case 1: {
                // Cases 1 and 2 are the two halves of one toggle: useStandardEmi follows whichever
                // of arrearsYesButton or arrearsNoButton was pressed, and only that button gets
                // the on colour with white text.
                activity.useStandardEmi = true;
                activity.arrearsYesButton.setBackgroundColor(activity.getResources().getColor(R.color.toggle_on));
                activity.arrearsNoButton.setBackgroundColor(activity.getResources().getColor(R.color.toggle_off));
                activity.arrearsYesButton.setTextColor(activity.getResources().getColor(R.color.white));
                activity.arrearsNoButton.setTextColor(activity.getResources().getColor(R.color.toggle_on));
                break;
            }
            case 2: {
                activity.useStandardEmi = false;
                activity.arrearsNoButton.setBackgroundColor(activity.getResources().getColor(R.color.toggle_on));
                activity.arrearsYesButton.setBackgroundColor(activity.getResources().getColor(R.color.toggle_off));
                activity.arrearsNoButton.setTextColor(activity.getResources().getColor(R.color.white));
                activity.arrearsYesButton.setTextColor(activity.getResources().getColor(R.color.toggle_on));
                break;
            }
            case 3: {
                // Cases 3 and 4 drive emiInArrears from the tenureYearsButton and
                // tenureMonthsButton pair in the same way.
                activity.emiInArrears = true;
                activity.tenureYearsButton.setBackgroundColor(activity.getResources().getColor(R.color.toggle_on));
                activity.tenureMonthsButton.setBackgroundColor(activity.getResources().getColor(R.color.toggle_off));
                activity.tenureYearsButton.setTextColor(activity.getResources().getColor(R.color.white));
                activity.tenureMonthsButton.setTextColor(activity.getResources().getColor(R.color.toggle_on));
                break;
            }
            case 4: {
                activity.emiInArrears = false;
                activity.tenureMonthsButton.setBackgroundColor(activity.getResources().getColor(R.color.toggle_on));
                activity.tenureYearsButton.setBackgroundColor(activity.getResources().getColor(R.color.toggle_off));
                activity.tenureMonthsButton.setTextColor(activity.getResources().getColor(R.color.white));
                activity.tenureYearsButton.setTextColor(activity.getResources().getColor(R.color.toggle_on));
                break;
            }
            case 5: {
                // Reset: clears every input, its error and the result display, so the next
                // calculation starts from blank fields.
                activity.tenureView.setText("");
                activity.tenureView.setVisibility(View.GONE);
                activity.emiText.setText("");
                activity.loanAmountInput.requestFocus();
                activity.loanAmountInput.setText("");
                activity.interestRateInput.setText("");
                activity.tenureInput.setText("");
                activity.gstRateInput.setText("");
                activity.processingFeesInput.setText("");
                activity.processingFeesInput.setError(null);
                activity.gstRateInput.setError(null);
                activity.tenureInput.setError(null);
                activity.loanAmountInput.setError(null);
                activity.interestRateInput.setError(null);
                activity.resultLayout.setVisibility(View.GONE);
                // Zeroes the same static fields that case 9 clears before it opens the history
                // screen.
                EMICalculateAdvanceEmiActivity.historyItemId = 0;
                EMICalculateAdvanceEmiActivity.historyAction = "";
                // performClick invokes whatever click listener is set on each button, so the reset
                // relies on those listeners to restore the toggles rather than setting the flags
                // here.
                activity.reducingNoButton.performClick();
                activity.currencyButton.performClick();
                activity.arrearsYesButton.performClick();
                activity.tenureYearsButton.performClick();
                break;
            }
            case 6: {
                // tenureValid is false only when the trimmed tenure is blank; inputsValid starts
                // false and is raised only in the last branch of the rate check.
                boolean tenureValid = true;
                boolean inputsValid = false;
                // Each failing field calls requestFocus, and the checks run tenure, then rate,
                // then amount, so the last failure keeps focus: with a blank tenure and a blank
                // amount, the amount field ends up focused while both show errors.
                if (activity.tenureInput.getText().toString().trim().equals("")) {
                    activity.tenureInput.requestFocus();
                    activity.tenureInput.setError("Enter Tenure");
                    tenureValid = false;
                }
                if (activity.interestRateInput.getText().toString().trim().equals("")) {
                    activity.interestRateInput.requestFocus();
                    activity.interestRateInput.setError(" Enter Interest Rate");
                } else if (activity.interestRateInput.getText().toString().trim().equals(".")) {
                    activity.interestRateInput.requestFocus();
                    activity.interestRateInput.setError("Can't Enter Dot Only");
                } else {
                    // inputsValid becomes true only when the interest rate is non-empty and not ".", and the
                    // tenure was non-empty.
                    inputsValid = tenureValid;
                }
                // The amount check runs last, and calculateEmi is called only when the amount is
                // non-blank and inputsValid is true. Example: amount 500000, rate 8.5 and a blank
                // tenure give tenureValid false and inputsValid false, so nothing is calculated
                // and only the tenure error shows.
                if (activity.loanAmountInput.getText().toString().trim().equals("")) {
                    activity.loanAmountInput.requestFocus();
                    activity.loanAmountInput.setError("Enter Amount");
                } else if (inputsValid && activity.loanAmountInput.getText().length() > 0 && activity.interestRateInput.getText().length() > 0 && !activity.interestRateInput.getText().toString().equals(".") && activity.tenureInput.getText().length() > 0) {
                    activity.calculateEmi();
                }
                break;
            }
            case 7: {
                // hasInput is true when any one of amount, rate or tenure has text; with all three
                // empty a toast is shown, but the EMI check below still runs.
                boolean hasInput = false;
                if (activity.loanAmountInput.getText().length() > 0 || activity.interestRateInput.getText().length() > 0 || activity.tenureInput.getText().length() > 0) {
                    hasInput = true;
                } else {
                    Toast.makeText(view.getContext(), "CalulateEmi After View Statistics", Toast.LENGTH_LONG).show();
                }
                // emiFormatted loses its grouping commas before parsing, so "21,247" reads as
                // 21247; any EMI below 1 stops here with a toast and opens nothing.
                if (Double.parseDouble(activity.emiFormatted.replaceAll(",", "")) < 1) {
                    Toast.makeText(view.getContext(), "Can't Generate Schedule for This Value", Toast.LENGTH_LONG).show();
                    break;
                } else if (hasInput) {
                    Intent intent = new Intent(activity, EMIScheduleProfessionalEMIActivity.class);
                    intent.putExtra("tenure", activity.getTenureInMonths());
                    intent.putExtra("amount", activity.formattedPrincipal);
                    intent.putExtra("interest", activity.interestRateInput.getText().toString());
                    intent.putExtra("emi", activity.emiFormatted);
                    intent.putExtra("Currency", activity.currencySymbol);
                    intent.putExtra("gst", "" + activity.gstRateInput.getText());
                    intent.putExtra("IsReducIntrest", activity.useStandardEmi);
                    activity.startActivity(intent);
                    // Reached only after the schedule was launched, so only a successful open is
                    // counted here.
                    AppHelper.countClickAndShowAd(activity, activity.adManager);
                    break;
                } else {
                    // With no input at all, the method ends here after the toast.
                    return;
                }
            }
            case 8: {
                Intent intent = new Intent();
                // ACTION_SEND with type text/plain and the EXTRA_TEXT below is the standard shape
                // for sharing text.
                intent.setAction("android.intent.action.SEND");
                intent.setType("text/plain");
                // Each line of the share text comes from the private ShareMessage preferences; a
                // missing key yields the literal sample value given as its default instead.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("ShareMessage", Context.MODE_PRIVATE);
                String shareText = "*EMI Calculation*" + "\n \n" + "Loan Amount: " + sharedPreferences.getString("loanamount", "₹10,00,000") + "\n" + "Reducing Rate: " + sharedPreferences.getString("reducingrate", "10%") + "\n" + "Flat Rate: " + sharedPreferences.getString("flatrate", "1.9%") + "\n" + "Loan Tenure : " + sharedPreferences.getString("tenure", " 5 Years (60 Months)") + "\n" + "EMI: " + sharedPreferences.getString("eminAmount", "₹21,247") + "\n" + "Total Interest Payable: " + sharedPreferences.getString("totalintrestpayable", "₹94,743") + "\n" + "GST On Interest: " + sharedPreferences.getString("gst", "₹17,054 (18%)") + "\n" + "Processing Fees: " + sharedPreferences.getString("processingfees", "₹1,16,797") + "\n" + "GST On Processing Fees: " + sharedPreferences.getString("processingfeesGST", "₹1,16,797") + "\n" + "Total Payable Amount : " + sharedPreferences.getString("totalpayable", "₹11,16,797") + "\n" + " \n" + AppConstants.shareFooter + "";
                intent.putExtra("android.intent.extra.TEXT", shareText);
                activity.startActivity(intent);
                break;
            }
            case 9: {
                Intent intent = new Intent(activity, EMIProfessionalEmiHistoryActivity.class);
                // Zeroes the same static fields that case 5 resets, before the history screen
                // opens.
                EMICalculateAdvanceEmiActivity.historyItemId = 0;
                EMICalculateAdvanceEmiActivity.historyAction = "";
                activity.startActivity(intent);
                AppHelper.countClickAndShowAd(activity, activity.adManager);
                break;
            }
            case 10: {
                // Saving needs a calculated result, taken to mean emiText is non-empty; otherwise
                // a short toast asks for a calculation and the method returns.
                if (activity.emiText.getText().length() > 0) {
                    Intent intent = new Intent(activity, EMIEditProfileActivity.class);
                    // LoanID saveLone and isAdvance 1 are string flags read by the receiving
                    // screen and are used as they stand.
                    intent.putExtra("LoanID", "saveLone");
                    // Amount and rate lose only their commas, while EMI and total interest lose
                    // only the rupee sign: "₹21,247" is sent as "21,247".
                    intent.putExtra("loanAmount", activity.loanAmountInput.getText().toString().replaceAll(",", ""));
                    intent.putExtra("interestRate", activity.interestRateInput.getText().toString().replaceAll(",", ""));
                    intent.putExtra("tenure", activity.getTenureInMonths());
                    intent.putExtra("emi", activity.emiText.getText().toString().replaceAll("₹", ""));
                    intent.putExtra("totalInterest", activity.totalInterestView.getText().toString().replaceAll("₹", ""));
                    intent.putExtra("strCurrency", activity.currencySymbol);
                    intent.putExtra("isAdvance", "1");
                    intent.putExtra("processingfees", activity.getProcessingFees());
                    activity.startActivity(intent);
                    AppHelper.countClickAndShowAd(activity, activity.adManager);
                    break;
                } else {
                    Toast.makeText(activity, "Calculate Emi", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 11: {
                activity.finish();
                break;
            }
            case 12: {
                // Cases 12 and 13 toggle tenureInMonths through the reducingNoButton and
                // reducingYesButton pair, and switch the tenure field hint between years and
                // months to match.
                activity.tenureInMonths = false;
                activity.reducingNoButton.setBackgroundColor(activity.getResources().getColor(R.color.toggle_on));
                activity.reducingYesButton.setBackgroundColor(activity.getResources().getColor(R.color.toggle_off));
                activity.reducingNoButton.setTextColor(activity.getResources().getColor(R.color.white));
                activity.reducingYesButton.setTextColor(activity.getResources().getColor(R.color.toggle_on));
                activity.tenureInputLayout.setHint("Tenure in Year");
                break;
            }
            case 13: {
                activity.tenureInMonths = true;
                activity.reducingYesButton.setBackgroundColor(activity.getResources().getColor(R.color.toggle_on));
                activity.reducingNoButton.setBackgroundColor(activity.getResources().getColor(R.color.toggle_off));
                activity.reducingYesButton.setTextColor(activity.getResources().getColor(R.color.white));
                activity.reducingNoButton.setTextColor(activity.getResources().getColor(R.color.toggle_on));
                activity.tenureInputLayout.setHint("Tenure in Month");
                break;
            }
            default: {
                // Any action other than 0 to 13 lands here, the counterpart of case 0:
                // processingFeesFixed becomes false and processingFeesNoButton takes the on
                // colour.
                activity.processingFeesFixed = false;
                activity.processingFeesNoButton.setBackgroundColor(activity.getResources().getColor(R.color.toggle_on));
                activity.currencyButton.setBackgroundColor(activity.getResources().getColor(R.color.toggle_off));
                activity.processingFeesNoButton.setTextColor(activity.getResources().getColor(R.color.white));
                activity.currencyButton.setTextColor(activity.getResources().getColor(R.color.toggle_on));
                break;
            }
        }
    }
}
