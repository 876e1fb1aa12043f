/*
 * Holds one row's container and its title and value text views.
 */
package app.emi.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemViewHolder {
    public LinearLayout layout;
    public TextView titleView;
    public TextView valueView;
}
