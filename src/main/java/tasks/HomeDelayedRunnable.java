/*
 * Performs one deferred UI step, chosen by mode, on the object it was given. run casts target to
 * the screen type that mode expects. A target of the wrong type makes run throw
 * ClassCastException. Modes without a case, such as 11, fall to the default and do nothing.
 */
package tasks;

import android.content.Intent;
import android.view.View;

import app.emi.tabs.EmiCalculatorFragment;
import app.emi.tabs.InterestRateFragment;
import app.emi.tabs.LoanAmountFragment;
import app.emi.tabs.LoanCompareFragment;
import app.emi.tabs.TenureCalculatorFragment;
import app.emi.ui.ProgressThread;

import com.finance.emi.loan.loanemicalculator.emicalculator.PrePaymentROISection.EMIPrePaymentCalculateActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMICheck_EligiblityActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIHomeActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIMoratoriumCalcActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMISplashActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.professional_emi_calc.EMICalculateAdvanceEmiActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.professional_emi_calc.EMIScheduleProfessionalEMIActivity;

/**
 * The screens' posted follow-up steps, told apart by mode: 9 leaves the splash for Home, 8 leaves
 * Home after its exit dialog, 10 to 20 scroll a calculator's result into view, 21 and 23 rebuild
 * the professional schedule's yearly or monthly rows. Modes 15 and 22 (a schedule screen that has
 * just loaded) need nothing more.
 */
public final class HomeDelayedRunnable implements Runnable {
    /**
     * Typed as Object so that one class can serve activities, fragments and the schedule's
     * ProgressThread; run works out the real type from mode.
     */
    public final Object target;
    public final int mode;

    public HomeDelayedRunnable(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 8:
                ((EMIHomeActivity) target).finishWithBack();
                break;
            // Home is started before the splash finishes itself, so the splash does not stay on
            // the back stack.
            case 9: {
                EMISplashActivity splash = (EMISplashActivity) target;
                splash.startActivity(new Intent(splash, EMIHomeActivity.class));
                splash.finish();
                break;
            }
            // Modes 10 and 12 to 20 scroll the named scroll view down to its bottom edge.
            // fullScroll uses the content height at the moment it runs.
            case 10:
                ((EmiCalculatorFragment) target).scrollView.fullScroll(View.FOCUS_DOWN);
                break;
            case 12:
                ((EMIPrePaymentCalculateActivity) target).scrollView.fullScroll(View.FOCUS_DOWN);
                break;
            case 13:
                ((EMICheck_EligiblityActivity) target).resultScrollView.fullScroll(View.FOCUS_DOWN);
                break;
            case 14:
                ((EMIMoratoriumCalcActivity) target).scrollView.fullScroll(View.FOCUS_DOWN);
                break;
            case 16:
                ((InterestRateFragment) target).scrollView.fullScroll(View.FOCUS_DOWN);
                break;
            case 17:
                ((LoanAmountFragment) target).scrollView.fullScroll(View.FOCUS_DOWN);
                break;
            case 18:
                ((TenureCalculatorFragment) target).scrollView.fullScroll(View.FOCUS_DOWN);
                break;
            case 19:
                ((LoanCompareFragment) target).scrollView.fullScroll(View.FOCUS_DOWN);
                break;
            case 20:
                ((EMICalculateAdvanceEmiActivity) target).resultScrollView.fullScroll(View.FOCUS_DOWN);
                break;
            // Here the target is the ProgressThread, not the activity itself. The rows are rebuilt
            // first and the adapter is notified after, so the list redraws with the new yearly
            // rows.
            case 21: {
                EMIScheduleProfessionalEMIActivity activity = ((ProgressThread) target).activity;
                activity.buildYearlySchedule();
                activity.yearlyAdapter.notifyDataSetChanged();
                break;
            }
            // Same order for the monthly rows: rebuild them, then notify monthlyAdapter.
            case 23: {
                EMIScheduleProfessionalEMIActivity activity = ((ProgressThread) target).activity;
                activity.buildMonthlySchedule();
                activity.monthlyAdapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }
}
