/*
 * Covers Home's FAQ and documents tiles, its popup menu, the EMI-per-lakh screen, and how the
 * splash and AppHelper handle ad settings kept in shared preferences. Preferences are seeded
 * through AppHelper.getPrefsEditor with commit, which writes synchronously, so the code under test
 * reads the new values at once.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.jobs;

import static com.finance.emi.loan.loanemicalculator.emicalculator.jobs.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;

import app.util.AppHelper;

import app.ads.AdManager;
import app.emi.listeners.AdConfigResponseHandler;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIHomeActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMISplashActivity;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** FAQ, documents, Home's menu, EMI per lakh, and the splash's remote ad configuration. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensAndAdConfigTest {

    @Test
    public void faqQuestionExpandsToItsAnswer() {
        Activity faq = Ui.tile(R.id.btn_faq).get();
        ExpandableListView list = faq.findViewById(R.id.faq_list_elv);
        // The group view is built fresh from the adapter only to pass as the clicked view.
        // Position 0 is what makes the list expand its first group.
        list.performItemClick(list.getExpandableListAdapter().getGroupView(0, false, null, list), 0, 0);
        assertTrue(list.isGroupExpanded(0));
        String answer = String.valueOf(list.getExpandableListAdapter().getChild(0, 0));
        // A length above 20 only checks that the answer is real text and not an empty or
        // placeholder child.
        assertTrue(answer, answer.length() > 20);
    }

    @Test
    public void documentsShareTheSecondTabsList() {
        Activity documents = Ui.tile(R.id.btn_document).get();
        ((com.google.android.material.tabs.TabLayout) documents.findViewById(R.id.doc_tabLayout)).getTabAt(1).select();
        // idle lets the work posted by the tab change run before sharing, so the share text comes
        // from the second tab's list.
        idle();
        press(documents.getWindow().getDecorView(), R.id.doc_share);
        String shared = shadowOf(documents).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("Documents Required for Self"));
    }

    @Test
    public void homeMenuPrivacyOfflineAndRateUs() {
        EMIHomeActivity home = home().get();
        press(home.getWindow().getDecorView(), R.id.iv_privacy);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Robolectric does not show the popup, so the menu's own listener is called with each
        // item. The privacy item is expected to toast the no-internet message rather than start
        // anything.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_privacy));
        assertEquals("No Internet..!", ShadowToast.getTextOfLatestToast());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_rate));
        Intent rate = shadowOf(home).getNextStartedActivity();
        // Rate us starts a view intent on a market: URI carrying the app's own package name.
        assertEquals("market://details?id=" + home.getPackageName(), rate.getDataString());
    }

    @Test
    public void emiPerLakhGivesTheEmiAndChecksTheTenure() {
        Activity screen = Ui.tile(R.id.btn_emi_per_lac).get();
        View form = screen.getWindow().getDecorView();
        // Here per_lakh_amount takes the rate and the field with id interestRate takes the tenure
        // in months. Without a tenure the error lands on that field. 1,00,000 at 8.5% for 240
        // months: (1+r)^240 ≈ 5.4413, so EMI ≈ 708.33·5.4413/4.4413 ≈ 867.8, shown as 868.
        type(form, R.id.per_lakh_amount, "8.5");
        press(form, R.id.button1);
        assertEquals("Enter Tenure", ((EditText) form.findViewById(R.id.interestRate)).getError().toString());
        type(form, R.id.interestRate, "240");
        press(form, R.id.button1);
        assertEquals("₹ 868", text(form, R.id.titleText));
    }

    @Test
    public void aReplyWithAnEmptyClickCountIsStoredThenHomeOpens() {
        EMISplashActivity splash = Robolectric.buildActivity(EMISplashActivity.class).setup().get();
        String reply = "app-id@@@@@@@@@@@@@@@@@@@@";
        // A limit of −1 keeps trailing empty strings. Without it the 20 empty fields would be
        // dropped and split would return one element.
        assertEquals(21, reply.split("@", -1).length);
        AppHelper.getPrefsEditor().putInt("ClickCount", 7).commit();
        // onSuccess is fed the reply directly with status 200 and no headers. The first field is
        // stored as AAppId, and the empty click-count field is expected to reset ClickCount from
        // the seeded 7 to 3.
        new AdConfigResponseHandler(splash).onSuccess(200, null, reply.getBytes(StandardCharsets.UTF_8));
        assertEquals("app-id", AppHelper.getPrefs().getString("AAppId", ""));
        assertEquals(3, AppHelper.getPrefs().getInt("ClickCount", 0));
        // Advances the main looper's clock by 3 seconds so the splash's delayed start of Home
        // runs.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(EMIHomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAdAdxSettingAlternatesWithAnInterstitial() {
        EMIHomeActivity home = home().get();
        AppHelper.getPrefsEditor().putString("AllFull", "ad-adx").putString("AppUrl", "http://localhost/").commit();
        AppHelper.showFullAd(home, new AdManager());
        assertEquals(false, AppHelper.getPrefs().getBoolean("AllFullAds", true));
        AppHelper.showFullAd(home, new AdManager());
        assertEquals(true, AppHelper.getPrefs().getBoolean("AllFullAds", false));
    }
}
