/*
 * Holds the schema of the top-up history table and the one shared database object through which
 * the app reaches it. getInstance builds that object once, from the application context, and
 * returns the same object on every later call. The table itself is made by createTable when the
 * shared helper's onCreate runs, and each column constant is the exact name written into that
 * CREATE TABLE statement, so changing a constant changes the schema.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import helper.DatabaseHelper;

/**
 * The top-up (balance transfer) history: one row per saved top-up calculation.
 */
public final class AppDatabase extends DatabaseHelper {
    /**
     * The single shared object; null until the first getInstance call, and only set inside that
     * method's lock.
     */
    private static AppDatabase instance;

    /**
     * Each name below goes straight into createTable's SQL, so a renamed constant means a
     * differently named table or column in a newly created database.
     */
    public static final String tableName = "BTHistory";
    public static final String colId = "BTHistoryID";
    public static final String colName = "Name";
    public static final String colPhone = "Phone";
    public static final String colAddress = "Address";
    public static final String colBankId = "BTCompanyID";
    public static final String colSegmentId = "BTBankSegmentID";
    public static final String colSanctionedAmount = "SanctionedAmount";
    public static final String colOutstandingAmount = "OutstandingAmount";
    public static final String colPaidEmi = "PaidEmi";
    public static final String colMultiplier = "Multiplier";
    public static final String colPrincipal = "Principal";
    public static final String colBtRoi = "BTROI";
    public static final String colBtTenure = "BTTenure";
    public static final String colTopUpAmount = "TopUpAmount";
    public static final String colTopUpRoi = "TopUpROI";
    public static final String colTopUpTenure = "TopUpTenure";
    public static final String colProcessingFee = "ProcessingFee";
    public static final String colProcessingFeeType = "ProcessingFeeType";
    public static final String colProcessingFeeAmount = "ProcessingFeeAmount";
    public static final String colProcessingFeeTotal = "ProcessingFeeTotal";
    public static final String colInsurance = "Insurance";
    public static final String colInsuranceType = "InsuranceType";
    public static final String colInsuranceAmount = "InsuranceAmount";
    public static final String colInsuranceTotal = "InsuranceTotal";
    public static final String colTotalAmount = "TotalAmount";
    public static final String colBtEmi = "BTEmi";
    public static final String colTopUpEmi = "TopUpEmi";
    public static final String colTotalEmi = "TotalEmi";

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private AppDatabase(Context context) {
        super(context);
    }

    /**
     * synchronized so that two threads calling at once cannot both see null and build two objects;
     * the application context is passed on instead of the caller's, so an activity given here is
     * not kept for the life of the app.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AppDatabase(context.getApplicationContext());
        }
        return instance;
    }

    /** Called from the shared helper's onCreate. */
    public static void createTable(SQLiteDatabase db) {
        // Amounts, EMIs, tenures and the paid-EMI count are INTEGER, the rates, the multiplier and
        // the fee and insurance inputs are REAL, and the fee and insurance types are TEXT;
        // AUTOINCREMENT gives each new row an id higher than any used before.
        db.execSQL("CREATE TABLE " + tableName + " (" + colId + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + colName + " TEXT, " + colPhone + " TEXT, " + colAddress + " TEXT, "
                + colBankId + " INTEGER, " + colSegmentId + " INTEGER, " + colSanctionedAmount + " INTEGER, "
                + colOutstandingAmount + " INTEGER, " + colPaidEmi + " INTEGER, " + colMultiplier + " REAL, "
                + colPrincipal + " INTEGER, " + colBtRoi + " REAL, " + colBtTenure + " INTEGER, "
                + colTopUpAmount + " INTEGER, " + colTopUpRoi + " REAL, " + colTopUpTenure + " INTEGER, "
                + colProcessingFee + " REAL, " + colProcessingFeeType + " TEXT, " + colProcessingFeeAmount + " INTEGER, "
                + colProcessingFeeTotal + " INTEGER, " + colInsurance + " REAL, " + colInsuranceType + " TEXT, "
                + colInsuranceAmount + " INTEGER, " + colInsuranceTotal + " INTEGER, " + colTotalAmount + " INTEGER, "
                + colBtEmi + " INTEGER, " + colTopUpEmi + " INTEGER, " + colTotalEmi + " INTEGER)");
    }
}
