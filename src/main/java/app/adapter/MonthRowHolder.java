/*
 * Caches the views of a type 1 schedule row, kept in the row's tag so later binds skip view
 * lookups.
 */
package app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

// views of one month row
public final class MonthRowHolder {
    public TextView monthView;
    public TextView statusView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView amountView;
    public TextView numberView;
    public LinearLayout container;
}
