/*
 * Tabbed calculator screen: five fragments in a ViewPager, in the order Emi, Amount, Tenure, ROI,
 * Compare, with the tab bar bound to the pager. onCreate resets the shared companion state, makes
 * sure the app folder and its Schedule subfolder exist, and picks the starting tab from the
 * 1-based "Position" extra. onResume can switch tabs again based on AppHelper.historyActivityName.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.activity

import com.finance.emi.loan.loanemicalculator.emicalculator.databinding.MainBinding
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.util.AppHelper
import com.finance.emi.loan.loanemicalculator.emicalculator.R
import com.google.android.material.tabs.TabLayout
import androidx.appcompat.app.AppCompatActivity
import app.emi.listeners.FragmentPagerStateAdapter
import app.emi.listeners.MultiClickListener
import app.ads.AdManager
import app.emi.tabs.EmiCalculatorFragment
import app.emi.tabs.LoanAmountFragment
import app.emi.tabs.LoanCompareFragment
import app.emi.tabs.InterestRateFragment
import app.emi.tabs.TenureCalculatorFragment
import java.io.File

class EMI_MainActivity : AppCompatActivity() {

    lateinit var viewPager: ViewPager
    private lateinit var binding: MainBinding

    private lateinit var ad: AdManager

    /**
     * The superclass handling runs first, then AppHelper.finishWithAd is given the ad manager.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AppHelper.finishWithAd(this, ad)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ad = AdManager()

        // Companion fields are static and outlive each activity instance, so they are reset for
        // every new screen.
        currentTab = 0
        currentPosition = ""

        viewPager = binding.contentMain.mainViewpager

        // The order of addFragment calls sets page indices 0 to 4, which both the Position mapping
        // and onResume depend on.
        val adapter = FragmentPagerStateAdapter(supportFragmentManager)
        adapter.addFragment(EmiCalculatorFragment(), "Emi")
        adapter.addFragment(LoanAmountFragment(), "Amount")
        adapter.addFragment(TenureCalculatorFragment(), "Tenure")
        adapter.addFragment(InterestRateFragment(), "ROI")
        adapter.addFragment(LoanCompareFragment(), "Compare")

        viewPager.adapter = adapter
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(viewPager)

        // mkdirs also creates missing parents. Schedule uses mkdir, which works because its parent
        // is made first. Both return values are ignored.
        val dir = AppHelper.getAppFolderPath()
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val scheduleDir = File(dir, "Schedule")
        if (!scheduleDir.exists()) {
            scheduleDir.mkdir()
        }

        // "Position" is 1-based; anything missing or not a number opens no particular tab
        when (intent.getStringExtra("Position")?.toIntOrNull() ?: 0) {
            // For example, Position "3" selects item 2, the Tenure page. Values outside 1 to 5
            // leave the pager on its default first page.
            1 -> viewPager.currentItem = 0
            2 -> viewPager.currentItem = 1
            3 -> viewPager.currentItem = 2
            4 -> viewPager.currentItem = 3
            5 -> viewPager.currentItem = 4
        }

        binding.backButton.setOnClickListener(MultiClickListener(this, 0))
    }

    override fun onResume() {
        super.onResume()
        viewPager.refreshDrawableState()
        // For example, "TenureHistoryButtonClick" selects tab 2. Any other name, including null,
        // returns early and keeps the current page. The name is not cleared here, so the same
        // value selects the tab again on every resume.
        val tab = when (AppHelper.historyActivityName) {
            "EmiHistoryButtonClick" -> 0
            "LoanAmountHistoryButtonClick" -> 1
            "TenureHistoryButtonClick" -> 2
            "InterestLogButtonClick" -> 3
            "CompareLoanButtonClick" -> 4
            else -> return
        }
        viewPager.setCurrentItem(tab)
    }

    companion object {
        @JvmField
        var currentTab: Int = 0
        @JvmField
        var currentPosition: String = ""
    }
}
