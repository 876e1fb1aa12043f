/*
 * Stores and reads loan calculation history and saved loan records in SQLite through the inherited
 * database handle, which the constructor opens for writing. The mode fixed at construction picks
 * the table: mode 2 lists, counts, reads and deletes in MST_History, and other modes use
 * MST_HistoryAdvanceEmi. Mode 0 also makes getRecordCount count MST_CheckEligiblity_History.
 * insertHistory takes its new id from getRecordCount, and isNewRecord lets a caller look for an
 * identical MST_History row first. The Data table is written by insertData and updateData and read
 * back as cursors by getLatestDataId, getDataById and getAllData.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import helper.DatabaseHelper;
import model.Article;

import java.util.ArrayList;

public final class LoanHistoryDatabase extends DatabaseHelper {

    /**
     * Mode 1 changes only how the constructor handles an open failure, and mode 0 changes only
     * getRecordCount. Mode 2 switches the history methods to MST_History, and any other value
     * takes the default branches.
     */
    public final int mode;

    /**
     * Mode 1 opens the database inside a try and leaves database null if opening throws, so later calls
     * in that mode hit a NullPointerException instead; any other mode lets the exception reach the
     * caller.
     */
    public LoanHistoryDatabase(Context context, int mode) {
        super(context);
        this.mode = mode;
        if (mode == 1) {
            try {
                database = getWritableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            database = getWritableDatabase();
        }

    }


    /**
     * Returns true when no MST_History row matches all seven values, whatever the mode; with one
     * stored duplicate the cursor count is 1 and the result is false. Each argument passes through
     * String.valueOf, so a null argument is compared against the text "null" rather than SQL NULL.
     */
    public boolean isNewRecord(String _amount, String _Interest, String _Tenure, String _TypeOfTenure, String _Emi, String ScreenType, String CurrencyType) {
        boolean bValue;
        Cursor mCursor;
        String query = "Select * From MST_History"
                + " Where "
                + "Amount = ?"
                + " and Interest = ?"
                + " and Tenure = ?"
                + " and TypeofTenure =?"
                + " and Emi =?"
                + " and ScreenType =?"
                + " and CurrencyType =?";
        mCursor = database.rawQuery(query, new String[]{String.valueOf(_amount), String.valueOf(_Interest),
                String.valueOf(_Tenure), String.valueOf(_TypeOfTenure), String.valueOf(_Emi),
                String.valueOf(ScreenType), String.valueOf(CurrencyType)});
        bValue = mCursor.getCount() > 0 ? false : true;
        return bValue;
    }


    // /////////////////////////////////////////////////////////////////////////
    // insert a history record
    // /////////////////////////////////////////////////////////////////////////
    public void insertHistory(String _amount, String _Interest, String _Tenure, String _TypeOfTenure, String _Emi, String _ScreenType, String _CurrencyType) {
        ContentValues values = new ContentValues();
        // The new id is one more than the highest stored id, so it stays unique after
        // deleteHistory removes rows.
        values.put("HistoryID", getRecordCount() + 1);
        values.put("ScreenType", _ScreenType);
        values.put("Amount", _amount);
        values.put("Interest", _Interest);
        values.put("Tenure", _Tenure);
        values.put("Emi", _Emi);
        values.put("TypeofTenure", _TypeOfTenure);
        values.put("CurrencyType", _CurrencyType);
        // The row always goes into MST_History, whatever the mode; insert returns -1 on failure
        // instead of throwing.
        database.insert("MST_History", null, values);
    }

    /**
     * Sets nine columns of the Data row whose id equals historyId, binding the arguments in
     * placeholder order; Interest, Tenure and Totalinterest keep their values. historyId is
     * written into the SQL as a quoted literal, such as id = '5'. execSQL reports no row count, so
     * an id with no matching row changes nothing and gives no signal, and SQL errors are only
     * printed.
     */
    public void updateData(int historyId, String _Loanname, String _Bankname, String _Loanacno, String _Loandate,
                           String _Emidate, String _Processfee, String _Emi, String _Amount, String _CurrencyType) {

        String query = "Update Data set Loanname = ?" +
                ",Bankname = ?" +
                ",Loanacno = ?"
                + ",Loandate = ?" +
                ",Emidate = ?" +
                ",Processfee = ?"
                + ",Emi = ?"
                + ",Amount = ?" +
                " ,CurrencyType = ?" +
                " WHERE id = '" + historyId + "'";
        try {
            database.execSQL(query, new Object[]{String.valueOf(_Loanname), String.valueOf(_Bankname),
                    String.valueOf(_Loanacno), String.valueOf(_Loandate), String.valueOf(_Emidate),
                    String.valueOf(_Processfee), String.valueOf(_Emi), String.valueOf(_Amount),
                    String.valueOf(_CurrencyType)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a Data row with six bound columns; id is not supplied, so its value comes from the
     * table definition, and getLatestDataId can read back the highest id afterwards. The loan
     * detail columns that updateData sets are left unset here, and SQL errors are printed, not
     * rethrown.
     */
    public void insertData(String emi, String amount, String interest, String tenure, String totalInterest, String currencyType) {

        String query = "Insert into Data(Emi,Amount,Interest,Tenure,Totalinterest,CurrencyType) values(?,?,?,?,?,?)";
        try {
            database.execSQL(query, new Object[]{String.valueOf(emi), String.valueOf(amount), String.valueOf(interest),
                    String.valueOf(tenure), String.valueOf(totalInterest), String.valueOf(currencyType)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ////////////////////////////////////////////////////////////////////////
    // Close Database
    // ////////////////////////////////////////////////////////////////////////
    public void closeDatabase() {
        // Every branch closes the same handle, so the mode has no effect here. After this call database
        // must not be used again.
        switch (mode) {
            case 1:
                database.close();
                break;

            case 0:
                database.close();
                break;
            case 2:
                database.close();
                break;

            default:
                database.close();
                break;
        }

    }

    /**
     * Removes every row for the screen type, from MST_History in mode 2 and from
     * MST_HistoryAdvanceEmi in any other mode, the same tables getHistoryList and getHistoryCount
     * read. Unlike the Data methods, an SQL error here reaches the caller.
     */
    public void deleteHistory(String ScreenType) {
        String query = "";
        switch (mode) {

            case 2:
                query = "Delete FROM MST_History where ScreenType = ?";
                database.execSQL(query, new Object[]{String.valueOf(ScreenType)});
                break;
            default:
                query = "Delete FROM MST_HistoryAdvanceEmi where ScreenType = ?";
                database.execSQL(query, new Object[]{String.valueOf(ScreenType)});
                break;
        }
    }

    // /////////////////////////////////////////////////////////////////////////
    // check the history count
    // /////////////////////////////////////////////////////////////////////////
    public int getRecordCount() {
        Cursor mCursor = null;
        int nCount = 0;
        String query = "";
        // Mode 0 counts MST_CheckEligiblity_History and every other mode gives the highest
        // HistoryID of MST_History, which insertHistory (never called in mode 0) uses for its id.
        switch (mode) {

            case 0:
                // count(HistoryID) skips NULL ids, so rows with ids 1, 2 and NULL give 2.
                query = "Select count(HistoryID) as totalRecord from MST_CheckEligiblity_History";
                mCursor = database.rawQuery(query, null);
                if (mCursor.moveToFirst()) {
                    int ndx = mCursor.getColumnIndex("totalRecord");
                    if (ndx >= 0)
                        nCount = mCursor.getInt(ndx);
                }
                break;
            default:
                // An aggregate query always yields one row, so moveToFirst succeeds even on an
                // empty MST_History, where max gives NULL rather than no row.
                query = "Select max(HistoryID) as totalRecord from MST_History";
                mCursor = database.rawQuery(query, null);
                if (mCursor.moveToFirst()) {
                    int ndx = mCursor.getColumnIndex("totalRecord");
                    if (ndx >= 0)
                        nCount = mCursor.getInt(ndx);
                }
                break;
        }
        return nCount;

    }

    /**
     * Builds one Article per history row of the screen type, newest first by HistoryID, with the
     * id and a display string in common. That string is assembled in SQL with HTML bold tags, such
     * as Emi <B>1000</B> for <B>50000</B> @ <B>10% </B>for <B>5</B> followed by the TypeofTenure
     * text. In SQLite, || gives NULL when any part is NULL, so a row with one NULL column gets a
     * NULL common. No match gives an empty list.
     */
    public ArrayList getHistoryList(String ScreenType) {
        String query = "";
        ArrayList<Article> arrayList = new ArrayList<Article>();
        Cursor cur;
        switch (mode) {
            default:
                // This display string is repeated in the mode 2 branch with only the table
                // changed, so the two lists look alike only while both strings stay the same.
                query = "Select HistoryID as _id, 'Emi <B>'||Emi||'</B> for <B>'||Amount||'</B> @ <B>'||Interest||'% </B>for <B>'||Tenure||'</B> '||TypeofTenure||'' as common"
                        + " from MST_HistoryAdvanceEmi where ScreenType =?" + " ORDER BY HistoryID DESC";
                cur = database.rawQuery(query, new String[]{String.valueOf(ScreenType)});
                if (cur.moveToFirst()) {
                    do {
                        // add a new article
                        Article article = new Article();

                        // set the values
                        int columnId = cur.getColumnIndex("_id");
                        int columnCommon = cur.getColumnIndex("common");

                        if (columnId != -1)
                            article.id = cur.getInt(columnId);
                        if (columnCommon != -1)
                            article.common = cur.getString(columnCommon);
                        // add the article
                        arrayList.add(article);
                        // move the cursor to the next one
                    } while (cur.moveToNext());
                }
                Log.d("HistoryVaue", "" + arrayList.size());
                break;
            case 2:
                query = "Select HistoryID as _id, 'Emi <B>'||Emi||'</B> for <B>'||Amount||'</B> @ <B>'||Interest||'% </B>for <B>'||Tenure||'</B> '||TypeofTenure||'' as common"
                        + " from MST_History" +
                        " where ScreenType =?" + " ORDER BY HistoryID DESC";
                cur = database.rawQuery(query, new String[]{String.valueOf(ScreenType)});
                if (cur.moveToFirst()) {
                    do {
                        // add a new article
                        Article article = new Article();

                        // set the values
                        int columnId = cur.getColumnIndex("_id");
                        int columnCommon = cur.getColumnIndex("common");

                        if (columnId != -1)
                            article.id = cur.getInt(columnId);
                        if (columnCommon != -1)
                            article.common = cur.getString(columnCommon);
                        // This log call reads the column even when columnCommon is -1; a NULL
                        // common value is logged as the text "null".
                        Log.d("history set common..........", String.valueOf(cur.getString(columnCommon)));
                        // add the article
                        arrayList.add(article);
                        // move the cursor to the next one
                    } while (cur.moveToNext());
                }
                break;
        }

        return arrayList;
    }

    /**
     * Counts rows with the screen type in the same table that getHistoryList reads for this mode,
     * so it equals that list's size while HistoryID is never NULL. The alias maximum holds a
     * count, not a maximum.
     */
    public int getHistoryCount(String ScreenType) {
        int historyCount = 0;
        String query = "";
        Cursor cur;
        switch (mode) {
            default:
                query = "Select COUNT(HistoryID) as maximum from MST_HistoryAdvanceEmi where ScreenType = ?";

                cur = database.rawQuery(query, new String[]{String.valueOf(ScreenType)});
                // move the cursor's pointer to position 0.
                if (cur.moveToFirst()) {
                    int columnMax = cur.getColumnIndex("maximum");
                    if (columnMax != -1) {
                        historyCount = cur.getInt(columnMax);
                    }
                }
                break;
            case 2:
                query = "Select COUNT(HistoryID) as maximum from MST_History where ScreenType = ?";

                cur = database.rawQuery(query, new String[]{String.valueOf(ScreenType)});
                // move the cursor's pointer to position 0.
                if (cur.moveToFirst()) {
                    int columnMax = cur.getColumnIndex("maximum");
                    if (columnMax != -1) {
                        historyCount = cur.getInt(columnMax);
                    }
                }
        }


        return historyCount;

    }

    /**
     * Returns a list holding the row that matches HistoryId and the screen type, or an empty list
     * when none does; if several match, only the first is read. The default branch reads
     * MST_HistoryAdvanceEmi and also fills the fee, GST and flag fields, while mode 2 reads
     * MST_History and fills only seven fields, leaving the rest at Article's defaults. HistoryId
     * is an int joined into the SQL text, while ScreenType is bound.
     */
    public ArrayList getHistoryItem(int HistoryId, String ScreenType) {
        String query = "";
        ArrayList<Article> arrayList;
        Article article;
        Cursor cur;
        switch (mode) {
            default:
                query = "Select * from MST_HistoryAdvanceEmi" +
                        " where HistoryID = " + HistoryId + " and ScreenType = ?";
                arrayList = new ArrayList<Article>();
                cur = database.rawQuery(query, new String[]{String.valueOf(ScreenType)});
                if (cur.moveToFirst()) {
                    // add a new article
                    article = new Article();

                    // set the values
                    int columnId = cur.getColumnIndex("HistoryID");
                    int columnAmount = cur.getColumnIndex("Amount");
                    int columnInterest = cur.getColumnIndex("Interest");
                    int columnTenure = cur.getColumnIndex("Tenure");
                    int columnEmi = cur.getColumnIndex("Emi");
                    int columnTypeOfTenure = cur.getColumnIndex("TypeofTenure");
                    int columnCurrencyType = cur.getColumnIndex("CurrencyType");
                    // getColumnIndex returns -1 for a name the table lacks, so these spellings
                    // must match the MST_HistoryAdvanceEmi columns exactly, or the field silently
                    // stays unset.
                    int columnProcessingFees = cur.getColumnIndex("ProcessinngFees");
                    int columnIsProcesssingRs = cur.getColumnIndex("IsProcessingRS");
                    int columnGst = cur.getColumnIndex("GST");
                    int columnIsReduceIntrest = cur.getColumnIndex("IsReduceIntrest");
                    int columnIsEmiArrears = cur.getColumnIndex("IsEMIArrears");

                    if (columnId != -1)
                        article.id = cur.getInt(columnId);
                    if (columnAmount != -1)
                        article.amount = cur.getString(columnAmount);
                    if (columnInterest != -1)
                        article.interest = cur.getString(columnInterest);
                    if (columnTenure != -1)
                        article.tenure = cur.getString(columnTenure);
                    if (columnEmi != -1)
                        article.emi = cur.getString(columnEmi);
                    if (columnTypeOfTenure != -1)
                        article.typeOfTenure = cur.getString(columnTypeOfTenure);
                    if (columnCurrencyType != -1)
                        article.currencyType = cur.getString(columnCurrencyType);
                    if (columnProcessingFees != -1)
                        article.processingFees = cur.getString(columnProcessingFees);
                    if (columnIsProcesssingRs != -1)
                        article.isProcessingRs = cur.getString(columnIsProcesssingRs);
                    if (columnGst != -1)
                        article.gst = cur.getString(columnGst);
                    if (columnIsReduceIntrest != -1)
                        article.isReduceInterest = cur.getString(columnIsReduceIntrest);
                    if (columnIsEmiArrears != -1)
                        article.isEmiArrears = cur.getString(columnIsEmiArrears);

                    // add the article
                    arrayList.add(article);
                }
                break;
            case 2:
                query = "Select * from MST_History" +
                        " where HistoryID = " + HistoryId + " and ScreenType = ?";
                arrayList = new ArrayList<Article>();
                cur = database.rawQuery(query, new String[]{String.valueOf(ScreenType)});
                if (cur.moveToFirst()) {
                    // add a new article
                    article = new Article();

                    // set the values
                    int columnId = cur.getColumnIndex("HistoryID");
                    int columnAmount = cur.getColumnIndex("Amount");
                    int columnInterest = cur.getColumnIndex("Interest");
                    int columnTenure = cur.getColumnIndex("Tenure");
                    int columnEmi = cur.getColumnIndex("Emi");
                    int columnTypeOfTenure = cur.getColumnIndex("TypeofTenure");
                    int columnCurrencyType = cur.getColumnIndex("CurrencyType");

                    if (columnId != -1)
                        article.id = cur.getInt(columnId);
                    if (columnAmount != -1)
                        article.amount = cur.getString(columnAmount);
                    if (columnInterest != -1)
                        article.interest = cur.getString(columnInterest);
                    if (columnTenure != -1)
                        article.tenure = cur.getString(columnTenure);
                    if (columnEmi != -1)
                        article.emi = cur.getString(columnEmi);
                    if (columnTypeOfTenure != -1)
                        article.typeOfTenure = cur.getString(columnTypeOfTenure);
                    if (columnCurrencyType != -1)
                        article.currencyType = cur.getString(columnCurrencyType);
                    // add the article
                    arrayList.add(article);
                }
                break;
        }


        // Both branches assign cur, which is what lets this single close after the switch compile.
        cur.close();
        return arrayList;
    }


    /**
     * Returns a cursor with at most one row, holding the largest Data id under the alias _id, or
     * null if rawQuery throws. The caller owns the cursor and must check it for null and close it.
     */
    public Cursor getLatestDataId() {

        Cursor mCursor = null;

        String query = "SELECT id as _id FROM Data ORDER BY id DESC LIMIT 1;";
        try {
            mCursor = database.rawQuery(query, null);

        } catch (Exception er) {
            er.printStackTrace();
        }
        return mCursor;
    }

    /**
     * The id string is joined unquoted into the SQL, so it must be a plain number such as 5; text
     * that does not form valid SQL makes rawQuery throw, and null is returned. The _id alias is
     * the column name Android's CursorAdapter requires.
     */
    public Cursor getDataById(String id) {
        String query = "Select id as _id," +
                "Loanname" + "," +
                "Bankname" + "," +
                "Loanacno" + "," +
                "Loandate" + "," +
                "Emidate" + "," +
                "Processfee" + "," +
                "Emi" + "," +
                "Amount" + "," +
                "Interest" + "," +
                "Tenure" + "," +
                "Totalinterest" + "," +
                "CurrencyType" +
                " From Data where id =" + id;
        Cursor mCursor = null;
        try {
            mCursor = database.rawQuery(query, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mCursor;

    }

    /**
     * Returns every Data row in ascending id order, without Bankname, Loandate, Processfee and
     * Totalinterest. An empty table gives an empty cursor, while a failing query gives null; the
     * caller closes the cursor.
     */
    public Cursor getAllData() {
        String query = "Select id as _id," +
                "Loanname" + "," +
                "Emi" + "," +
                "Amount" + "," +
                "Loanacno" + "," +
                "CurrencyType" + "," +
                "Emidate" + "," +
                "Interest" + "," +
                "Tenure" + " From Data ORDER BY id";
        Cursor mCursor = null;
        try {
            mCursor = database.rawQuery(query, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mCursor;
    }
}
