/*
 * Binds one list of records to list rows, where a type code fixed at construction picks both the
 * row layout and how each item is read. Types 0 and any unmatched code show an Article's id and
 * HTML text with alternating backgrounds. Types 1 and 3 show Statement schedule rows, types 2 and
 * 4 show StatementLine rows, and types 3 and 4 add a GST column. getView inflates a row once,
 * caches its views in a holder set as the row's tag, then refills the views and sets their
 * visibility on every bind. Rows of types 1 to 4 get an ItemClickListener carrying the adapter,
 * the position, the type and a 1-based row number.
 */
package app.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import model.Article;
import model.Statement;
import model.StatementLine;
import app.emi.ui.ExtendedLineHolder;
import app.emi.ui.ExtendedRowHolder;
import app.emi.ui.ItemViewHolder;
import app.listener.ItemClickListener;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;

public final class ItemAdapter extends BaseAdapter {
    /**
     * Source of the inflater, so it must be non-null when the adapter is built.
     */
    public final Activity activity;

    /**
     * Fixed per adapter, so every recycled row view reaching getView was built by the same case,
     * and its tag casts to the holder type that case expects.
     */
    public final int viewType;
    /**
     * Held by reference, not copied. Its element type must match viewType (Article for 0 or
     * unmatched codes, Statement for 1 and 3, StatementLine for 2 and 4), or getView's casts throw
     * ClassCastException.
     */
    public final ArrayList items;

    public final LayoutInflater inflater;

    /**
     * Every branch assigns the same three fields. The default branch covers 0 and any code outside
     * 1 to 5, so all final fields are assigned whatever type is passed. getView has no case 5, so
     * type 5 rows are drawn by its default Article branch.
     */
    public ItemAdapter(final Activity activity, final ArrayList list, final int type) {

        viewType = type;

        switch (viewType) {
            default:
                items = list;
                this.activity = activity;
                inflater = this.activity.getLayoutInflater();
                break;

            case 1:
                items = list;
                this.activity = activity;
                inflater = this.activity.getLayoutInflater();
                break;

            case 2:
                items = list;
                this.activity = activity;
                inflater = this.activity.getLayoutInflater();
                break;

            case 3:
                items = list;
                this.activity = activity;
                inflater = this.activity.getLayoutInflater();
                break;

            case 4:
                items = list;
                this.activity = activity;
                inflater = this.activity.getLayoutInflater();
                break;

            case 5:
                items = list;
                this.activity = activity;
                inflater = this.activity.getLayoutInflater();
                break;
        }

    }

    @Override
    public final int getCount() {
        // Every branch returns the list size, so the count follows the shared list, and an empty
        // list gives no rows.
        switch (viewType) {
            default:
                return items.size();
            case 4:
                return items.size();
            case 0:
                return items.size();
            case 3:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
        }
    }

    @Override
    public final Object getItem(final int position) {
        // Returns the raw element at the position; an index outside 0 to size-1 throws
        // IndexOutOfBoundsException from ArrayList.get.
        switch (viewType) {
            default:
                return items.get(position);
            case 4:
                return items.get(position);
            case 0:
                return items.get(position);
            case 3:
                return items.get(position);
            case 1:
                return items.get(position);
            case 2:
                return items.get(position);
        }
    }

