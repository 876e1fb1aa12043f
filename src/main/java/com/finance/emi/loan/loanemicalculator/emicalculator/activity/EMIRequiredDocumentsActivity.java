/*
 * Shows the documents a loan needs, for salaried and for self-employed applicants, as two
 * swipeable tabs linked to a TabLayout. The share and back buttons are handled by
 * ShareDocumentsClickListener with codes 0 and 1.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;
import app.util.AppHelper;

import app.ads.AdManager;
import androidx.appcompat.app.AppCompatActivity;
import app.emi.tabs.BusinessDocFragment;
import app.emi.tabs.SalariedDocFragment;
import app.emi.listeners.FragmentPagerStateAdapter;
import app.emi.listeners.ShareDocumentsClickListener;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.google.android.material.tabs.TabLayout;

public class EMIRequiredDocumentsActivity extends AppCompatActivity {
    public AdManager adManager;
    public ViewPager documentsPager;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_required_documents);
        super.onCreate(savedInstanceState);
        this.documentsPager = findViewById(R.id.doc_tab_viewPager);
        this.adManager = new AdManager();
        FragmentPagerStateAdapter adapter = new FragmentPagerStateAdapter(getSupportFragmentManager());
        // Fragments are added in tab order: Salaried first, then Self Employed.
        adapter.addFragment(new SalariedDocFragment(), "Salaried");
        adapter.addFragment(new BusinessDocFragment(), "Self Employed\n(Business)");
        this.documentsPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.doc_tabLayout)).setupWithViewPager(this.documentsPager);
        findViewById(R.id.doc_share).setOnClickListener(new ShareDocumentsClickListener(this, 0));
        findViewById(R.id.img_back).setOnClickListener(new ShareDocumentsClickListener(this, 1));
    }
    @Override
    public final void onBackPressed() {
        // The default back handling runs before AppHelper.finishWithAd receives this screen's ad
        // manager.
        super.onBackPressed();
        AppHelper.finishWithAd(this, this.adManager);
    }
}
