/*
 * Subclass of DatabaseHelper with a static instance slot and three name fields; the constructor
 * only passes the context on.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import helper.DatabaseHelper;

public final class LoanDatabase extends DatabaseHelper {
    public static LoanDatabase instance;
    public String nameColumn;
    public String idColumn;
    public String tableName;

    public LoanDatabase(final Context context) {
        super(context);
    }


}
