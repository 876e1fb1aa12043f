/*
 * Handles item taps for several list screens, with the screen picked by the action given at
 * construction. The target is typed as KeyEvent.Callback so any activity fits, and each case casts
 * it to the screen it expects. Case 0 opens loan details for the tapped profile row. Cases 1 to 7
 * read a numeric history id from the tapped row and store it with a marker string in static fields
 * of the screen it belongs to, then finish the history screen. The selection is handed back only
 * through those static fields, not through an Intent result.
 */
package app.emi.listeners;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMICheck_EligiblityActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMILoanDetailsActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIUserProfileActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMI_MainActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMICheckEligiblityHistoryActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMIHistoryActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMIInterestRateHistoryActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMILoanAmountHistory;
import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMILoanComparsionHistoryActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMITenureHistoryActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.professional_emi_calc.EMICalculateAdvanceEmiActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.professional_emi_calc.EMIProfessionalEmiHistoryActivity;


public final class MultiItemClickListener implements AdapterView.OnItemClickListener {
    public final int action;
    public final KeyEvent.Callback target;

    public MultiItemClickListener(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int action = this.action;
        switch (action) {
            case 0:{
                // The row's userid text is passed as the "LoanID" string extra as it is, without
                // parsing.
                View linearLayout1 = view.findViewById(R.id.userid);
                String userid = ((TextView) linearLayout1).getText().toString();
                Intent loan_details = new Intent(
                        (EMIUserProfileActivity) target,
                        EMILoanDetailsActivity.class);
                loan_details.putExtra("LoanID", userid);
                ((EMIUserProfileActivity) target).startActivity(loan_details);
                break;
            }
            case 1:{
                View historyIdTextView = view.findViewById(R.id.v29_historyIdTextView);
                EMICheckEligiblityHistoryActivity activity = (EMICheckEligiblityHistoryActivity) target;
                // The id text is trimmed and must be a valid integer, otherwise Integer.parseInt
                // throws NumberFormatException. The same holds for every case below.
                int selectedHistoryId = Integer.parseInt(((TextView) historyIdTextView)
                        .getText().toString().trim());
                // The marker string records that the id came from the eligibility history.
                EMICheck_EligiblityActivity.pendingHistoryId = selectedHistoryId;
                EMICheck_EligiblityActivity.pendingAction = "EligibleLogBtnPressed";
                activity.finish();
                break;
            }
            case 2:{
                View historyIdTextView = view.findViewById(R.id.v31_historyIdTextView);
                EMIHistoryActivity activity = (EMIHistoryActivity) target;
                int selectedHistoryId = Integer.parseInt(((TextView) historyIdTextView)
                        .getText().toString().trim());
                // Cases 2 to 6 all write the same two EMI_MainActivity fields, so only the marker
                // string tells which history the id came from.
                EMI_MainActivity.currentTab = selectedHistoryId;
                EMI_MainActivity.currentPosition = "EmiHistoryButtonClick";
                activity.finish();
                break;
            }

            case 3:{
                View historyIdTextView = view.findViewById(R.id.v31_historyIdTextView);
                EMIInterestRateHistoryActivity activity = (EMIInterestRateHistoryActivity) target;
                int selectedHistoryId = Integer.parseInt(((TextView) historyIdTextView)
                        .getText().toString().trim());
                EMI_MainActivity.currentTab = selectedHistoryId;
                EMI_MainActivity.currentPosition = "InterestLogButtonClick";

                activity.finish();
                break;
            }

            case 4:{
                View historyIdTextView = view.findViewById(R.id.v31_historyIdTextView);
                EMILoanAmountHistory activity = (EMILoanAmountHistory) target;
                int selectedHistoryId = Integer.parseInt(((TextView) historyIdTextView)
                        .getText().toString().trim());
                EMI_MainActivity.currentTab = selectedHistoryId;
                EMI_MainActivity.currentPosition = "LoanAmountHistoryButtonClick";

                activity.finish();
                break;
            }

            case 5:{
                // This row layout holds its id in a differently named view from the other history
                // rows.
                View historyIdTextView = view.findViewById(R.id.v21_historyIdTextView);
                EMILoanComparsionHistoryActivity activity = (EMILoanComparsionHistoryActivity) target;
                int selectedHistoryId = Integer.parseInt(((TextView) historyIdTextView)
                        .getText().toString().trim());
                EMI_MainActivity.currentTab = selectedHistoryId;
                EMI_MainActivity.currentPosition = "CompareLoanButtonClick";

                activity.finish();
                break;
            }

            case 6:{
                View historyIdTextView = view.findViewById(R.id.v31_historyIdTextView);
                EMITenureHistoryActivity activity = (EMITenureHistoryActivity) target;
                int selectedHistoryId = Integer.parseInt(((TextView) historyIdTextView)
                        .getText().toString().trim());
                EMI_MainActivity.currentTab = selectedHistoryId;
                EMI_MainActivity.currentPosition = "TenureHistoryButtonClick";

                activity.finish();
                break;
            }

            case 7:{
                View historyIdTextView = view.findViewById(R.id.v31_historyIdTextView);
                EMIProfessionalEmiHistoryActivity activity = (EMIProfessionalEmiHistoryActivity) target;
                int selectedHistoryId = Integer.parseInt(((TextView) historyIdTextView)
                        .getText().toString().trim());
                // Case 7 uses the same marker text as case 2 but writes it to
                // EMICalculateAdvanceEmiActivity, so the two never overwrite each other.
                EMICalculateAdvanceEmiActivity.historyItemId = selectedHistoryId;
                EMICalculateAdvanceEmiActivity.historyAction = "EmiHistoryButtonClick";

                activity.finish();
                break;
            }

            // Actions outside 0 to 7 are ignored.
            default:
                break;
        }
    }
}
