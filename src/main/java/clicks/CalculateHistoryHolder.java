package clicks;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMICheckEligiblityHistoryActivity;

import emi.ui.HistoryClearListener;

/**
 * The two icons of the eligibility history: action 0 asks to clear all logs, the other goes back.
 */
public final class CalculateHistoryHolder implements View.OnClickListener {
    public final EMICheckEligiblityHistoryActivity activity;
    public final int action;

    public CalculateHistoryHolder(EMICheckEligiblityHistoryActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action != 0) {
            activity.onBackPressed();
            return;
        }
        if (count("MST_CheckEligiblity_History") == 0) {
            Toast.makeText(activity.getApplicationContext(), "No log found", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(activity).setIcon(2131230922).setTitle("Confirm")
                .setMessage("Are you sure want to clear all logs?")
                .setPositiveButton("Yes", new HistoryClearListener(this, 3))
                .setNegativeButton("No", null).show();
    }

    private int count(String table) {
        Cursor cursor = activity.dbHelper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + table, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
