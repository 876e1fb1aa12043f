/*
 * Lists saved loan-amount calculations. onCreate opens the history database, loads the rows for
 * the "LoanAmount" key into an ItemAdapter, and attaches item-tap, back and delete listeners built
 * around this activity. The back key runs the default handling and then the shared helper with
 * this screen's AdManager.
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

import clicks.LoanAmountClickListener;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;

public class EMILoanAmountHistory extends AppCompatActivity {
    public LoanHistoryDatabase dbHelper;
    public ListView historyList;
    /**
     * The key that selects loan-amount rows from the shared history store.
     */
    public final String historyType = "LoanAmount";
    public AdManager adHelper;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The AdManager created in onCreate is the one passed here, so back relies on onCreate
        // having run.
        AppHelper.finishWithAd(this, this.adHelper);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_emi_loan_amount_history);
        super.onCreate(savedInstanceState);
        this.dbHelper = new LoanHistoryDatabase(this, 2);
        this.adHelper = new AdManager();
        this.historyList = findViewById(R.id.loan_amount_history_list);
        this.historyList.setAdapter(new ItemAdapter(this, this.dbHelper.getHistoryList(this.historyType), 0));
        this.historyList.setOnItemClickListener(new MultiItemClickListener(this, 4));
        // 0 marks the back icon and 1 marks delete, the same numbering as the EMI history screen.
        findViewById(R.id.iv_back).setOnClickListener(new LoanAmountClickListener(this, 0));
        findViewById(R.id.iv_delete).setOnClickListener(new LoanAmountClickListener(this, 1));
    }
}
