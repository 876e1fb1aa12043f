/*
 * Shows past two-loan comparisons from their own database through a cursor adapter, so each row
 * shows an amount, interest and tenure for each loan side by side. onCreate fills the column and
 * view arrays, runs the query and binds the cursor, then adds the item-tap, delete and back
 * listeners. onDestroy closes the cursor and then the database.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.historyLog;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.database.ComparisonDatabase;

import app.emi.listeners.MultiItemClickListener;

import clicks.ComparisonClickListener;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;

public class EMILoanComparsionHistoryActivity extends AppCompatActivity {
    /**
     * Paired by position with columnIds: the seven names fill the seven views, with Amount1 going
     * into tv_amount1, Tenure2 into tv_tenure2, and so on.
     */
    public String[] columnNames;
    public int[] columnIds;
    public ComparisonDatabase dbHelper;
    public ListView historyList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_emi_loan_comparison_history);
        super.onCreate(savedInstanceState);
        // A separate comparison database, read through getReadableDatabase instead of the history
        // database the other screens use.
        this.dbHelper = new ComparisonDatabase(this);
        this.historyList = findViewById(R.id.comparison_history_list);
        this.columnNames = new String[]{"_id", "Amount1", "Amount2", "Interest1", "Interest2", "Tenure1", "Tenure2"};
        this.columnIds = new int[]{R.id.v21_historyIdTextView, R.id.tv_amount1, R.id.tv_amount2, R.id.tv_interest1, R.id.tv_interest2, R.id.tv_tenure1, R.id.tv_tenure2};
        // The query selects ten columns, but only the seven named ones are bound, so CurrencyType,
        // EmiType1 and EmiType2 stay in the cursor without a view; the flag 0 registers no content
        // observer, so the list does not refresh on its own when the table changes.
        this.historyList.setAdapter(new SimpleCursorAdapter(getApplicationContext(), R.layout.item_comparison_history, this.dbHelper.getReadableDatabase().rawQuery("Select LogComparisonLoan_ID as _id,Amount1,Amount2,Interest1,Interest2,Tenure1,Tenure2,CurrencyType,EmiType1,EmiType2 from MST_ComparsionLoan ORDER BY LogComparisonLoan_ID Desc", null), this.columnNames, this.columnIds, 0));
        // The number 5 sets this screen apart for the shared item listener.
        this.historyList.setOnItemClickListener(new MultiItemClickListener(this, 5));
        // 0 is the delete icon and 1 is back.
        findViewById(R.id.iv_delete).setOnClickListener(new ComparisonClickListener(this, 0));
        findViewById(R.id.iv_back).setOnClickListener(new ComparisonClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The list's cursor and the database behind it are released with the screen.
        ((SimpleCursorAdapter) historyList.getAdapter()).getCursor().close();
        dbHelper.close();
    }
}
