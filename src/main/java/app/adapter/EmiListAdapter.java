/*
 * Binds saved HistoryEntry records to RecyclerView cards inflated from item_top_history.
 * onCreateViewHolder inflates a card and caches its two text views in an EmiViewHolder.
 * onBindViewHolder then fills those views from the entry at that position and attaches a
 * MultiActionClickListener that carries the holder, the shared click target and the entry.
 */
package app.adapter;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.emi.listeners.MultiActionClickListener;

import com.finance.emi.loan.loanemicalculator.emicalculator.MyApplication;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;

import java.util.ArrayList;
import java.util.List;

import history.HistoryActivityHolder;

import model.HistoryEntry;

public final class EmiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list: every element must be a HistoryEntry, or binding throws ClassCastException.
     */
    public final List items;
    public final HistoryActivityHolder clickListener;

    public EmiListAdapter(ArrayList items, HistoryActivityHolder clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates EmiViewHolder instances.
        EmiViewHolder viewHolder = (EmiViewHolder) holder;
        HistoryEntry item = (HistoryEntry) items.get(position);

        // A fresh listener is made on each bind, so a recycled card never keeps the entry from its
        // previous position.
        MultiActionClickListener listener = new MultiActionClickListener(viewHolder, clickListener, item, 3);
        viewHolder.itemView.setOnClickListener(listener);

        // The (long) cast below drops the fraction, so a total of 150000.75 shows as 150000.
        HistoryEntry entry = (HistoryEntry) items.get(position);

        // The top-up with its insurance, as saved.
        viewHolder.amountView.setText("" + (long) entry.totalAmount);
        new MyApplication();

        String emiValue = MyApplication.formatRupees(entry.topUpEmi);
        new MyApplication();

        // The details line shows topUpAmount as the principal; totalAmount appears only in the
        // amount view.
        String totalAmount = MyApplication.formatRupees(entry.topUpAmount);
        // Tenure is shown in years with up to two decimals, so 30 months shows as 2.5 years.
        Spanned details = Html.fromHtml("Emi <B>" + emiValue + "</B> for <B>" + totalAmount + "</B> @ <B>" + entry.topUpRoi + "% </B>for <B>" + new java.text.DecimalFormat("0.##").format(entry.topUpTenure / 12.0) + "</B> Years");
        viewHolder.detailsView.setText(details);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. Passing parent still
        // lets the card's layout params apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_history, parent, false);
        EmiViewHolder holder = new EmiViewHolder(itemView);

        holder.detailsView = itemView.findViewById(R.id.details_text_view);
        holder.amountView = itemView.findViewById(R.id.amount_text_view);
        CardView cardView = itemView.findViewById(R.id.card_view);

        return holder;
    }
}