    @Override
    public final long getItemId(final int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup parent) {

        // Starts as the recycled view when one is offered, is replaced by a newly inflated row
        // otherwise, and is what the method returns.
        View rowView = view;
        // The 1-based row label handed to the click listener; position 0 gives "1" and position 11
        // gives "12".
        String monthCount;

        switch (viewType) {
            default: {
                final ItemViewHolder holder;

                // The first use inflates the row, looks up its views once and stores them as the
                // tag. Later calls reuse that holder and only rebind data.
                if (rowView == null) {

                    holder = new ItemViewHolder();

                    rowView = inflater.inflate(R.layout.item_history, null);

                    holder.titleView = rowView.findViewById(R.id.v31_historyIdTextView);
                    holder.valueView = rowView.findViewById(R.id.detailView);
                    holder.layout = rowView.findViewById(R.id.container);

                    rowView.setTag(holder);

                } else {
                    holder = (ItemViewHolder) rowView.getTag();
                }

                // Concatenating with an empty string turns the id into text, so setText receives a
                // CharSequence whatever the id's type.
                holder.titleView.setText("" + ((Article) items.get(position)).id);

                // common is parsed as HTML, so tags in it render as formatting rather than showing
                // as literal text.
                holder.valueView.setText(Html.fromHtml(((Article) items.get(position)).common));

                // The background is reset on every bind because a recycled row keeps its previous
                // one. Positions 0, 2 and 4 get the even drawable; 1, 3 and 5 get the odd one.
                if (position % 2 == 0) {
                    holder.layout.setBackgroundResource(R.drawable.bg_row_even);
                } else {
                    holder.layout.setBackgroundResource(R.drawable.bg_row_odd);
                }

            }
            break;

            case 4: {
                final ExtendedLineHolder holder;

                if (rowView == null) {

                    holder = new ExtendedLineHolder();

                    rowView = inflater.inflate(R.layout.item_schedule_gst, null);

                    // Holder names do not match the columns they fill: headerView is row_month,
                    // statusView holds interest, detailView principal, amountView payment,
                    // valueView balance, and extraView GST.
                    holder.headerView = rowView.findViewById(R.id.row_month);
                    holder.detailView = rowView.findViewById(R.id.row_title);
                    holder.statusView = rowView.findViewById(R.id.row_subtitle);
                    holder.amountView = rowView.findViewById(R.id.row_amount);
                    holder.valueView = rowView.findViewById(R.id.row_status);
                    holder.extraView = rowView.findViewById(R.id.row_extra);
                    holder.numberView = rowView.findViewById(R.id.row_number);
                    holder.container = rowView.findViewById(R.id.row_container);

                    holder.extraView.setVisibility(View.VISIBLE);

                    rowView.setTag(holder);

                } else {
                    holder = (ExtendedLineHolder) rowView.getTag();
                }

                // The month column is always hidden for this type.
                holder.headerView.setVisibility(View.GONE);

                holder.statusView.setText(((StatementLine) items.get(position)).interest);
                // Row number is the 1-based position, so position 0 shows 1.
                holder.numberView.setText("" + (position + 1));
                holder.detailView.setText(((StatementLine) items.get(position)).principal);
                holder.amountView.setText(((StatementLine) items.get(position)).payment);
                holder.valueView.setText(((StatementLine) items.get(position)).balance);
                holder.extraView.setText(((StatementLine) items.get(position)).gst);

                // a "0" or blank GST value swaps the extra columns for the detail columns
                if (((StatementLine) items.get(position)).gst.equalsIgnoreCase("0") || ((StatementLine) items.get(position)).gst.trim().equalsIgnoreCase("")) {
                    // gst must be non-null, since equalsIgnoreCase and trim are called on it. "0",
                    // "" or "   " hide GST and balance and show principal and interest. Only the
                    // exact text 0 counts as zero, so "0.00" still shows the GST columns.
                    holder.extraView.setVisibility(View.GONE);
                    holder.valueView.setVisibility(View.GONE);
                    holder.detailView.setVisibility(View.VISIBLE);
                    holder.statusView.setVisibility(View.VISIBLE);
                } else {
                    // Both branches set all four visibilities because a recycled row may still
                    // hold the opposite state from its previous item.
                    holder.extraView.setVisibility(View.VISIBLE);
                    holder.valueView.setVisibility(View.VISIBLE);
                    holder.detailView.setVisibility(View.GONE);
                    holder.statusView.setVisibility(View.GONE);
                }

                monthCount = "" + (position + 1);

                // A new listener is attached on each bind, so a recycled row's clicks report its
                // current position, type 4 and the 1-based label.
                holder.container.setOnClickListener(new ItemClickListener(this, position, 4, monthCount));
                // Type 4 rows share one schedule background, whatever their parity.
                rowView.setBackgroundResource(R.drawable.bg_schedule_row);

            }
            break;

            case 0: {
                // Same article layout and binding as the default branch, but with ArticleRowHolder
                // as the cached holder.
                final ArticleRowHolder holder;

                if (rowView == null) {

                    holder = new ArticleRowHolder();

                    rowView = inflater.inflate(R.layout.item_history, null);

                    holder.titleView = rowView.findViewById(R.id.v31_historyIdTextView);
                    holder.valueView = rowView.findViewById(R.id.detailView);
                    holder.container = rowView.findViewById(R.id.container);

                    rowView.setTag(holder);

                } else {
                    holder = (ArticleRowHolder) rowView.getTag();
                }

                holder.titleView.setText("" + ((Article) items.get(position)).id);

                holder.valueView.setText(Html.fromHtml(((Article) items.get(position)).common));

                if (position % 2 == 0) {
                    holder.container.setBackgroundResource(R.drawable.bg_row_even);
                } else {
                    holder.container.setBackgroundResource(R.drawable.bg_row_odd);
                }

            }
            break;

            case 3: {

                final ExtendedRowHolder holder;

                if (rowView == null) {

                    holder = new ExtendedRowHolder();

                    rowView = inflater.inflate(R.layout.item_schedule_gst, null);

                    // Here statusView maps to row_status and holds balance, valueView maps to
                    // row_extra and holds GST, subtitleView holds interest, and titleView holds
                    // the date label.
                    holder.titleView = rowView.findViewById(R.id.row_month);
                    holder.detailView = rowView.findViewById(R.id.row_title);
                    holder.statusView = rowView.findViewById(R.id.row_status);
                    holder.amountView = rowView.findViewById(R.id.row_amount);
                    holder.valueView = rowView.findViewById(R.id.row_extra);
                    holder.subtitleView = rowView.findViewById(R.id.row_subtitle);
                    holder.numberView = rowView.findViewById(R.id.row_number);
                    holder.container = rowView.findViewById(R.id.row_container);

                    holder.valueView.setVisibility(View.VISIBLE);

                    rowView.setTag(holder);

                } else {
                    holder = (ExtendedRowHolder) rowView.getTag();
                }

                // The month column is shown on every bind and filled with dateLabel as given, with
                // no date formatting.
                holder.titleView.setVisibility(View.VISIBLE);

                holder.titleView.setText(((Statement) items.get(position)).dateLabel);
                holder.subtitleView.setText(((Statement) items.get(position)).interest);
                holder.numberView.setText("" + (position + 1));
                holder.detailView.setText(((Statement) items.get(position)).principal);
                holder.amountView.setText(((Statement) items.get(position)).emi);
                holder.statusView.setText(((Statement) items.get(position)).balance);
                holder.valueView.setText(((Statement) items.get(position)).gst);

                // a "0" or blank GST value swaps the extra columns for the detail columns
                if (((Statement) items.get(position)).gst.equalsIgnoreCase("0") || ((Statement) items.get(position)).gst.trim().equalsIgnoreCase("")) {
                    // A GST text of exactly "0", or only whitespace, hides the GST and balance
                    // columns and shows principal and interest. Any other text does the reverse.
                    holder.valueView.setVisibility(View.GONE);
                    holder.statusView.setVisibility(View.GONE);
                    holder.detailView.setVisibility(View.VISIBLE);
                    holder.subtitleView.setVisibility(View.VISIBLE);
                } else {
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.valueView.setVisibility(View.VISIBLE);
                    holder.detailView.setVisibility(View.GONE);
                    holder.subtitleView.setVisibility(View.GONE);
                }

                monthCount = "" + (position + 1);

                // Same click wiring as type 4, but tagged with type 3.
                holder.container.setOnClickListener(new ItemClickListener(this, position, 3, monthCount));
                rowView.setBackgroundResource(R.drawable.bg_schedule_row);

            }
            break;

            case 1: {

                final MonthRowHolder holder;

                if (rowView == null) {

                    holder = new MonthRowHolder();

                    // Uses the schedule layout without a GST column, and the holder names follow
                    // the view ids directly.
                    rowView = inflater.inflate(R.layout.item_schedule, null);

                    holder.monthView = rowView.findViewById(R.id.row_month);
                    holder.numberView = rowView.findViewById(R.id.row_number);
                    holder.statusView = rowView.findViewById(R.id.row_status);
                    holder.titleView = rowView.findViewById(R.id.row_title);
                    holder.subtitleView = rowView.findViewById(R.id.row_subtitle);
                    holder.amountView = rowView.findViewById(R.id.row_amount);
                    holder.container = rowView.findViewById(R.id.row_container);

                    rowView.setTag(holder);

                } else {
                    holder = (MonthRowHolder) rowView.getTag();
                }
                // Set visible on every bind so the month column stays shown on recycled rows.
                holder.monthView.setVisibility(View.VISIBLE);

                // date is formatted as a three-letter month, a hyphen and a four-digit year in the
                // default locale, with a new formatter built on each bind.
                holder.monthView.setText(new SimpleDateFormat("MMM-yyyy").format(((Statement) items.get(position)).date));

                holder.subtitleView.setText(((Statement) items.get(position)).interest);
                holder.numberView.setText("" + (position + 1));
                holder.titleView.setText(((Statement) items.get(position)).principal);
                holder.amountView.setText(((Statement) items.get(position)).emi);
                holder.statusView.setText(((Statement) items.get(position)).balance);

                monthCount = "" + (position + 1);

                holder.container.setOnClickListener(new ItemClickListener(this, position, 1, monthCount));
                rowView.setBackgroundResource(R.drawable.bg_schedule_row);

            }
            break;
            case 2: {

                final DetailRowHolder holder;

                if (rowView == null) {

                    holder = new DetailRowHolder();

                    rowView = inflater.inflate(R.layout.item_schedule, null);

                    // headerView is the month column and is hidden below. valueView shows balance
                    // in row_status, statusView interest in row_subtitle, and detailView principal
                    // in row_title.
                    holder.headerView = rowView.findViewById(R.id.row_month);
                    holder.numberView = rowView.findViewById(R.id.row_number);
                    holder.valueView = rowView.findViewById(R.id.row_status);
                    holder.detailView = rowView.findViewById(R.id.row_title);
                    holder.statusView = rowView.findViewById(R.id.row_subtitle);
                    holder.amountView = rowView.findViewById(R.id.row_amount);
                    holder.container = rowView.findViewById(R.id.row_container);

                    rowView.setTag(holder);

                } else {
                    holder = (DetailRowHolder) rowView.getTag();
                }

                holder.headerView.setVisibility(View.GONE);

                holder.statusView.setText(((StatementLine) items.get(position)).interest);
                holder.numberView.setText("" + (position + 1));
                holder.detailView.setText(((StatementLine) items.get(position)).principal);
                holder.amountView.setText(((StatementLine) items.get(position)).payment);
                holder.valueView.setText(((StatementLine) items.get(position)).balance);

                monthCount = "" + (position + 1);

                // Tagged with type 2; monthCount is the same 1-based label shown as the row
                // number.
                holder.container.setOnClickListener(new ItemClickListener(this, position, 2, monthCount));
                rowView.setBackgroundResource(R.drawable.bg_schedule_row);

            }
            break;

        }

        // Whatever the type, this is either the recycled view refilled or the newly inflated row.
        return rowView;

    }

}
