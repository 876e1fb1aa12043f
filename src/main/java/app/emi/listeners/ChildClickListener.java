/*
 * Handles taps on child items of an expandable list without acting on them, and returns false so
 * the list's default handling still runs.
 */
package app.emi.listeners;

import android.view.View;
import android.widget.ExpandableListView;

public final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        return false;
    }
}
