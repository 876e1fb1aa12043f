/*
 * Handles taps on group headers without acting, returning false so the list still expands or
 * collapses the group as usual.
 */
package app.emi.listeners;

import android.view.View;
import android.widget.ExpandableListView;

public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
        return false;
    }
}
