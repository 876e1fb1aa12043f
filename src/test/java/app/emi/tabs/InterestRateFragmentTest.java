/*
 * Drives the interest-rate tab of EMI_MainActivity through its views. roiTab opens the main screen
 * with "Position" "4", lets the pager settle and returns the fragment on the current page. The
 * tests type amount, EMI and tenure, press calculate, and read the derived rate and totals or the
 * error on the EMI field.
 */
package app.emi.tabs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMI_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InterestRateFragmentTest {

    private static InterestRateFragment roiTab() {
        EMI_MainActivity main = Robolectric.buildActivity(EMI_MainActivity.class, new Intent().putExtra("Position", "4")).setup().get();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        // The pager attaches its fragments through the main looper, so it is idled before getItem
        // is asked for a fragment that has views.
        ShadowLooper.idleMainLooper();
        return (InterestRateFragment) ((app.emi.listeners.FragmentPagerStateAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    @Test
    public void amountEmiAndTenureGiveTheRateAndTotals() {
        InterestRateFragment tab = roiTab();
        // An overlong amount is typed and then replaced, so the result must come from the last
        // text alone.
        tab.edtAmount.setText("12345678901234567890");
        tab.edtAmount.setText("100000");
        tab.edtEmi.setText("8885");
        tab.edtTenure.setText("1");
        tab.getView().findViewById(R.id.btnCalculate).performClick();
        assertEquals("12", tab.edtInterest.getText().toString());
        // Worked: 8,885 × 12 = 1,06,620 total payment, minus the 1,00,000 principal gives 6,620
        // interest, and at 12% a year this EMI repays the loan in 12 months.
        assertEquals("₹ 6,620", tab.txtTotalInterest.getText().toString());
        assertEquals("₹ 1,06,620", tab.txtTotalPayment.getText().toString());
        // 0 is View.VISIBLE.
        assertEquals(0, tab.layResult.getVisibility());
    }

    @Test
    public void anEmiThatCannotRepayTheLoanShowsAnError() {
        InterestRateFragment tab = roiTab();
        // txtMonth makes the tenure count in months, so 5,000 × 12 = 60,000 stays below the
        // 1,00,000 principal and no rate exists; the rate field must stay empty.
        tab.txtMonth.performClick();
        tab.edtAmount.setText("100000");
        tab.edtEmi.setText("5000");
        tab.edtTenure.setText("12");
        tab.getView().findViewById(R.id.btnCalculate).performClick();
        assertEquals("EMI is too small to repay the loan in this tenure", tab.edtEmi.getError().toString());
        assertEquals("", tab.edtInterest.getText().toString());
    }
}
