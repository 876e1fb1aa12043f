/*
 * RecyclerView holder with slots for a title, a detail line and a container; the constructor
 * leaves all three null for callers to set.
 */
package emi.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView detailView;
    public LinearLayout container;

    public HistoryViewHolder(View view) {
        super(view);
    }
}
