package com.finance.emi.loan.loanemicalculator.emicalculator.historyLog;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.database.LoanHistoryDatabase;

import app.emi.listeners.MultiItemClickListener;

import app.adapter.ItemAdapter;

import clicks.InterestHistoryHolder;

public class EMIInterestRateHistoryActivity extends AppCompatActivity {
    public LoanHistoryDatabase dbHelper;
    public ListView historyList;
    public final String historyType = "Interest";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(2131492940);
        super.onCreate(savedInstanceState);
        this.dbHelper = new LoanHistoryDatabase(this, 2);
        this.historyList = (ListView) findViewById(2131296742);
        // Only rows whose history type is "Interest" are listed; the string must match the stored
        // value.
        this.historyList.setAdapter(new ItemAdapter(this, this.dbHelper.getHistoryList(this.historyType), 0));
        // The 3 picks this screen's branch in the shared listener.
        this.historyList.setOnItemClickListener(new MultiItemClickListener(this, 3));
        ((ImageView) findViewById(2131296435)).setOnClickListener(new InterestHistoryHolder(this, 0));
        ((ImageView) findViewById(2131296416)).setOnClickListener(new InterestHistoryHolder(this, 1));
    }
}
