/*
 * Handles keyboard editor actions for several calculator screens, choosing the screen by the mode
 * passed in and casting the untyped target to match. Mode 0 is the per-lakh activity, modes 1 to 3
 * are three calculator fragments and any other value is the tenure fragment. If the target and
 * mode do not match, the first action throws ClassCastException. Action id 6 is
 * EditorInfo.IME_ACTION_DONE. Every branch returns false, so the action is never reported as
 * consumed and the keyboard's default handling still runs.
 */
package app.emi.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import app.emi.tabs.EmiCalculatorFragment;
import app.emi.tabs.LoanAmountFragment;
import app.emi.tabs.InterestRateFragment;
import app.emi.tabs.TenureCalculatorFragment;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIPerLakhActivity;


public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int mode;
    /**
     * Held as Object so one class can serve both an activity and fragments; its real type must
     * agree with mode.
     */
    public final Object target;

    public EditorActionListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.mode) {
            case 0:
                if (actionId == 6) {
                    ((EMIPerLakhActivity) this.target).firstButton.performClick();
                    return false;
                }
                return false;
            case 1:
                EmiCalculatorFragment calculator = (EmiCalculatorFragment) this.target;
                // Validation runs on every editor action, not only Done, so field errors appear as
                // the user moves between fields; calculation waits for Done and filled inputs.
                calculator.validateInputs();
                if (actionId == 6) {
                    EmiCalculatorFragment amountCalculator = (EmiCalculatorFragment) this.target;
                    if (amountCalculator.getEdtAmount().getText().length() > 0) {
                        EmiCalculatorFragment interestCalculator = (EmiCalculatorFragment) this.target;
                        // Calculation also needs an interest value other than a lone ".", which
                        // would not parse as a number; amount and tenure only need to be
                        // non-empty.
                        if (interestCalculator.getEdtInterest().getText().length() > 0 && !".".equalsIgnoreCase(((EmiCalculatorFragment) this.target).getEdtInterest().getText().toString()) && ((EmiCalculatorFragment) this.target).getEdtTenure().getText().length() > 0) {
                            ((EmiCalculatorFragment) this.target).calculate();
                        }
                    }
                }
                return false;
            case 2:
                InterestRateFragment simpleEmiFragment = (InterestRateFragment) this.target;
                simpleEmiFragment.validateFields();
                // This screen takes amount, EMI and tenure, and only checks that each one is
                // non-empty before calculating.
                if (actionId == 6 && simpleEmiFragment.edtAmount.getText().length() > 0 && simpleEmiFragment.edtEmi.getText().length() > 0 && simpleEmiFragment.edtTenure.getText().length() > 0) {
                    simpleEmiFragment.calculate();
                }
                return false;
            case 3:
                LoanAmountFragment loanAmountFragment = (LoanAmountFragment) this.target;
                loanAmountFragment.validateInputs();
                // Amount and tenure must be non-empty, and interest must be non-empty and not just
                // "." before the loan amount is calculated.
                if (actionId == 6 && loanAmountFragment.loanAmountInput.getText().length() > 0 && loanAmountFragment.interestRateInput.getText().length() > 0 && !loanAmountFragment.interestRateInput.getText().toString().equals(".") && loanAmountFragment.tenureInput.getText().length() > 0) {
                    loanAmountFragment.calculate();
                }
                return false;
            default:
                TenureCalculatorFragment tenureCalculatorFragment = (TenureCalculatorFragment) this.target;
                tenureCalculatorFragment.validateInputs();
                // Same gate as the other fragments, with the Done check placed last; a rate of
                // just "." is refused.
                if (tenureCalculatorFragment.loanAmountField.getText().length() > 0 && tenureCalculatorFragment.emiField.getText().length() > 0 && tenureCalculatorFragment.rateField.getText().length() > 0 && !tenureCalculatorFragment.rateField.getText().toString().equals(".") && actionId == 6) {
                    tenureCalculatorFragment.calculate();
                }
                return false;
        }
    }
}
