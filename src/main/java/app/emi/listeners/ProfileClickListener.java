/*
 * Handles the profile screen's buttons: action 0 goes back, and any other action opens the edit
 * screen for a new loan and then counts the click for the ad helper.
 */
package app.emi.listeners;

import android.content.Intent;
import android.view.View;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIEditProfileActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIUserProfileActivity;
import app.util.AppHelper;

public final class ProfileClickListener implements View.OnClickListener {
    public final int action;
    public final EMIUserProfileActivity activity;

    public ProfileClickListener(EMIUserProfileActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:
                activity.onBackPressed();
                break;
            default:
                // The loan fields are passed as empty strings and isAdvance as "0", along with the
                // activity's currency symbol, so the edit screen starts blank under the "saveLone"
                // id.
                Intent intent = new Intent(activity, EMIEditProfileActivity.class);
                intent.putExtra("LoanID", "saveLone");
                intent.putExtra("loanAmount", "");
                intent.putExtra("interestRate", "");
                intent.putExtra("tenure", "");
                intent.putExtra("emi", "");
                intent.putExtra("totalInterest", "");
                intent.putExtra("strCurrency", activity.currencySymbol);
                intent.putExtra("isAdvance", "0");
                intent.putExtra("processingfees", "");
                activity.startActivity(intent);
                // Counted after startActivity, so the next screen is already requested when an ad
                // may show.
                AppHelper.countClickAndShowAd(activity, activity.adHelper);
                break;
        }
    }
}
