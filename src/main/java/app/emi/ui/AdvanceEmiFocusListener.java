package app.emi.ui;

import android.view.View;

import com.finance.emi.loan.loanemicalculator.emicalculator.professional_emi_calc.EMICalculateAdvanceEmiActivity;

/**
 * Focus listener for {@code EMICalculateAdvanceEmiActivity}.
 * Puts "0" into the GST field when it loses focus while empty.
 */
public final class AdvanceEmiFocusListener implements View.OnFocusChangeListener {
    public final EMICalculateAdvanceEmiActivity activity;
    public final int action;

    public AdvanceEmiFocusListener(EMICalculateAdvanceEmiActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Both branches do the same thing: when focus is lost (hasFocus is false) and the text is blank,
        // "0" is written.
        switch (action) {
            case 0: {
                if (!hasFocus) {
                    String str = "" + this.activity.gstView.getText();
                    // The trim check also covers text made only of whitespace.
                    if (str.isEmpty() || str.trim().equalsIgnoreCase("")) {
                        this.activity.gstView.setText("0");
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                if (!hasFocus) {
                    String str2 = "" + this.activity.gstView.getText();
                    if (str2.isEmpty() || str2.trim().equalsIgnoreCase("")) {
                        this.activity.gstView.setText("0");
                    }
                }
            }
        }
    }
}
