/*
 * Lists saved tenure calculations. onCreate opens the history database, loads the rows for the
 * "Tenure" key into an ItemAdapter, and wires item taps and the delete and back icons to listeners
 * that receive this activity. The back key runs the default handling and then passes through the
 * shared helper together with this screen's AdManager.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.historyLog;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import app.util.AppHelper;

import androidx.appcompat.app.AppCompatActivity;

import app.database.LoanHistoryDatabase;

import app.emi.listeners.MultiItemClickListener;

import app.adapter.ItemAdapter;

import app.emi.tabs.TenureCalculatorFragment;

import app.ads.AdManager;

import clicks.TenureClickListener;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;

public class EMITenureHistoryActivity extends AppCompatActivity {
    public LoanHistoryDatabase dbHelper;
    public ListView historyList;
    /**
     * The key that selects tenure rows from the shared history store.
     */
    public final String historyType = "Tenure";
    public AdManager adHelper;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The AdManager comes from onCreate, so back relies on that having run.
        AppHelper.finishWithAd(this, this.adHelper);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_emi_tenure_history);
        super.onCreate(savedInstanceState);
        new TenureCalculatorFragment();
        this.dbHelper = new LoanHistoryDatabase(this, 2);
        this.adHelper = new AdManager();
        this.historyList = findViewById(R.id.tenure_history_list);
        this.historyList.setAdapter(new ItemAdapter(this, this.dbHelper.getHistoryList(this.historyType), 0));
        // 6 is the last of the six numbers the history screens give the shared item listener.
        this.historyList.setOnItemClickListener(new MultiItemClickListener(this, 6));
        // 0 goes to delete and 1 to back, as in the interest and comparison screens.
        findViewById(R.id.iv_delete).setOnClickListener(new TenureClickListener(this, 0));
        findViewById(R.id.iv_back).setOnClickListener(new TenureClickListener(this, 1));
    }
}
