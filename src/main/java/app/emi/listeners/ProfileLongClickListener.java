/*
 * On a long press of a profile list row, stores that row's userid text in the activity's
 * pendingKey for later use by the activity.
 */
package app.emi.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIUserProfileActivity;

public final class ProfileLongClickListener implements AdapterView.OnItemLongClickListener {
    public final EMIUserProfileActivity activity;

    public ProfileLongClickListener(EMIUserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Remember the id of the long-pressed item.
        View linearLayout = view.findViewById(R.id.userid);
        activity.pendingKey = ((TextView) linearLayout).getText().toString();
        // Returning false leaves the long press unconsumed, so the platform's own long-press
        // handling, such as a context menu, still runs.
        return false;
    }
}
