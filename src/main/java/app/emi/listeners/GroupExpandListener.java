/*
 * Receives group-expand events from an expandable list and ignores them.
 */
package app.emi.listeners;

import android.widget.ExpandableListView;

public final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    @Override
    public final void onGroupExpand(int i) {
    }
}
