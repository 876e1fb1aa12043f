/*
 * Handles taps on the home popup menu. The privacy item opens the privacy-policy URL from
 * resources in a custom tab, and the rate item opens the store listing. The share item sends a
 * store link to this app as plain text through a chooser. It returns true for every item,
 * including unmatched ids, so each tap counts as handled.
 */
package app.emi.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.util.AppHelper;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIHomeActivity;

import java.util.List;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;
public final class ShareMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final EMIHomeActivity activity;

    public ShareMenuItemListener(EMIHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_privacy) {
            String string = activity.getResources().getString(R.string.privacy_policy_url);
            AppHelper.openInCustomTab(activity, string);
        } else if (itemId == R.id.menu_rate) {
            AppHelper.openPlayStoreListing(activity);
        } else if (itemId == R.id.menu_share) {
            // The link uses the running package name, so it names whatever package this build is
            // installed as.
            StringBuilder linkBuilder = new StringBuilder("https://play.google.com/store/apps/details?id=");
            linkBuilder.append(activity.getPackageName());
            String storeLink = linkBuilder.toString();
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", "Check out this app: " + storeLink);
            PackageManager packageManager = activity.getPackageManager();
            // The chooser starts only when some activity can take the send intent; with none,
            // nothing happens. An ActivityNotFoundException from startActivity is only printed.
            List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
            try {
                if (!queryIntentActivities.isEmpty()) {
                    activity.startActivity(Intent.createChooser(intent, "Share via"));
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
