/*
 * Shows loan history entries in a RecyclerView, one item_history row per list element, with the
 * views looked up once when the holder is created. Each row shows the entry's tenure type as its
 * title and a detail line built as HTML. Rows alternate between even and odd backgrounds. A click
 * hands the row's entry to a DialogClickListener of type 3.
 */
package emi.ui;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.DialogClickListener;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;

public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is used as given, not copied, so changes to it need a notify call on the adapter
     * before rows update. Every element must be a LoanHistoryEntry or binding throws
     * ClassCastException.
     */
    public final ArrayList items;
    public final Activity activity;

    public HistoryAdapter(Activity activity, ArrayList items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        int historyCount = items.size();
        return historyCount;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_history, parent, false);

        HistoryViewHolder vh = new HistoryViewHolder(view);
        vh.titleView = view.findViewById(R.id.v31_historyIdTextView);
        vh.detailView = view.findViewById(R.id.detailView);
        vh.container = view.findViewById(R.id.container);

        return vh;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final HistoryViewHolder holder = (HistoryViewHolder) viewHolder;

        final LoanHistoryEntry prefix = (LoanHistoryEntry) items.get(position);
        // Concatenating with an empty string turns tenureType into text, so a null value shows as
        // "null".
        holder.titleView.setText("" + prefix.tenureType);

        String loanName;
        // A prepayment amount wins over a new rate. When both are empty, only the loan name is
        // shown, and since it is not marked up, Html.fromHtml displays it as plain text.
        if (!TextUtils.isEmpty(prefix.loanType)) {
            loanName = prefix.loanName + " <br/><b>Pre payment </b><font color=\"red\">" + ((LoanHistoryEntry) items.get(position)).loanType + "</font>";
        } else if (!TextUtils.isEmpty(prefix.interestRate)) {
            loanName = prefix.loanName + " <br/><b>New ROI </b><font color=\"red\">" + ((LoanHistoryEntry) items.get(position)).interestRate + "%</font>";
        } else {
            loanName = String.valueOf(prefix.loanName);
        }
        holder.detailView.setText(Html.fromHtml(loanName));

        // Alternate the row background between even and odd rows
        int mod = position % 2;
        holder.container.setBackgroundResource(mod == 0 ? R.drawable.bg_row_even : R.drawable.bg_row_odd);

        holder.itemView.setOnClickListener(new DialogClickListener(3, this, prefix));
    }
}
