package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import storage.FieldTextWatcher;

/**
 * The constructor assigns no column names or database handle, so they stay null until set
 * elsewhere.
 */
public final class BankSegmentDatabase extends FieldTextWatcher {
    public static BankSegmentDatabase instance;
    public String codeColumn;
    public String valueColumn;
    public String labelColumn;
    public String typeColumn;
    public String keyColumn;
    public SQLiteDatabase database;

    public BankSegmentDatabase(Context context) {
        super(context);
    }
}
