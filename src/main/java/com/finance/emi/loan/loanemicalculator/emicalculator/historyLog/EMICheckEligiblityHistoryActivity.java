/*
 * Shows saved eligibility checks as a list read straight from a database query through a cursor
 * adapter, and hands item taps and the delete and back icons to listener objects that each receive
 * this activity. onCreate opens the database, runs the query and binds the result. onDestroy
 * closes the cursor first and then the database, so both stay open for as long as the screen
 * exists.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.historyLog;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import app.util.AppHelper;

import androidx.appcompat.app.AppCompatActivity;

import app.database.LoanHistoryDatabase;

import app.emi.listeners.MultiItemClickListener;

import app.ads.AdManager;

import clicks.CalculateHistoryHolder;

import android.widget.SimpleCursorAdapter;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;
public class EMICheckEligiblityHistoryActivity extends AppCompatActivity {
    /**
     * Opened in onCreate and kept until onDestroy, because the adapter's cursor keeps reading
     * through it while the list is on screen.
     */
    public LoanHistoryDatabase dbHelper;
    public ListView historyList;
    public AdManager adHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_emi_check_eligibility_history);
        super.onCreate(savedInstanceState);
        historyList = findViewById(R.id.eligibility_history_list);
        adHelper = new AdManager();
        dbHelper = new LoanHistoryDatabase(this, 0);
        // These views pair by position with the column names on the next line: _id fills the id
        // view, Salary fills tv_history_salary, and so on, so both arrays must keep the same
        // length and order.
        int[] to = new int[]{R.id.v29_historyIdTextView, R.id.tv_history_salary, R.id.tv_history_new_emi, R.id.tv_history_minimum};
        // HistoryID is renamed to _id because cursor adapters need a column with that name, and
        // the rows come out with the largest HistoryID first.
        historyList.setAdapter(new SimpleCursorAdapter(getApplicationContext(), R.layout.item_eligibility_history, dbHelper.database.rawQuery("Select HistoryID as _id, * from MST_CheckEligiblity_History ORDER BY HistoryID DESC", null), new String[]{"_id", "Salary", "NewPossibleEmi", "Minimum"}, to));
        historyList.setOnItemClickListener(new MultiItemClickListener(this, 1));
        findViewById(R.id.iv_delete).setOnClickListener(new CalculateHistoryHolder(this, 0));
        findViewById(R.id.iv_back).setOnClickListener(new CalculateHistoryHolder(this, 1));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Default back handling runs first, and then the activity and its AdManager are handed to
        // the shared helper.
        AppHelper.finishWithAd(this, this.adHelper);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The list's cursor and the database behind it are released with the screen.
        ((SimpleCursorAdapter) historyList.getAdapter()).getCursor().close();
        dbHelper.close();
    }
}
