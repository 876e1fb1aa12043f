/*
 * Lists saved interest-rate calculations by loading the rows for the "Interest" key into an
 * ItemAdapter and wiring item taps and the delete and back icons to listeners that receive this
 * activity. This screen has no AdManager and does not override onBackPressed, so the back key
 * keeps the default activity behaviour.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.historyLog;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.database.LoanHistoryDatabase;

import app.emi.listeners.MultiItemClickListener;

import app.adapter.ItemAdapter;

import clicks.InterestHistoryHolder;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;

public class EMIInterestRateHistoryActivity extends AppCompatActivity {
    public LoanHistoryDatabase dbHelper;
    public ListView historyList;
    public final String historyType = "Interest";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_emi_interest_rate_history);
        super.onCreate(savedInstanceState);
        this.dbHelper = new LoanHistoryDatabase(this, 2);
        this.historyList = findViewById(R.id.interest_history_list);
        // getHistoryList is called only once, here in onCreate.
        this.historyList.setAdapter(new ItemAdapter(this, this.dbHelper.getHistoryList(this.historyType), 0));
        this.historyList.setOnItemClickListener(new MultiItemClickListener(this, 3));
        // Here 0 goes to delete and 1 to back, the reverse of the EMI history screen's numbering.
        findViewById(R.id.iv_delete).setOnClickListener(new InterestHistoryHolder(this, 0));
        findViewById(R.id.iv_back).setOnClickListener(new InterestHistoryHolder(this, 1));
    }
}
