package com.finance.emi.loan.loanemicalculator.emicalculator.historyLog;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.work.AppHelper;

import androidx.appcompat.app.AppCompatActivity;

import app.database.LoanHistoryDatabase;

import app.emi.listeners.MultiItemClickListener;

import app.ads.AdManager;

import clicks.CalculateHistoryHolder;

import android.widget.SimpleCursorAdapter;
public class EMICheckEligiblityHistoryActivity extends AppCompatActivity {
    public LoanHistoryDatabase dbHelper;
    public ListView historyList;
    public AdManager adHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(2131492922);
        super.onCreate(savedInstanceState);
        historyList = (ListView) findViewById(2131296787);
        adHelper = new AdManager();
        dbHelper = new LoanHistoryDatabase(this, 0);
        // The order must match the column-name array below; swapping an entry shows that column in
        // the wrong view.
        int[] to = new int[]{2131296639, 2131296643, 2131296642, 2131296641};
        // CursorAdapter needs a column named "_id", so HistoryID is aliased to it. The four "from"
        // columns bind by position to the four view ids in "to". Descending HistoryID lists the
        // newest entry first.
        historyList.setAdapter(new SimpleCursorAdapter(getApplicationContext(), 2131492945, dbHelper.database.rawQuery("Select HistoryID as _id, * from MST_CheckEligiblity_History ORDER BY HistoryID DESC", null), new String[]{"_id", "Salary", "NewPossibleEmi", "Minimum"}, to));
        // The 1 tells the shared listener which history screen it serves; each history activity
        // passes its own value.
        historyList.setOnItemClickListener(new MultiItemClickListener(this, 1));
        ((ImageView) findViewById(2131296435)).setOnClickListener(new CalculateHistoryHolder(this, 0));
        ((ImageView) findViewById(2131296416)).setOnClickListener(new CalculateHistoryHolder(this, 1));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // This runs after the superclass back handling and is handed the adHelper built in
        // onCreate.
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
