/*
 * Lists saved calculation records: onCreate loads them once with DatabaseHelper.getHistory, hands
 * the list to HistoryAdapter and shows it in a vertical RecyclerView. The two header images share
 * PrePaymentHistoryClickListener and are told apart by the integers 0 and 1. A back press hands
 * the activity and its AdManager to AppHelper.finishWithAd.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.PrePaymentROISection;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.util.AppHelper;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;

import androidx.appcompat.app.AppCompatActivity;

import app.database.DatabaseHelper;

import emi.ui.PrePaymentHistoryClickListener;
import emi.ui.HistoryAdapter;

import java.util.ArrayList;

import app.ads.AdManager;

import androidx.recyclerview.widget.DefaultItemAnimator;
public class EMIPrePaymentHistoryActivity extends AppCompatActivity {
    /**
     * The same list object goes to historyAdapter, so changes to it reach the screen only after
     * the adapter is notified.
     */
    public ArrayList recordList;
    public HistoryAdapter historyAdapter;
    public RecyclerView recyclerView;
    public DatabaseHelper database;
    public AdManager adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // As on the calculate screen, the layout is set before super.onCreate.
        setContentView(R.layout.activity_emi_pre_payment_history);
        super.onCreate(savedInstanceState);
        
        this.recyclerView = findViewById(R.id.historyList);
        DatabaseHelper databaseHelper = new DatabaseHelper(this, 1);
        adManager = new AdManager();
        database = databaseHelper;
        // Read once here, so records saved later appear only when the activity is created again.
        ArrayList recordList = databaseHelper.getHistory();
        this.recordList = recordList;
        HistoryAdapter historyAdapter = new HistoryAdapter(this, recordList);
        this.historyAdapter = historyAdapter;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(historyAdapter);
        this.findViewById(R.id.backimg).setOnClickListener(new PrePaymentHistoryClickListener(this, 0));
        this.findViewById(R.id.backimg22).setOnClickListener(new PrePaymentHistoryClickListener(this, 1));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        AppHelper.finishWithAd(this, adManager);
    }
}
