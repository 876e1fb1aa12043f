/*
 * Holds a shared instance slot and public table and column name strings for a bank segment table;
 * the constructor only passes the context to the helper base class.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import helper.DatabaseHelper;

public final class BankSegmentDatabase extends DatabaseHelper {
    public static BankSegmentDatabase instance;
    public String companyIdColumn;
    public String segmentNameColumn;
    public String segmentIdColumn;
    public String sequenceColumn;
    public String tableName;

    public BankSegmentDatabase(Context context) {
        super(context);
    }
}
