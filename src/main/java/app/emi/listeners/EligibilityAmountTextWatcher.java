/*
 * Keeps the salary and existing-EMI fields of the eligibility screen formatted while the user
 * types, and derives the eligible and new EMI amounts from them. Each instance serves one field,
 * picked by action: 0 for salary, any other value for the existing EMI. The salary branch sets
 * eligible EMI to salary times the spinner percentage over 100 and copies it into the new EMI
 * field. The existing-EMI branch then sets new EMI to eligible minus existing, floored at zero.
 * Both branches share the activity's statusText field and detach themselves while rewriting their
 * own field.
 */
package app.emi.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import util.CurrencyFormatter;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMICheck_EligiblityActivity;

public final class EligibilityAmountTextWatcher implements TextWatcher {
    public final int action;
    public final EMICheck_EligiblityActivity activity;

    public EligibilityAmountTextWatcher(EMICheck_EligiblityActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (action) {
            case 0: {
                // Only the salary watcher clears the eligible EMI here, because onTextChanged does
                // nothing for salary text that is empty once stripped.
                if (this.activity.salaryInput.getText().length() == 0) {
                    this.activity.eligibleEmiInput.setText("");
                }
            }

        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence currentText, int start, int before, int count) {
        int action = this.action;
        switch (action) {
            case 0:{
                // Strips commas and the rupee sign so the plain number can be reformatted and
                // parsed.
                activity.statusText = activity.salaryInput.getText().toString()
                        .replaceAll(",", "")
                        .replaceAll("₹", "")
                        .trim();
                // Empty input skips formatting and calculation entirely, which leaves clearing to
                // afterTextChanged.
                if (activity.statusText.length() >= 1) {
                    // Reformat without re-triggering this watcher
                    activity.salaryInput.removeTextChangedListener(this);
                    // The formatter's currency symbol is removed again, so the salary field holds
                    // only the number.
                    String formattedText = CurrencyFormatter.format(activity.statusText, "₹").replaceAll("₹", "").trim();
                    activity.salaryInput.setText(formattedText);
                    activity.salaryInput.addTextChangedListener(this);

                    // The spinner item must be a whole number; any other text makes
                    // Integer.parseInt throw NumberFormatException.
                    int multiplyRate = Integer.parseInt(activity.salaryPerSpinner.getSelectedItem().toString());
                    if (activity.salaryInput.getText().length() > 0) {
                        // For example, a salary of 50,000 with 50 selected gives 50000 × 50 / 100
                        // = 25000.
                        double eligibleEmi = Double.parseDouble(activity.salaryInput.getText().toString().replaceAll(",", "")) * multiplyRate / 100.0D;
                        // Amounts below the smallest positive double are shown as zero
                        double clampedEmi = !(eligibleEmi < Double.MIN_VALUE) ? eligibleEmi : 0.0D;

                        // The same value goes into both the eligible and new EMI fields; the
                        // existing-EMI watcher later reduces the new EMI.
                        String resultantAmount = CurrencyFormatter.format(String.valueOf(clampedEmi), "₹").replaceAll("₹", "").trim();
                        activity.eligibleEmiInput.setText(resultantAmount);
                        activity.newEmiInput.setText(resultantAmount);
                        // An existing EMI already entered is taken off again through its watcher.
                        activity.existingEmiInput.setText(activity.existingEmiInput.getText().toString());
                    } else {
                        activity.eligibleEmiInput.setText("");
                        activity.newEmiInput.setText("");
                        activity.infoTextView.setText("");
                        activity.infoTextView.
                                setVisibility(View.GONE);
                    }

                    // setText moves the cursor to the start, so it is put back at the end of the
                    // formatted text.
                    activity.salaryInput.setSelection(formattedText.length());
                }
                break;
            }
            default:{
                // Removes commas and the dollar and rupee signs.
                activity.statusText = activity.existingEmiInput.getText().toString().replaceAll(",", "").replaceAll("\\$", "").replaceAll("₹", "").trim();
                if (activity.statusText.length() >= 1) {
                    activity.existingEmiInput.removeTextChangedListener(this);
                    // Uses literal replace here, while the stripping above needs the escaped regex
                    // \\$ because $ is a regex metacharacter.
                    String formattedText = CurrencyFormatter.format(activity.statusText, "₹").replace("$", "").replace("₹", "");
                    activity.existingEmiInput.setText(formattedText);
                    activity.existingEmiInput.addTextChangedListener(this);

                    double oldEmi = 0.0D;
                    if (activity.statusText.length() > 0) {
                        oldEmi = Double.parseDouble(activity.statusText.replaceAll(",", ""));
                    }

                    double eligibleEmi = 0.0D;
                    // Eligible EMI stays 0 when its field is empty, which blocks the subtraction
                    // below.
                    if (activity.existingEmiInput.getText().length() == 0) {
                        activity.newEmiInput.setText("");
                    } else if (activity.eligibleEmiInput.getText().length() > 0) {
                        eligibleEmi = Double.parseDouble(activity.eligibleEmiInput.getText().toString().replaceAll(",", ""));
                    }

                    // A zero on either side leaves the new EMI field as it was. For example,
                    // eligible 25,000 minus existing 30,000 gives -5000, which is floored to 0.
                    if (eligibleEmi != 0.0D && oldEmi != 0.0D) {
                        double differenceValue = eligibleEmi - oldEmi;
                        double resultantAmount = !(differenceValue < 0.0D) ? differenceValue : 0.0D;

                        // Unlike the other fields, the new EMI here keeps the currency symbol.
                        activity.newEmiInput.setText(CurrencyFormatter.format(String.valueOf(resultantAmount), "₹"));
                    }

                    activity.existingEmiInput.setSelection(formattedText.length());
                } else {
                    // Clearing the existing EMI restores the new EMI to the full eligible amount.
                    activity.newEmiInput.setText(activity.eligibleEmiInput.getText().toString());
                }
            }
        }
    }

}
