package app.listener;

import android.view.View;

import app.adapter.ItemAdapter;

/**
 * A tap on a repayment-schedule row. The schedule screens give their rows no action of their own,
 * so a tap leaves the list as it is.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final int position;
    public final int type;
    public final String rowNumber;

    public ItemClickListener(ItemAdapter adapter, int position, int type, String rowNumber) {
        this.adapter = adapter;
        this.position = position;
        this.type = type;
        this.rowNumber = rowNumber;
    }

    /**
     * A tap has no effect; the row's details are only kept in the fields above.
     */
    @Override
    public void onClick(View view) {
    }
}
