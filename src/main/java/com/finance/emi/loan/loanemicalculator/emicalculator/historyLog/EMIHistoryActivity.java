/*
 * Lists saved EMI calculations. onCreate loads the rows for the "Emi" key from the history
 * database into an ItemAdapter, then attaches the item-tap, back and delete listeners, each of
 * which gets this activity. The back key runs the default handling and then passes through the
 * shared helper along with the AdManager.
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

import app.ads.AdManager;

import clicks.EligibilityHistoryHolder;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;

public class EMIHistoryActivity extends AppCompatActivity {
    public LoanHistoryDatabase dbHelper;
    public ListView historyList;
    /**
     * The key given to getHistoryList to choose which kind of rows to load; the sibling screens
     * pass "Interest", "LoanAmount" and "Tenure" in the same call.
     */
    public final String emiType = "Emi";
    public AdManager adHelper;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        AppHelper.finishWithAd(this, this.adHelper);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_emi_history);
        super.onCreate(savedInstanceState);
        this.dbHelper = new LoanHistoryDatabase(this, 2);
        this.adHelper = new AdManager();
        this.historyList = findViewById(R.id.emi_history_list);
        this.historyList.setAdapter(new ItemAdapter(this, this.dbHelper.getHistoryList(this.emiType), 0));
        // Each history screen in this package passes a different number, 1 to 6, to the shared
        // item listener; this one passes 2.
        this.historyList.setOnItemClickListener(new MultiItemClickListener(this, 2));
        // One holder class is built twice and told apart only by its number: 0 for the back icon
        // and 1 for delete.
        findViewById(R.id.iv_back).setOnClickListener(new EligibilityHistoryHolder(this, 0));
        findViewById(R.id.iv_delete).setOnClickListener(new EligibilityHistoryHolder(this, 1));
    }
}
