/*
 * Routes taps on home-screen buttons by mode. Most modes open a calculator or information screen
 * through the activity's openActivity, passing a string argument. Mode 3 instead builds and shows
 * a popup menu, and taps on its items go to ShareMenuItemListener with the same activity. Modes 0
 * to 11 are matched explicitly, and any other value opens the advance EMI screen.
 */
package app.emi.listeners;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import com.finance.emi.loan.loanemicalculator.emicalculator.PrePaymentROISection.EMIPrePaymentCalculateActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMICheck_EligiblityActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMICompoundingInterestActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIFaqActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIHomeActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIMoratoriumCalcActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIPerLakhActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIRequiredDocumentsActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMITopUPActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIUserProfileActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMI_MainActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.professional_emi_calc.EMICalculateAdvanceEmiActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import android.view.Gravity;
public final class HomeMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final EMIHomeActivity activity;

    public HomeMenuClickListener(EMIHomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Modes 0 and 4 both open EMI_MainActivity and differ only in the string they
                // pass, "1" versus "5". The other screens receive an empty string.
                activity.openActivity(EMI_MainActivity.class, "1");
                return;
            case 1:
                activity.openActivity(EMITopUPActivity.class, "");
                return;
            case 2:
                activity.openActivity(EMIMoratoriumCalcActivity.class, "");
                return;
            case 3:
                // The popup is anchored to the tapped view and uses its context, and
                // Gravity.BOTTOM aligns it to the bottom of that anchor.
                PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
                popupMenu.setGravity(Gravity.BOTTOM);
                MenuInflater menuInflater = popupMenu.getMenuInflater();
                menuInflater.inflate(R.menu.home_menu, popupMenu.getMenu());
                // Reach the hidden popup helper through reflection so menu icons are shown
                try {
                    // Scans the PopupMenu's own declared fields for one named mPopup. If none
                    // matches, nothing changes and the menu opens without forced icons.
                    Field[] declaredFields = popupMenu.getClass().getDeclaredFields();
                    for (Field field : declaredFields) {
                        if ("mPopup".equals(field.getName())) {
                            field.setAccessible(true);
                            Object popupHelper = field.get(popupMenu);
                            // The helper's setForceShowIcon is looked up by name with a boolean
                            // parameter and invoked with true. The loop stops at the first
                            // matching field.
                            Method method = Class.forName(popupHelper.getClass().getName()).getMethod("setForceShowIcon", boolean.class);
                            method.invoke(popupHelper, Boolean.TRUE);
                            break;
                        }
                    }
                } catch (Throwable th) {
                    // Any failure, such as a missing field or method or a refused access, is only
                    // printed, so the menu still opens below.
                    th.printStackTrace();
                }
                popupMenu.show();
                // The item listener is set just after show(). Item taps arrive as later UI events,
                // so it is in place before any of them.
                popupMenu.setOnMenuItemClickListener(new ShareMenuItemListener(activity));
                return;
            case 4:
                activity.openActivity(EMI_MainActivity.class, "5");
                return;
            case 5:
                activity.openActivity(EMIPrePaymentCalculateActivity.class, "");
                return;
            case 6:
                activity.openActivity(EMIUserProfileActivity.class, "");
                return;
            case 7:
                activity.openActivity(EMICheck_EligiblityActivity.class, "");
                return;
            case 8:
                activity.openActivity(EMIFaqActivity.class, "");
                return;
            case 9:
                activity.openActivity(EMIPerLakhActivity.class, "");
                return;
            case 10:
                activity.openActivity(EMIRequiredDocumentsActivity.class, "");
                return;
            case 11:
                activity.openActivity(EMICompoundingInterestActivity.class, "");
                return;
            default:
                // Any mode outside 0 to 11 ends up here.
                activity.openActivity(EMICalculateAdvanceEmiActivity.class, "");
                return;

        }

    }

}
