/*
 * Lists saved advanced-EMI calculations. onCreate opens the history database and loads the rows
 * for this screen type into an ItemAdapter on the list. It then attaches an item listener and back
 * and share listeners, each given this activity and an integer code. Pressing back passes this
 * activity and its AdManager to AppHelper.finishWithAd.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.professional_emi_calc;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import app.util.AppHelper;

import androidx.appcompat.app.AppCompatActivity;

import app.database.LoanHistoryDatabase;

import app.emi.listeners.MultiItemClickListener;

import app.adapter.ItemAdapter;

import app.ads.AdManager;

import app.emi.ui.HistoryClickListener;

public class EMIProfessionalEmiHistoryActivity extends AppCompatActivity {
	public ListView historyList;
	public AdManager adManager;


	/**
	 * Same text that EMICalculateAdvanceEmiActivity writes as ScreenType and passes to
	 * getHistoryItem.
	 */
	public final String screenType="ActivityAdvanceEMI";

	public LoanHistoryDatabase historyDb;


	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		AppHelper.finishWithAd(EMIProfessionalEmiHistoryActivity.this,adManager);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ad_emi_history);
		super.onCreate(savedInstanceState);
		adManager = new AdManager();

		historyDb = new LoanHistoryDatabase(EMIProfessionalEmiHistoryActivity.this, 3);

		historyList = findViewById(R.id.emi_list);
		ItemAdapter itemAdapter=new ItemAdapter(EMIProfessionalEmiHistoryActivity.this, historyDb.getHistoryList(screenType), 5);
		historyList.setAdapter(itemAdapter);

		historyList.setOnItemClickListener(new MultiItemClickListener(EMIProfessionalEmiHistoryActivity.this, 7));

		ImageView backButton = findViewById(R.id.ivback);
		backButton.setOnClickListener(new HistoryClickListener(this,0));
		ImageView shareButton = findViewById(R.id.ivshare);

		shareButton.setOnClickListener(new HistoryClickListener(this,1));
	}
}
