/*
 * Feeds an ExpandableListView with string headers from groups and, for each header, a list of
 * string answers looked up in childrenByGroup by that header. Group and child rows inflate
 * list_group or list_child when no recycled view is offered, then set their single TextView.
 * Headers are drawn bold. Ids are plain positions, which is why hasStableIds reports false.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class FaqListAdapter extends BaseExpandableListAdapter {
    public final Context context;
    public final List groups;
    /**
     * Keys must equal entries of groups. A header with no mapped list makes getChild and
     * getChildrenCount throw.
     */
    public final HashMap childrenByGroup;

    public FaqListAdapter(Context context, ArrayList groups, HashMap childrenByGroup) {
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        List children = (List) childrenByGroup.get(groups.get(groupPosition));
        // Fails fast with NullPointerException when the header has no list in the map.
        Objects.requireNonNull(children);
        return children.get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child items must be Strings, or this cast throws ClassCastException.
        String childText = (String) getChild(groupPosition, childPosition);

        View view = convertView;
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root, the layout_ attributes on the XML root are not applied, and the
            // list supplies default params.
            view = layoutInflater.inflate(R.layout.list_child, null);
        }

        TextView textView = view.findViewById(R.id.child_txt_view);
        textView.setText(childText);

        return view;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        List children = (List) childrenByGroup.get(groups.get(groupPosition));
        Objects.requireNonNull(children);
        return children.size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        // Ids are positions, so they change whenever groups are added or removed before them.
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerText = (String) getGroup(groupPosition);

        View view = convertView;
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.list_group, null);
        }

        TextView titleView = view.findViewById(R.id.group_title_txt_view);
        // Bold is applied on every bind, whether the view is new or recycled.
        titleView.setTypeface(null, Typeface.BOLD);
        titleView.setText(headerText);

        return view;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every answer row can be selected, so child clicks reach the list's listener.
        return true;
    }
}
