package emi.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import recycler.ViewHolderBase;

/**
 * Holds the views of one history row for the recycler list.
 */
public final class HistoryViewHolder extends ViewHolderBase {
    public TextView titleText;
    public TextView detailText;
    public LinearLayout container;

    public HistoryViewHolder(View view) {
        super(view);
    }
}
