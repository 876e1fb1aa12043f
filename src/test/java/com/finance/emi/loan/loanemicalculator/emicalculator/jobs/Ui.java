package com.finance.emi.loan.loanemicalculator.emicalculator.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIHomeActivity;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Test helper: reaches screens the way a user does (Home's tiles, buttons, list rows) and reads them. */
final class Ui {
    private Ui() {
    }

    static ActivityController<EMIHomeActivity> home() {
        return Robolectric.buildActivity(EMIHomeActivity.class).setup();
    }

    /** Presses the view, then starts the activity it asked for with that Intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Activity from, View button) {
        button.performClick();
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
            idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> ActivityController<T> tile(int tileId) {
        EMIHomeActivity home = home().get();
        return open(home, home.findViewById(tileId));
    }

    static void tab(Activity main, int index) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(index).select();
        idle();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void press(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void tapRow(AdapterView<?> list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        idle();
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
