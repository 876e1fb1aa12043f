/*
 * Saves a pair of loan setups being compared into MST_ComparsionLoan, and skips the insert when an
 * identical row is already stored. saveComparison first asks comparisonExists, which returns true
 * only when no row matches all nine values. Only then does it take a new LogComparisonLoan_ID from
 * a row count and insert the row.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import helper.DatabaseHelper;

public final class ComparisonDatabase extends DatabaseHelper {

    public ComparisonDatabase(Context context) {
        super(context);
    }

    // /////////////////////////////////////////////////////////////////////////
    // insert comparison data into existing table
    // if not exists
    // /////////////////////////////////////////////////////////////////////////
    public void saveComparison(String Amount1, String Amount2, String Interest1, String Interest2, String Tenure1,
                               String Tenure2, String CurrencyType, String EmiType1, String EmiType2) {

        // The insert runs only when comparisonExists finds no identical row, so calling
        // saveComparison twice with the same nine strings stores one row, not two.
        if (comparisonExists(Amount1, Amount2, Interest1, Interest2, Tenure1, Tenure2, CurrencyType, EmiType1, EmiType2)) {
            SQLiteDatabase db = this.getWritableDatabase();
            // Creating content values
            ContentValues values = new ContentValues();
            int highestComparisonId = 0;
            // The count of Amount1 values serves as the next id: with 3 rows the new id is 4. Rows
            // with NULL Amount1 are not counted.
            Cursor cur = getReadableDatabase()
                    .rawQuery("Select count(Amount1) as totalRecord, count(Amount2) as totalR2 from MST_ComparsionLoan", null);
            if (cur.moveToFirst()) {
                int columnTotal = cur.getColumnIndex("totalRecord");
                if (columnTotal != -1)
                    highestComparisonId = cur.getInt(columnTotal);
            }
            cur.close();

            values.put("LogComparisonLoan_ID", ++highestComparisonId);
            values.put("Amount1", Amount1);
            values.put("Amount2", Amount2);
            values.put("Interest1", Interest1);
            values.put("Interest2", Interest2);
            values.put("Tenure1", Tenure1);
            values.put("Tenure2", Tenure2);
            values.put("EmiType1", EmiType1);
            values.put("EmiType2", EmiType2);
            values.put("CurrencyType", CurrencyType);

            // insert row
            db.insert("MST_ComparsionLoan", null, values);
            db.close();
        }
    }

    // returns true when no matching comparison is stored yet
    public boolean comparisonExists(String Amount1, String Amount2, String Interest1, String Interest2, String Tenure1,
                                    String Tenure2, String CurrencyType, String EmiType1, String EmiType2) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Every value is bound as text through String.valueOf, so a null argument is matched
        // against the literal text "null", not SQL NULL, and a stored NULL column never matches.
        Cursor cursor = db.rawQuery("Select * from MST_ComparsionLoan where Amount1=?" + " and Amount2=?" +
                " and Interest1=?" + " and Interest2=?" + " and Tenure1=?" +
                " and Tenure2=?" + " and CurrencyType=?" + " and EmiType1 =?" + " and EmiType2=?" + " ",
                new String[]{String.valueOf(Amount1), String.valueOf(Amount2), String.valueOf(Interest1),
                        String.valueOf(Interest2), String.valueOf(Tenure1), String.valueOf(Tenure2),
                        String.valueOf(CurrencyType), String.valueOf(EmiType1), String.valueOf(EmiType2)});
        boolean exists = (cursor.getCount() > 0) ? false : true;
        cursor.close();
        db.close();

        return exists;
    }
}
