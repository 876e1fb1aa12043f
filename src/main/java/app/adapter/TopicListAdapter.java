/*
 * Shows names in plain rows inflated from list_item, reading each name from a SegmentItem or a
 * BankItem depending on listType. getCount and getItem behave the same for both kinds; only
 * getItemId and getView cast to the element type. Each row keeps its TextView as its tag from
 * first inflation, so a recycled row skips findViewById.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;

import java.util.ArrayList;

import app.model.SegmentItem;
import app.model.BankItem;
/**
 * With listType 0, items must hold SegmentItem. With any other value, they must hold BankItem.
 * The wrong element type throws ClassCastException in getItemId and getView.
 */
public final class TopicListAdapter extends BaseAdapter {
    /**
     * Final, so one adapter cannot switch element kinds; showing the other list needs a new
     * adapter.
     */
    public final int listType;

    public final Context context;
    public final ArrayList items;

    public TopicListAdapter(Context context, ArrayList items, int listType) {
        super();
        this.listType = listType;

        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Both branches return the same size, so the count does not depend on listType.
        switch (listType) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        switch (listType) {
            case 0:
                return items.get(position);
            default:
                return items.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        switch (listType) {
            case 0:
                // Ids come from each item's own id field, not its position: an item with id 42 at
                // position 0 reports 42.
                return ((SegmentItem) items.get(position)).id;
            default:
                return ((BankItem) items.get(position)).id;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = null;

        switch (listType) {
            case 0:
                if (convertView == null) {
                    // The null root drops the list_item root's layout_ attributes.
                    convertView = LayoutInflater.from(context).inflate(R.layout.list_item, null);
                    textView = convertView.findViewById(R.id.topic_text_view);
                    // Storing the TextView as the tag lets the else branch reuse it without a
                    // lookup.
                    convertView.setTag(textView);
                } else {
                    // Assumes the recycled row came from this method and so carries the TextView
                    // tag.
                    textView = (TextView) convertView.getTag();
                }

                SegmentItem item = (SegmentItem) items.get(position);
                textView.setText(item.name);

                return convertView;
            default:
                // Same reuse scheme as case 0. Both cases inflate list_item, so a recycled row
                // fits either one.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.list_item, null);
                    textView = convertView.findViewById(R.id.topic_text_view);
                    convertView.setTag(textView);
                } else {
                    textView = (TextView) convertView.getTag();
                }

                BankItem record = (BankItem) items.get(position);

                textView.setText(record.name);
                return convertView;
        }
    }
}
