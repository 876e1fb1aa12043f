/*
 * Handles the buttons of the prepayment calculator, with type choosing the action: 0 shares the
 * result panel, 1 opens the prepayment history screen, 2 validates the inputs and calculates, 3
 * goes back, and any other value resets the form. The calculate path copies five inputs into the
 * activity's string fields and parses them into its number fields. It then requires the entered
 * EMI to exceed a floor from AppHelper.calculateEmi and derives tenureMonths with
 * AppHelper.calculateTenureMonths. Finally it runs calculatePrePayment or calculateEmi according
 * to the radio button.
 */
package emi.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.util.AppHelper;

import com.finance.emi.loan.loanemicalculator.emicalculator.PrePaymentROISection.EMIPrePaymentCalculateActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.PrePaymentROISection.EMIPrePaymentHistoryActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;

public final class PrePaymentClickListener implements View.OnClickListener {
    public final int type;
    public final EMIPrePaymentCalculateActivity activity;

    public PrePaymentClickListener(EMIPrePaymentCalculateActivity emiPrePaymentCalculateActivity, int type) {
        this.type = type;
        this.activity = emiPrePaymentCalculateActivity;
    }

    @Override
    public final void onClick(View view) {
        int valid = 0;
        EMIPrePaymentCalculateActivity activity = this.activity;
        switch (this.type) {
            case 0:
                activity.shareData(activity.findViewById(R.id.clResult));
                return;
            case 1:
                activity.startActivity(new Intent(activity, EMIPrePaymentHistoryActivity.class));
                return;
            case 2:
                activity.resultLayout.setVisibility(View.GONE);
                // Field names do not match their sources: loanId takes tenureEdit, tenureText
                // takes principalInput, loanType takes rateInput and rateText takes emiInput. The
                // parsing below relies on this mapping.
                activity.loanId = activity.tenureEdit.getText().toString().trim();
                activity.tenureText = activity.principalInput.getText().toString().trim();
                activity.loanType = activity.rateInput.getText().toString().trim();
                activity.rateText = activity.emiInput.getText().toString().trim();
                activity.prepaymentAmountText = activity.prepaymentEdit.getText().toString().trim();
                try {
                    // Each number is overwritten only when its text is non-empty after stripping
                    // amountPattern, so a blank field keeps the value from the previous
                    // calculation.
                    if (!activity.loanId.replaceAll(activity.amountPattern, "").isEmpty()) {
                        activity.outstandingAmount = Double.parseDouble(activity.loanId.replaceAll(activity.amountPattern, ""));
                    }
                    if (!activity.tenureText.replaceAll(activity.amountPattern, "").isEmpty()) {
                        activity.minimumEmi = Double.parseDouble(activity.tenureText.replaceAll(activity.amountPattern, ""));
                    }
                    if (!activity.loanType.replaceAll(activity.amountPattern, "").isEmpty()) {
                        activity.prepaymentRate = Double.parseDouble(activity.loanType.replaceAll(activity.amountPattern, ""));
                    }
                    // These parses are unguarded: empty stripped text throws
                    // NumberFormatException, which the catch below prints, and then no alert or
                    // result appears.
                    double loanAmount = Double.parseDouble(activity.loanId.replaceAll(activity.amountPattern, ""));
                    double interestRate = Double.parseDouble(activity.loanType.replaceAll(activity.amountPattern, ""));
                    // The floor is calculateEmi called with the loan amount, 999 and the rate. The
                    // entered EMI must be strictly above it, and the alert shows the floor plus
                    // one.
                    double minimumThreshold = AppHelper.calculateEmi(loanAmount, 999, interestRate);
                    if (activity.minimumEmi > minimumThreshold) {
                        double outstanding = Double.parseDouble(activity.loanId.replaceAll(activity.amountPattern, ""));
                        double emi = Double.parseDouble(activity.tenureText.replaceAll(activity.amountPattern, ""));
                        double rate = Double.parseDouble(activity.loanType.replaceAll(activity.amountPattern, ""));
                        // tenureMonths is recomputed only on this path; when the EMI check fails,
                        // it keeps its earlier value for the range check below.
                        activity.tenureMonths = AppHelper.calculateTenureMonths(outstanding, emi, rate);
                        valid = 1;
                    } else {
                        new AlertDialog.Builder(activity).setTitle("Alert").setMessage("Minimum EMI should be " + activity.formatMoney(minimumThreshold + 1.0d)).setCancelable(false).setPositiveButton("OK", (DialogInterface.OnClickListener) null).show();
                        valid = 0;
                    }
                    // Double.MIN_VALUE is the smallest positive double, so this rejects zero or negative
                    // amounts; it runs even after the threshold dialog, which can show two alerts.
                    if (activity.outstandingAmount < Double.MIN_VALUE || activity.minimumEmi < 1.0d || activity.prepaymentRate < 1.0d || activity.tenureMonths < 0) {
                        // Any one failing bound blocks the calculation, even when valid is 1.
                        new AlertDialog.Builder(activity).setTitle("Alert").setMessage("Please enter valid combination").setCancelable(false).setPositiveButton("OK", (DialogInterface.OnClickListener) null).show();
                    } else if (valid != 0) {
                        // The radio button picks the mode: prepayment when the first option is
                        // checked, otherwise rateText is parsed into loanRate before calculateEmi
                        // runs.
                        if (activity.rbPrepaymentVia.isChecked()) {
                            activity.calculatePrePayment();
                        } else {
                            activity.loanRate = Double.parseDouble(activity.rateText.replaceAll(activity.amountPattern, ""));
                            activity.calculateEmi();
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                activity.onBackPressed();
                return;
            default:
                activity.emiView.setText("");
                activity.emiView.setVisibility(View.GONE);
                activity.summaryView.setText("");
                activity.summaryView.setVisibility(View.GONE);
                // Clearing each field notifies its text watchers, just as typing would.
                activity.prepaymentEdit.getText().clear();
                activity.emiInput.getText().clear();
                activity.tenureEdit.getText().clear();
                activity.rateInput.getText().clear();
                activity.principalInput.getText().clear();
                // The currency resets to rupee and focus returns to the first input before errors
                // and result views are cleared.
                activity.sCurrency = "₹";
                activity.tenureEdit.requestFocus();
                activity.resultLayout.setVisibility(View.GONE);
                activity.prepaymentEdit.setError(null);
                activity.emiInput.setError(null);
                activity.tenureEdit.setError(null);
                activity.rateInput.setError(null);
                activity.principalInput.setError(null);
                activity.tvMessage.setVisibility(View.GONE);
                return;
        }
    }
}
