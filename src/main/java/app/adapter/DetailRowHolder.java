/*
 * Holds the views of one payment-line row, stored in the row's tag so later binds reuse them.
 */
package app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class DetailRowHolder {
    public TextView headerView;
    public TextView valueView;
    public TextView detailView;
    public TextView statusView;
    public TextView amountView;
    public TextView numberView;
    public LinearLayout container;
}
