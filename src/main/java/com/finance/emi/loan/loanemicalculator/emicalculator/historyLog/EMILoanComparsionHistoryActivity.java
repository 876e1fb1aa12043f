package com.finance.emi.loan.loanemicalculator.emicalculator.historyLog;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.database.ComparisonDatabase;

import app.emi.listeners.MultiItemClickListener;

import clicks.ComparisonClickListener;

public class EMILoanComparsionHistoryActivity extends AppCompatActivity {
    public String[] columnNames;
    public int[] columnIds;
    public ComparisonDatabase dbHelper;
    public ListView historyList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(2131492955);
        super.onCreate(savedInstanceState);
        this.dbHelper = new ComparisonDatabase(this);
        this.historyList = (ListView) findViewById(2131296797);
        this.columnNames = new String[]{"_id", "Amount1", "Amount2", "Interest1", "Interest2", "Tenure1", "Tenure2"};
        // Seven ids pair by position with the seven names in columnNames, so both arrays must stay
        // the same length and order.
        this.columnIds = new int[]{2131296261, 2131296781, 2131296782, 2131296783, 2131296784, 2131296785, 2131296786};
        // LogComparisonLoan_ID is aliased to "_id" because CursorAdapter requires that column.
        // Only the first seven columns are bound to views. The flag 0 asks for no automatic
        // requery, and descending order shows the newest comparison first.
        this.historyList.setAdapter(new SimpleCursorAdapter(getApplicationContext(), 2131492951, this.dbHelper.getReadableDatabase().rawQuery("Select LogComparisonLoan_ID as _id,Amount1,Amount2,Interest1,Interest2,Tenure1,Tenure2,CurrencyType,EmiType1,EmiType2 from MST_ComparsionLoan ORDER BY LogComparisonLoan_ID Desc", null), this.columnNames, this.columnIds, 0));
        // The 5 picks this screen's branch in the shared listener.
        this.historyList.setOnItemClickListener(new MultiItemClickListener(this, 5));
        ((ImageView) findViewById(2131296435)).setOnClickListener(new ComparisonClickListener(this, 0));
        ((ImageView) findViewById(2131296416)).setOnClickListener(new ComparisonClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The list's cursor and the database behind it are released with the screen.
        ((SimpleCursorAdapter) historyList.getAdapter()).getCursor().close();
        dbHelper.close();
    }
}
