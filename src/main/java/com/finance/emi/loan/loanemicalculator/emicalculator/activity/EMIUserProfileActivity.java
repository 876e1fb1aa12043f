/*
 * Lists saved loan profiles from LoanHistoryDatabase in a ListView and shows totals across all of
 * them: loan amount, EMI, interest and principal paid so far, payable, and remaining balance.
 * onCreate binds the views and reads the currency preference once. Every onResume calls
 * loadProfileData, which closes the previous cursor and helper, opens new ones, binds the cursor
 * to a SimpleCursorAdapter and recomputes the totals by stepping through each loan's EMIs from its
 * EMI date to the current month. onPause stores the scroll row that the next load restores, and
 * onDestroy closes the last helper. Deleting a profile goes through a context menu and a
 * confirmation dialog.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.activity;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.util.AppHelper;

import app.ads.AdManager;
import app.database.LoanHistoryDatabase;
import app.emi.listeners.MultiItemClickListener;
import app.emi.listeners.ProfileClickListener;
import app.emi.listeners.ProfileLongClickListener;

import util.CurrencyFormatter;
import emi.ui.HistoryClearListener;

import androidx.appcompat.app.AppCompatActivity;
import android.app.AlertDialog;
import android.widget.SimpleCursorAdapter;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;

public class EMIUserProfileActivity extends AppCompatActivity {

    /**
     * Created in onCreate and only handed to AppHelper.finishWithAd on a back press.
     */
    public AdManager adHelper;
    /**
     * Owned by the activity and bound to profileAdapter. It is closed at the start of the next
     * loadProfileData, not when the list stops using it.
     */
    public Cursor cursor;
    /**
     * Passed to formatAmount both to choose the format and as the prefix of every total shown.
     */
    public String currencySymbol;
    public LoanHistoryDatabase dbHelper;
    public String emiDate;
    public TextView emptyView;
    public ListView listView;
    public String pendingKey;
    public SharedPreferences prefs;
    public SimpleCursorAdapter profileAdapter;
    /**
     * Zero until the first onPause, so the first load starts at the top of the list.
     */
    public int scrollPosition;
    public TextView totalAmount;
    public TextView totalEmi;
    public TextView totalInterest;
    public TextView totalPayable;
    public TextView totalPrincipal;
    public TextView remainingBalance;
    /**
     * All four sums start at Double.MIN_VALUE, about 4.9E-324, rather than 0.0, and each non-empty
     * load resets them to it. Adding any real amount absorbs it: MIN_VALUE + 100.0 is exactly
     * 100.0.
     */
    public double totalLoan = Double.MIN_VALUE;
    public double totalEmiSum = Double.MIN_VALUE;
    public double totalInterestSum = Double.MIN_VALUE;
    public double totalPrincipalSum = Double.MIN_VALUE;

    public EMIUserProfileActivity() {
        currencySymbol = "\u20B9"; // rupee sign
    }

    /**
     * Only "$" (in any case) selects "us" and the dollar sign; any other symbol selects "in" and
     * the rupee sign.
     */
    public static String formatAmount(String symbol, double amount) {
        String displaySymbol;
        String localeTag;
        if (symbol.equalsIgnoreCase("$")) {
            localeTag = "us";
            displaySymbol = "$";
        } else {
            localeTag = "in";
            displaySymbol = "\u20B9"; // rupee sign
        }

        NumberFormat.getCurrencyInstance(new Locale("en", localeTag));
        // The amount's sign is dropped and it is rounded to a whole number before formatting. For
        // example, -1234.6 becomes "1235", which is passed with the display symbol to
        // CurrencyFormatter.format; the result then gets the caller's symbol in front.
        String formatted = CurrencyFormatter.format(String.valueOf(Math.round(Math.abs(amount))), displaySymbol);
        formatted = symbol + formatted;
        // The comparison threshold is Double.MIN_VALUE, the smallest positive double
        // (about 4.9E-324). Amounts at or above it are returned without a "-" prefix.
        if (amount >= Double.MIN_VALUE) {
            return formatted;
        } else {
            // Amounts below Double.MIN_VALUE reach this branch, which covers all negatives and
            // also 0.0.
            formatted = "-" + formatted;
            return formatted;
        }
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_delete);
        builder.setTitle("Confirm");
        builder.setMessage("Are you sure want to delete this profile?");
        // Yes button
        HistoryClearListener yesListener = new HistoryClearListener(this, 2);
        builder.setPositiveButton("Yes", yesListener);
        // No button
        builder.setNegativeButton("No", null);
        builder.create().show();
        return super.onContextItemSelected(item);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The layout must be set before the view lookups below.
        setContentView(R.layout.activity_emi_user_profile);
        super.onCreate(bundle);
        adHelper = new AdManager();
        totalAmount = this.findViewById(R.id.tv_total_loan);
        totalEmi = this.findViewById(R.id.tv_total_emi);
        totalInterest = this.findViewById(R.id.tv_interest_paid);
        totalPrincipal = this.findViewById(R.id.tv_principal_paid);
        totalPayable = this.findViewById(R.id.tv_total_payable);
        remainingBalance = this.findViewById(R.id.tv_remaining_balance);
        emptyView = this.findViewById(R.id.profile_empty);
        listView = this.findViewById(R.id.profile_list);

        this.findViewById(R.id.iv_back).setOnClickListener(new ProfileClickListener(this, 0));

        // "Currency" is read only if the key exists. "rupee" keeps the rupee sign, "doller"
        // switches to "$", and any other value leaves the constructor's rupee sign in place. It is
        // read only here, so a later change is not picked up on resume.
        prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        if (prefs.contains("Currency")) {
            String currency = prefs.getString("Currency", "");
            if (currency.equalsIgnoreCase("rupee")) {
                currencySymbol = "\u20B9"; // rupee sign
            } else if (currency.equalsIgnoreCase("doller")) {
                currencySymbol = "$";
            }
        }

        // Uses the same listener class as the back icon, with code 1 instead of 0.
        this.findViewById(R.id.iv_add_loan).setOnClickListener(new ProfileClickListener(this, 1));

    }

    /**
     * Rebuilds the cursor, adapter, totals and list listeners from the database; onResume calls it
     * each time.
     */
    public final void loadProfileData() {
        // A new helper is created on every resume, after the earlier one and its cursor are
        // closed; onDestroy closes the last one.
        if (this.cursor != null) this.cursor.close();
        if (this.dbHelper != null) this.dbHelper.closeDatabase();
        this.dbHelper = new LoanHistoryDatabase(this, 1);
        // SimpleCursorAdapter needs an "_id" column in the cursor, which is why "_id" is also the
        // first mapped column.
        cursor = this.dbHelper.getAllData();
        // Columns pair with view ids by position, for example "Loanname" with tv_profile_name.
        String[] fromColumns = new String[]{"_id", "Loanname", "Emi", "Amount", "Loanacno", "CurrencyType"};
        int[] viewIds = new int[]{R.id.userid, R.id.tv_profile_name, R.id.tv_profile_emi, R.id.tv_profile_amount, R.id.tv_profile_account, R.id.tv_profile_currency};
        profileAdapter = new SimpleCursorAdapter(this.getApplicationContext(), R.layout.item_profile, this.cursor, fromColumns, viewIds);
        // The sums are reset only when rows exist; an empty table skips to the branch that shows
        // Double.MIN_VALUE directly.
        if (cursor.getCount() != 0) {
            totalLoan = Double.MIN_VALUE;
            totalEmiSum = Double.MIN_VALUE;
            totalInterestSum = Double.MIN_VALUE;
            totalPrincipalSum = Double.MIN_VALUE;
            // The count is non-zero here, so moveToFirst lands on a row before the do-while body
            // runs.
            cursor.moveToFirst();

            do {
                Cursor row = cursor;
                int columnIndex = row.getColumnIndex("Emidate");
                if (columnIndex >= 0) {
                    // Kept in a field, so a row without the "Emidate" column reuses the previous
                    // row's date, and the first row would leave it null.
                    emiDate = row.getString(columnIndex);
                }


                row = cursor;
                columnIndex = row.getColumnIndex("Emi");
                double emiAmount = 0.0D;
                if (columnIndex >= 0) {
                    // A non-numeric value left after AppHelper.stripNonNumeric throws NumberFormatException and aborts
                    // the whole reload.
                    emiAmount = Double.parseDouble(AppHelper.stripNonNumeric(row.getString(columnIndex)));
                }

                row = cursor;
                columnIndex = row.getColumnIndex("Interest");
                double interestRate = 0.0D;
                if (columnIndex >= 0) {
                    // Treated as a yearly percentage, which is divided by 1200 below.
                    interestRate = Double.parseDouble(AppHelper.stripNonNumeric(row.getString(columnIndex)));
                }

                row = cursor;
                columnIndex = row.getColumnIndex("Amount");
                double amountDouble = 0.0D;
                if (columnIndex >= 0) {
                    amountDouble = Double.parseDouble(AppHelper.stripNonNumeric(row.getString(columnIndex)));
                }

                row = cursor;
                columnIndex = row.getColumnIndex("Tenure");
                double tenureMonths = 0.0D;
                if (columnIndex >= 0) {
                    tenureMonths = Double.parseDouble(AppHelper.stripNonNumeric(row.getString(columnIndex)));
                }

                // stored as day/month/year, Date expects month/day/year
                String[] dateParts = emiDate.split("/");
                // For example, "15/03/2022" becomes "03/15/2022". A value with fewer than two
                // slashes yields under three parts and throws ArrayIndexOutOfBoundsException.
                String dateText = dateParts[1] + "/" + dateParts[0] + "/" + dateParts[2];
                Date startDate = new Date(dateText);
                Calendar startCal = new GregorianCalendar();
                startCal.setTime(startDate);

                Calendar currentCal = new GregorianCalendar();
                currentCal.setTime(new Date());

                // Only the year and the month count; the day of month is ignored.
                // For example, a start of March 2022 with a current date of January 2024 gives
                // (2024-2022)*12 + (0-2) = 22 months.
                int currentValue = currentCal.get(Calendar.YEAR);
                int startValue = startCal.get(Calendar.YEAR);
                byte monthsPerYear = 12;
                int months = (currentValue - startValue) * monthsPerYear;
                currentValue = currentCal.get(Calendar.MONTH);
                startValue = startCal.get(Calendar.MONTH);
                double elapsedMonths = (double)(months + (currentValue - startValue));

                // 1200 is 12 months times 100, which turns a yearly percentage into a monthly
                // fraction: 12 gives 0.01.
                double percentDivisor = 1200.0D;
                double monthlyRate = interestRate / percentDivisor;
                // EMI and amount are added once per loan before the loop, so a loan whose start is
                // in the future still counts in these two totals.
                totalEmiSum += emiAmount;
                totalLoan += amountDouble;
                int i = 0;

                // The loop runs elapsedMonths + 1 times, counting the current month. A start date
                // in the future gives a negative count and no iterations. Each pass splits one EMI
                // into interest on the running balance and principal, then reduces the balance.
                // It stops at the tenure, so a loan past its last EMI counts each EMI once.
                for (; (double)i <= elapsedMonths && (double)i < tenureMonths; ++i) {
                    // Example: amount 100000, rate 12, EMI 2000. The first pass gives interest
                    // 1000 and principal 1000, leaving a balance of 99000; the next pass gives
                    // interest 990. The interest is rounded to whole units.
                    double interest = monthlyRate * amountDouble;
                    interest = Math.round(interest * 100.0D / 100.0D);
                    totalInterestSum += interest;
                    double principal = emiAmount - interest;
                    totalPrincipalSum += principal;
                    // Only the local copy shrinks; totalLoan already holds the original amount.
                    amountDouble -= principal;
                }

                listView.setAdapter(profileAdapter);
            } while (this.cursor.moveToNext());
        }

        // With no rows, the list is hidden and detached, the empty view is shown, and all six
        // labels get Double.MIN_VALUE, which formatAmount shows without a "-".
        if (cursor.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            listView.setAdapter(null);
            TextView label = totalAmount;
            totalAmount.setText(formatAmount(currencySymbol, Double.MIN_VALUE));
            label = totalEmi;
            label.setText(formatAmount(currencySymbol, Double.MIN_VALUE));
            label = totalInterest;
            label.setText(formatAmount(currencySymbol, Double.MIN_VALUE));
            label = totalPrincipal;
            label.setText(formatAmount(currencySymbol, Double.MIN_VALUE));
            label = totalPayable;
            label.setText(formatAmount(currencySymbol, Double.MIN_VALUE));
            label = remainingBalance;
            label.setText(formatAmount(currencySymbol, Double.MIN_VALUE));
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            totalAmount.setText(formatAmount(currencySymbol, totalLoan));//Total Loan Amount
            totalEmi.setText(formatAmount(currencySymbol, totalEmiSum));//Total Emi Amount
            totalInterest.setText(formatAmount(currencySymbol, totalInterestSum));//Total Interest Amount
            totalPrincipal.setText(formatAmount(currencySymbol, totalPrincipalSum));//Total Priciple Amount
            // Payable is the principal plus interest paid so far. Continuing the example after one
            // month: 1000 + 1000 gives 2000.
            totalPayable.setText(formatAmount(currencySymbol, this.totalPrincipalSum + this.totalInterestSum));// Total Payabble
            // Loan total minus principal paid so far: 100000 - 1000 gives 99000 in the same
            // example.
            remainingBalance.setText(formatAmount(currencySymbol, totalLoan - totalPrincipalSum));// Total acutual remaining balance
        }

        // Restores the first visible row saved in onPause, or the top of the list on the first
        // load.
        listView.setSelectionFromTop(scrollPosition, 0);
        // Registering the list lets a long press reach onCreateContextMenu, which adds the delete
        // entry.
        registerForContextMenu(listView);
        listView.setOnItemClickListener(new MultiItemClickListener(this, 0));
        listView.setOnItemLongClickListener(new ProfileLongClickListener(this));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        AppHelper.finishWithAd(this, adHelper);
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The cast only checks that the menu came from an adapter view. For other menu info it
        // throws ClassCastException, which is caught, and the delete entry is not added.
        super.onCreateContextMenu(menu, v, menuInfo);

        try {
            AdapterView.AdapterContextMenuInfo adapterInfo = (AdapterView.AdapterContextMenuInfo)menuInfo;
            menu.add("Delete profile ");
        } catch (ClassCastException e) {
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes the helper from the most recent load; earlier helpers were already closed by
        // loadProfileData.
        LoanHistoryDatabase helper = this.dbHelper;
        if (helper != null) {
            helper.closeDatabase();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The first visible row is saved, and it is passed as-is to setSelectionFromTop on the
        // next resume.
        scrollPosition = listView.getFirstVisiblePosition();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume reloads from the database, so the list and totals reflect any changes made
        // while the activity was paused.
        loadProfileData();
    }
}
