package app.emi.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of a monthly row of the professional (GST) schedule. */
public final class ExtendedRowHolder {
    /**
     * All fields start as null; nothing here assigns them, so the code using this holder fills
     * each one.
     */
    public TextView titleView;
    public TextView detailView;
    public TextView statusView;
    public TextView amountView;
    public TextView valueView;
    public TextView subtitleView;
    public TextView numberView;
    public LinearLayout container;
}
