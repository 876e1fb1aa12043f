/*
 * Handles the two buttons of the history screen. Action 0 counts the rows in the history table,
 * then either reports that there are none or asks for confirmation before a HistoryClearListener
 * does the clearing. Any other action acts as the back button.
 */
package app.emi.listeners;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMITopHistoryActivity;

import app.database.AppDatabase;
import emi.ui.HistoryClearListener;

public final class ClearLogsClickListener implements View.OnClickListener {
    public final int action;
    public final EMITopHistoryActivity activity;

    public ClearLogsClickListener(EMITopHistoryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                AppDatabase DataBaseAdapter = AppDatabase.getInstance(activity);

                //Check for exists data of History table
                int cnt = 0;
                // The connection is stored on the shared database object and closed again before
                // the dialog opens, so nothing stays open while the user decides.
                DataBaseAdapter.database = DataBaseAdapter.getWritableDatabase();
                Cursor cursor = DataBaseAdapter.database.rawQuery("Select COUNT() as " + "maximum" + " from " + DataBaseAdapter.tableName, null);
                // No first row, or no "maximum" column (index -1), leaves cnt at 0, which shows
                // the "No log found" toast.
                if (cursor.moveToFirst())
                {
                    int columnIndex = cursor.getColumnIndex("maximum");
                    if (columnIndex >= 0)
                        cnt = cursor.getInt(columnIndex);
                }
                cursor.close();

                DataBaseAdapter.database.close();
                if (cnt == 0) {
                    Toast.makeText(activity.getApplicationContext(), "No log found", Toast.LENGTH_SHORT).show();
                } else {
                    // The positive button hands this listener to HistoryClearListener with code 1;
                    // "No" just dismisses the dialog.
                    new AlertDialog.Builder(activity).setIcon(R.drawable.ic_delete).setTitle("Confirm")
                            .setMessage("Are you sure want to clear all logs?")
                            .setPositiveButton("Yes", new HistoryClearListener(this, 1)).setNegativeButton("No", null).show();
                }
                break;
            }
            default:
                activity.onBackPressed();
                break;
        }
    }
}
