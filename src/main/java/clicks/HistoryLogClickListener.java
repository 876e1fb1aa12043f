package clicks;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.Toast;

import emi.ui.HistoryClearListener;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;

/**
 * The two icons of a history screen: one asks to clear all its logs (when there are any), the
 * other goes back. Each screen's listener says which action clears, how its logs are counted and
 * which HistoryClearListener mode deletes them.
 */
public abstract class HistoryLogClickListener<A extends Activity> implements View.OnClickListener {
    public final A activity;
    public final int action;
    private final int clearAction;
    private final int clearMode;

    protected HistoryLogClickListener(A activity, int action, int clearAction, int clearMode) {
        this.activity = activity;
        this.action = action;
        this.clearAction = clearAction;
        this.clearMode = clearMode;
    }

    /** How many logs the screen shows. */
    protected abstract int logCount();

    protected static int countRows(SQLiteOpenHelper helper, String table) {
        // The cursor is closed by try-with-resources. The table name is joined into the SQL, so it
        // must be a literal table name.
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    @Override
    public void onClick(View view) {
        // Any action other than clearAction simply goes back.
        if (action != clearAction) {
            activity.onBackPressed();
            return;
        }
        // With no logs, a toast is shown instead of the confirmation dialog.
        if (logCount() == 0) {
            Toast.makeText(activity.getApplicationContext(), "No log found", Toast.LENGTH_SHORT).show();
            return;
        }
        // Nothing is deleted until Yes is pressed; No has no listener and only dismisses the
        // dialog.
        new AlertDialog.Builder(activity).setIcon(R.drawable.ic_delete).setTitle("Confirm")
                .setMessage("Are you sure want to clear all logs?")
                .setPositiveButton("Yes", new HistoryClearListener(this, clearMode))
                .setNegativeButton("No", null).show();
    }
}
