package app.emi.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMITopUPActivity;

import model.HistoryEntry;

/**
 * Hears the "BTHISTORY" broadcast sent when a saved top-up is picked from its history: with EDIT
 * set, the top-up form is refilled from the entry and the next save updates that entry.
 */
public final class HistoryReceiver extends BroadcastReceiver {
    public final EMITopUPActivity activity;
    public final int mode;

    public HistoryReceiver(EMITopUPActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without EDIT, or with it false, are ignored.
        if (!intent.getBooleanExtra("EDIT", false)) {
            return;
        }
        // A missing extra gives null, while an extra of another type would throw
        // ClassCastException at this cast.
        HistoryEntry entry = (HistoryEntry) intent.getSerializableExtra("BTHISTORY");
        if (entry == null) {
            return;
        }
        EMITopUPActivity a = activity;
        // The entry and update mode are set before any field is filled, so handlers run by the
        // setText calls below already see the entry being edited.
        a.formData = entry;
        a.isUpdate = true;
        a.names.setText(entry.name);
        a.phones.setText(entry.phone);
        a.addresss.setText(entry.address);
        a.sectionedAmountEdit.setText(String.valueOf(entry.sanctionedAmount));
        a.OutStadingAmountEdit.setText(String.valueOf(entry.outstandingAmount));
        a.PaidEmiEdit.setText(String.valueOf(entry.paidEmi));
        a.principalEdit.setText(String.valueOf(entry.principal));
        a.BTROIAMountEdit.setText(plain(entry.btRoi));
        a.TopupRoiEdit.setText(plain(entry.topUpRoi));
        // The tenure is stored in months.
        a.TenureMonthRadio.setChecked(true);
        // callOnClick runs the radio's click listener, which setChecked alone does not, so the
        // screen switches its tenure handling too.
        a.TenureMonthRadio.callOnClick();
        a.tenureEdit.setText(String.valueOf(entry.btTenure));
        // Any type other than "pr", including null, selects the rupee radio.
        boolean feeInPercent = "pr".equals(entry.processingFeeType);
        (feeInPercent ? a.ProcessingFeePrRadio : a.ProcessingFeeRsRadio).setChecked(true);
        (feeInPercent ? a.ProcessingFeePrRadio : a.ProcessingFeeRsRadio).callOnClick();
        a.processingFeeEdit.setText(plain(entry.processingFee));
        boolean insuranceInPercent = "pr".equals(entry.insuranceType);
        (insuranceInPercent ? a.insurancePrRadio : a.InsuranceRsRadio).setChecked(true);
        (insuranceInPercent ? a.insurancePrRadio : a.InsuranceRsRadio).callOnClick();
        a.insuranceEdit.setText(plain(entry.insurance));
        // There is no break, so with duplicate ids the last match wins; with no match the spinner
        // keeps its selection. Passing false skips the animation.
        for (int i = 0; i < a.bankList.size(); i++) {
            if (a.bankList.get(i).id == entry.bankId) {
                a.BankSpinner.setSelection(i, false);
            }
        }
        // The bank's segments load when its selection is handled, so the segment is picked after.
        a.segmentSpinner.post(() -> {
            for (int i = 0; i < a.segmentList.size(); i++) {
                if (a.segmentList.get(i).id == entry.segmentId) {
                    a.segmentSpinner.setSelection(i);
                }
            }
            a.updateCalculations();
        });
        // This runs with the segment as it stands, and runs again once the posted task has picked
        // the saved segment.
        a.updateCalculations();
    }

    /** A rate or fee as typed: 8.0 gives "8", 8.5 stays "8.5". */
    private static String plain(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
