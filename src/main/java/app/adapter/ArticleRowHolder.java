/*
 * Holds one row's title view, value view and container layout.
 */
package app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ArticleRowHolder {
    public TextView titleView;
    public TextView valueView;
    public LinearLayout container;
}
