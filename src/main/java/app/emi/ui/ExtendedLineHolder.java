package app.emi.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of a yearly row of the professional (GST) schedule. */
public final class ExtendedLineHolder {
    /**
     * All fields start as null; nothing here assigns them, so the code using this holder fills
     * each one.
     */
    public TextView headerView;
    public TextView detailView;
    public TextView statusView;
    public TextView amountView;
    public TextView valueView;
    public TextView extraView;
    public TextView numberView;
    public LinearLayout container;
}
