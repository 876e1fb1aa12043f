/*
 * Shares the document checklist for whichever page of the documents pager is showing, as plain
 * text through the system send action. Any action other than 0 goes back instead.
 */
package app.emi.listeners;

import android.content.Intent;
import android.view.View;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIRequiredDocumentsActivity;

import util.AppConstants;
public final class ShareDocumentsClickListener implements View.OnClickListener {
    /**
     * Selects the role: 0 shares the current page's checklist, and anything else goes back.
     */
    public final int action;
    /**
     * Supplies documentsPager, whose current page picks the checklist.
     */
    public final EMIRequiredDocumentsActivity activity;

    public ShareDocumentsClickListener(EMIRequiredDocumentsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // Page 0 selects the salaried-person list, and every other page index gets the
                // self-employed list, so a third page would also share that text. In both texts,
                // section titles are wrapped in asterisks and items are numbered as "1)". The "\\"
                // in the self-employed title becomes a single backslash in the shared text.
                String p = activity.documentsPager.getCurrentItem() == 0 ?
                        "Documents Required for Salaried Person\n\n" +
                                "*KYC (Applicant & Co-Applicant's)*\n" +
                                "1)PAN Card\n" +
                                "2)Two Photograph\n" +
                                "3)Residence Address Proof:\n" +
                                "  -Driving License\n" +
                                "  -Aadhar Card\n" +
                                "  -Passport\n" +
                                "  -Government Photo ID\n" +
                                "4)Professional(Doctor / Engineer / CA / Architect etc.) Degree Certificate\n\n" +

                                "*Income Documents*\n" +
                                "1)Salary Slip: Last Three Months\n" +
                                "2)Form 16: Last Three Years\n" +
                                "3)Bank Statement: Last 6 Months Photocopy of All Saving Account Passbook with recent entry.\n\n" +

                                "*Other Documents*\n" +
                                "1)Statement of Accounts (SOA) of All Current Loans.\n" +
                                "2)Processing Fees Cheque\n" +
                                "3)Photocopy of Property File\n" +
                                "4)Draft Deed\n" +
                                "5)Any other documents may require for verification."

                        :

                        "Documents Required for Self Employed \\ Businessman\n\n" +

                        "*KYC (Applicant & Co-Applicant's)*\n" +
                        "1)PAN Card\n" +
                        "2)Two Photographs\n" +
                        "3)Address Proof:\n" +
                        "   -Residence: Aadhar Card / Driving License / Passport or Any Government Photo ID.\n" +
                        "   -Company: Udyog Aadhar / Trade License / GST / VAT or any government licence which contains address.\n" +
                        "4)Firm / Company Constitution Proof. (Partnership Deed / Certificate of Incorporation / Shops and Establishment Certificate etc.)\n" +
                        "5)Professional (Doctor / Engineer / CA / Architect etc.) Degree Certificate.\n\n" +

                        "*Income Documents*\n" +
                        "1)Last Three Years' IT Returns, Computation of Income and Audit Report / Balance Sheets (All Firms, Applicant, Co- Applicant) (Balance Sheet Certified by CA).\n" +
                        "2)Provisional Balance Sheet of Current Financial Year (with GST Return).\n" +
                        "3)Last 12 Months' Bank Statements of All Current and CC accounts (with recent entry).\n" +
                        "4)Last 6 Months' Bank Statement of All Saving Accounts (with recent entry).\n\n" +

                        "*Other Documents*\n" +
                        "1)Statement of Accounts (SOA) of All Current Loans.\n" +
                        "2)Processing Fees Cheque\n" +
                        "3)Photocopy of Property File\n" +
                        "4)Draft Deed\n" +
                        "5)Any other documents may require for verification.\n";

                // An implicit ACTION_SEND with type text/plain lets any app that accepts shared
                // text receive the message.
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Two newlines separate the checklist from the common share footer taken from
                // AppConstants.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, p + "\n\n" + AppConstants.shareFooter);

                // Started directly, without a chooser, so Android resolves the target app itself,
                // showing its own picker or using the user's default.
                activity.startActivity(sharingIntent);
                break;
            }
            default:
                // Any non-zero action closes the screen through the normal back handling.
                activity.onBackPressed();
                break;
        }
    }
}
