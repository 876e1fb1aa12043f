/*
 * Stores and lists loan prepayment history rows in SQLite through the inherited helper. The
 * constructor picks one of two sets of column names from its type argument, and only type 1 also
 * sets tableName. insertIfAbsent first counts rows that match the given values and inserts a new
 * row only when none exist. getHistory reads every row, highest id first, and turns each one into
 * a LoanHistoryEntry whose loanName carries a formatted summary string.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;

import emi.ui.LoanHistoryEntry;

public final class DatabaseHelper extends helper.DatabaseHelper {
    /**
     * A static slot for a shared helper; nothing in this class assigns it.
     */
    public static DatabaseHelper instance;
    public final String amountColumn;
    public final String idColumn;
    public final String newRoiColumn;
    public final String oldEmiColumn;
    public final String oldRoiColumn;
    public final String outstandingColumn;
    public String tableName;

    public DatabaseHelper(Context context, int type) {
        super(context);
        // Any value other than 1 takes the second column set and returns early. tableName is then
        // left unassigned, so the query methods need tableName set before use.
        if (type != 1) {
            this.amountColumn = "BTBankSegmentID";
            this.idColumn = "EMIMax";
            this.newRoiColumn = "EMIMin";
            this.oldEmiColumn = "BTBankSegmentMobMultiplierID";
            this.oldRoiColumn = "Multiplier";
            this.outstandingColumn = "BTBankSegmentMobMultiplier";
            return;
        }
        this.amountColumn = "PrePayAmount";
        this.idColumn = "PrePaymentID";
        this.newRoiColumn = "NewROI";
        this.oldEmiColumn = "OldEMI";
        this.oldRoiColumn = "OldROI";
        this.outstandingColumn = "OutstandingAmount";
        this.tableName = "HistoryPrePayment";
    }

    /**
     * All five values are passed to SQLite as strings, both in the lookup and in the insert.
     */
    public final void insertIfAbsent(String outstanding, String oldRoi, String oldEmi, String prepayAmount, String newRoi) {
        String query;
        String[] args = null;
        SQLiteDatabase readableDatabase = getReadableDatabase();
        // At least one of prepayAmount and newRoi must be non-empty to build the lookup. When both
        // are set, the newRoi query replaces this one.
        if (!TextUtils.isEmpty(prepayAmount)) {
            StringBuilder stringBuilder = new StringBuilder("Select * from ");
            stringBuilder.append(this.tableName);
            stringBuilder.append(" where ");
            stringBuilder.append(this.outstandingColumn).append(" = ? AND ");
            stringBuilder.append(this.oldEmiColumn).append(" = ? AND ");
            stringBuilder.append(this.oldRoiColumn).append(" = ? AND ");
            query = stringBuilder.append(this.amountColumn).append(" = ?").toString();
            // Arguments follow the column order of the where clause, not the parameter order. For
            // example, outstanding "500000", oldRoi "8.5", oldEmi "4340", prepayAmount "100000"
            // gives {500000, 4340, 8.5, 100000}.
            args = new String[]{outstanding, oldEmi, oldRoi, prepayAmount};
        } else {
            query = null;
        }
        // For example, outstanding "500000", newRoi "7.9", oldEmi "4340", oldRoi "8.5" gives the
        // arguments {500000, 7.9, 4340, 8.5}, in the column order of this where clause.
        if (!TextUtils.isEmpty(newRoi)) {
            StringBuilder stringBuilder = new StringBuilder("Select * from ");
            stringBuilder.append(this.tableName);
            stringBuilder.append(" where ");
            stringBuilder.append(this.outstandingColumn).append(" = ? AND ");
            stringBuilder.append(this.newRoiColumn).append(" = ? AND ");
            stringBuilder.append(this.oldEmiColumn).append(" = ? AND ");
            query = stringBuilder.append(this.oldRoiColumn).append(" = ?").toString();
            args = new String[]{outstanding, newRoi, oldEmi, oldRoi};
        }
        // Whichever query was built last is run, so a non-empty newRoi decides the duplicate check
        // even when prepayAmount is also set.
        Cursor existing = readableDatabase.rawQuery(query, args);
        int matches = existing.getCount();
        existing.close();
        // A count of zero means no row matched, and only then is a row written.
        if (matches <= 0) {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(this.outstandingColumn, outstanding);
            contentValues.put(this.oldRoiColumn, oldRoi);
            contentValues.put(this.oldEmiColumn, oldEmi);
            contentValues.put(this.amountColumn, prepayAmount);
            // The insert writes both prepayAmount and newRoi, even though the duplicate check
            // above compared only one of them.
            contentValues.put(this.newRoiColumn, newRoi);
            writableDatabase.insert(this.tableName, null, contentValues);
            writableDatabase.close();
        }
    }

    public final ArrayList getHistory() {
        int columnIndex;
        ArrayList arrayList = new ArrayList();
        // SQLite's || operator builds the display text in the query; for oldEmi 4340, outstanding
        // 500000 and oldRoi 8.5 the common column reads "Emi <B>4340</B> for <B>500000</B> @
        // <B>8.5% </B>".
        Cursor rawQuery = getReadableDatabase().rawQuery("Select " + this.amountColumn + "," + this.newRoiColumn + "," + this.idColumn + " as HistoryID, 'Emi <B>'||" + this.oldEmiColumn + "||'</B> for <B>'||" + this.outstandingColumn + "||'</B> @ <B>'||" + this.oldRoiColumn + "||'% </B>' as common from " + this.tableName + " ORDER BY " + this.idColumn + " DESC", null);
        if (rawQuery.moveToFirst()) {
            do {
                LoanHistoryEntry loanHistoryEntry = new LoanHistoryEntry();
                columnIndex = rawQuery.getColumnIndex("HistoryID");
                // getColumnIndex returns -1 for a column that is absent from the result, so each
                // guard leaves that field at its default.
                if (columnIndex >= 0) {
                    // The aliased id column is read as an int and stored in tenureType.
                    loanHistoryEntry.tenureType = rawQuery.getInt(columnIndex);
                }
                columnIndex = rawQuery.getColumnIndex("common");
                if (columnIndex >= 0) {
                    loanHistoryEntry.loanName = rawQuery.getString(columnIndex);
                }
                columnIndex = rawQuery.getColumnIndex(this.newRoiColumn);
                if (columnIndex >= 0) {
                    loanHistoryEntry.interestRate = rawQuery.getString(columnIndex);
                }
                columnIndex = rawQuery.getColumnIndex(this.amountColumn);
                if (columnIndex >= 0) {
                    loanHistoryEntry.loanType = rawQuery.getString(columnIndex);
                }
                arrayList.add(loanHistoryEntry);
            } while (rawQuery.moveToNext());
        }
        // The cursor is closed only after every row is copied, so the returned list does not
        // depend on it.
        rawQuery.close();
        return arrayList;
    }
}
