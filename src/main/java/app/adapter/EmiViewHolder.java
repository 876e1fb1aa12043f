package app.adapter;

import android.view.View;
import android.widget.TextView;

import recycler.ViewHolderBase;

public final class EmiViewHolder extends ViewHolderBase {
    public TextView amountView;
    public TextView detailsView;
    public EmiViewHolder(View v) {
        super(v);
    }
}
