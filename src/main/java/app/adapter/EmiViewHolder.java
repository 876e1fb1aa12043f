/*
 * Caches a card's amount and details text views so each bind skips findViewById. The adapter
 * assigns both views after construction.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
public final class EmiViewHolder extends RecyclerView.ViewHolder {
    public TextView amountView;
    public TextView detailsView;
    public EmiViewHolder(View v) {
        super(v);
    }
}
