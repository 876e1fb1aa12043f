/*
 * Checks the splash screen. Setup alone resets a stored "TotalClickCount" of 1000 to 0 but keeps
 * 999, so the reset threshold lies between them. Home must not start by 1,900 ms and must have
 * started, with the splash finishing, by 2,100 ms.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.util.AppHelper;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIHomeActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMISplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensHomeAfterItsDelayAndResetsALargeClickCount() {
        AppHelper.getPrefsEditor().putInt("TotalClickCount", 1000).commit();
        ActivityController<EMISplashActivity> splash = Robolectric.buildActivity(EMISplashActivity.class).setup();
        // The reset happens during setup, before any looper time passes.
        assertEquals(0, AppHelper.getPrefs().getInt("TotalClickCount", -1));

        ShadowLooper.idleMainLooper(Duration.ofMillis(1900).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
        // 1,900 + 200 = 2,100 ms in all, the first point where home must be started.
        ShadowLooper.idleMainLooper(Duration.ofMillis(200).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(EMIHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, splash.get().isFinishing());
        // Building home from the very intent the splash sent checks that it opens.
        Robolectric.buildActivity(EMIHomeActivity.class, next).setup();
    }

    @Test
    public void aSmallClickCountIsKept() {
        // 999 is one below the count that gets reset.
        AppHelper.getPrefsEditor().putInt("TotalClickCount", 999).commit();
        Robolectric.buildActivity(EMISplashActivity.class).setup();
        assertEquals(999, AppHelper.getPrefs().getInt("TotalClickCount", -1));
    }
}
