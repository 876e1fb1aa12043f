/*
 * Receives group-collapse events from an expandable list and ignores them.
 */
package app.emi.listeners;

import android.widget.ExpandableListView;

public final class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    @Override
    public final void onGroupCollapse(int i) {
    }
}
