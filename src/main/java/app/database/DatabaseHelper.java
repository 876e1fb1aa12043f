package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;

import emi.ui.LoanHistoryEntry;

/**
 * SQLite helper whose column names are picked by the constructor argument.
 */
public final class DatabaseHelper extends helper.DatabaseHelper {
    public static DatabaseHelper instance;
    public final String amountColumn;
    public final String idColumn;
    public final String newRoiColumn;
    public final String oldEmiColumn;
    public final String oldRoiColumn;
    public final String outstandingColumn;
    public Object tableName;

    public DatabaseHelper(Context context, int i) {
        super(context);
        // Any value other than 1 takes the second column set and returns early. tableName is then
        // left unassigned, so the query methods need tableName set before use.
        if (i != 1) {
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
     * Inserts one row unless a row with the same key values already exists.
     */
    public final void insertIfAbsent(String str, String str2, String str3, String str4, String str5) {
        String str6;
        String[] args = null;
        SQLiteDatabase readableDatabase = getReadableDatabase();
        // At least one of str4 and str5 must be non-empty to build the lookup. When both are set,
        // the str5 query replaces this one.
        if (!TextUtils.isEmpty(str4)) {
            StringBuilder stringBuilder = new StringBuilder("Select * from ");
            stringBuilder.append((String) this.tableName);
            stringBuilder.append(" where ");
            stringBuilder.append(this.outstandingColumn).append(" = ? AND ");
            stringBuilder.append(this.oldEmiColumn).append(" = ? AND ");
            stringBuilder.append(this.oldRoiColumn).append(" = ? AND ");
            str6 = stringBuilder.append(this.amountColumn).append(" = ?").toString();
            // Arguments follow the column order of the where clause, not the parameter order. For
            // example, str "500000", str2 "8.5", str3 "4340", str4 "100000" gives {500000, 4340,
            // 8.5, 100000}.
            args = new String[]{str, str3, str2, str4};
        } else {
            str6 = null;
        }
        if (!TextUtils.isEmpty(str5)) {
            StringBuilder stringBuilder2 = new StringBuilder("Select * from ");
            stringBuilder2.append((String) this.tableName);
            stringBuilder2.append(" where ");
            stringBuilder2.append(this.outstandingColumn).append(" = ? AND ");
            stringBuilder2.append(this.newRoiColumn).append(" = ? AND ");
            stringBuilder2.append(this.oldEmiColumn).append(" = ? AND ");
            str6 = stringBuilder2.append(this.oldRoiColumn).append(" = ?").toString();
            args = new String[]{str, str5, str3, str2};
        }
        // Any existing match suppresses the insert, so repeated calls with the same values store
        // one row.
        Cursor existing = readableDatabase.rawQuery(str6, args);
        int matches = existing.getCount();
        existing.close();
        if (matches <= 0) {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(this.outstandingColumn, str);
            contentValues.put(this.oldRoiColumn, str2);
            contentValues.put(this.oldEmiColumn, str3);
            contentValues.put(this.amountColumn, str4);
            contentValues.put(this.newRoiColumn, str5);
            writableDatabase.insert((String) this.tableName, null, contentValues);
            writableDatabase.close();
        }
    }

    public final ArrayList getHistory() {
        int columnIndex;
        ArrayList arrayList = new ArrayList();
        // Newest rows come first. The display text is built in SQL: OldEMI 4340, outstanding
        // 500000, ROI 8.5 gives "Emi <B>4340</B> for <B>500000</B> @ <B>8.5% </B>".
        Cursor rawQuery = getReadableDatabase().rawQuery("Select " + this.amountColumn + "," + this.newRoiColumn + "," + this.idColumn + " as HistoryID, 'Emi <B>'||" + this.oldEmiColumn + "||'</B> for <B>'||" + this.outstandingColumn + "||'</B> @ <B>'||" + this.oldRoiColumn + "||'% </B>' as common from " + (String) this.tableName + " ORDER BY " + this.idColumn + " DESC", null);
        // An empty table yields an empty list.
        if (rawQuery.moveToFirst()) {
            do {
                LoanHistoryEntry loanHistoryEntry = new LoanHistoryEntry();
                // getColumnIndex returns -1 for an absent column, and the entry field keeps its
                // default.
                columnIndex = rawQuery.getColumnIndex("HistoryID");
                if (columnIndex >= 0) {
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
        rawQuery.close();
        return arrayList;
    }
}
