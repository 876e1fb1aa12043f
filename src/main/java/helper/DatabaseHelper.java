package helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one SQLite database. Every data-access class extends this helper, so they all open the
 * same file, whose tables are created here on first use: the calculation histories, the saved loans
 * (Data), the loan comparisons, the prepayment and top-up histories, and the top-up reference tables
 * (banks, their segments and the multiplier by EMIs paid), which get a small sample set.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "EMICalculator.db";
    /**
     * onCreate runs only when the file does not exist yet. A schema change here reaches installed
     * databases only if this number rises and onUpgrade handles it.
     */
    public static final int DATABASE_VERSION = 1;

    /** The handle a caller last opened through this helper. */
    public SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // HistoryID has no key or autoincrement here, so callers supply it and duplicates are
        // allowed.
        db.execSQL("CREATE TABLE MST_History (HistoryID INTEGER, ScreenType TEXT, Amount TEXT, Interest TEXT,"
                + " Tenure TEXT, TypeofTenure TEXT, Emi TEXT, CurrencyType TEXT)");
        db.execSQL("CREATE TABLE MST_HistoryAdvanceEmi (HistoryID INTEGER PRIMARY KEY AUTOINCREMENT, ScreenType TEXT,"
                + " Amount TEXT, Interest TEXT, Tenure TEXT, TypeofTenure TEXT, Emi TEXT, CurrencyType TEXT,"
                + " ProcessinngFees TEXT, IsProcessingRS TEXT, GST TEXT, IsReduceIntrest TEXT, IsEMIArrears TEXT)");
        db.execSQL("CREATE TABLE MST_CheckEligiblity_History (HistoryID INTEGER, Salary TEXT, SalaryPer TEXT,"
                + " EligibleEmi TEXT, ExistingEmi TEXT, NewPossibleEmi TEXT, InterestRate TEXT, Year TEXT,"
                + " PropertyValue TEXT, PropertyPer TEXT, AgreementValue TEXT, AgreementPer TEXT,"
                + " LoanBasedOnSalary TEXT, LoanBasedOnProperty TEXT, LoanBasedOnAgreement TEXT, Minimum TEXT)");
        db.execSQL("CREATE TABLE Data (id INTEGER PRIMARY KEY AUTOINCREMENT, Loanname TEXT, Bankname TEXT,"
                + " Loanacno TEXT, Loandate TEXT, Emidate TEXT, Processfee TEXT, Emi TEXT, Amount TEXT,"
                + " Interest TEXT, Tenure TEXT, Totalinterest TEXT, CurrencyType TEXT, isAdvance TEXT)");
        db.execSQL("CREATE TABLE MST_ComparsionLoan (LogComparisonLoan_ID INTEGER, Amount1 TEXT, Amount2 TEXT,"
                + " Interest1 TEXT, Interest2 TEXT, Tenure1 TEXT, Tenure2 TEXT, EmiType1 TEXT, EmiType2 TEXT,"
                + " CurrencyType TEXT)");
        db.execSQL("CREATE TABLE HistoryPrePayment (PrePaymentID INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " OutstandingAmount TEXT, OldROI TEXT, OldEMI TEXT, PrePayAmount TEXT, NewROI TEXT)");
        // Runs inside the same onCreate transaction as the other statements, so a failure here
        // rolls back every table.
        app.database.AppDatabase.createTable(db);
        db.execSQL("CREATE TABLE BTCompany (BTCompanyID INTEGER PRIMARY KEY, BTCompanyName TEXT)");
        db.execSQL("CREATE TABLE BTBankSegment (BTBankSegmentID INTEGER PRIMARY KEY, BankSegmentName TEXT,"
                + " BTCompanyID INTEGER, Sequence INTEGER)");
        db.execSQL("CREATE TABLE BTBankSegmentMobMultiplier (BTBankSegmentMobMultiplierID INTEGER PRIMARY KEY,"
                + " BTBankSegmentID INTEGER, EMIMin INTEGER, EMIMax INTEGER, Multiplier REAL)");
        // Seeding comes after all tables exist, because it fills three of them.
        seedTopUpReferenceData(db);
    }

    /**
     * Sample reference data for the top-up screen (the real bank tables are not part of this app):
     * three banks, two segments each, and for every segment the multiplier of the sanctioned amount
     * that may be lent again, by the number of EMIs already paid.
     */
    private static void seedTopUpReferenceData(SQLiteDatabase db) {
        String[] banks = {"Sample Bank A", "Sample Bank B", "Sample Bank C"};
        String[] segments = {"Salaried", "Self Employed"};
        // {EMIMin, EMIMax} and the multiplier for each range, salaried then self-employed.
        int[][] ranges = {{0, 11}, {12, 35}, {36, 59}, {60, 500}};
        double[][] multipliers = {{0.0, 0.8, 1.0, 1.1}, {0.0, 0.6, 0.8, 1.0}};
        int segmentId = 0;
        int multiplierId = 0;
        for (int bank = 0; bank < banks.length; bank++) {
            // Ids are set explicitly and start at 1, so segments can refer to them by bank + 1.
            db.execSQL("INSERT INTO BTCompany (BTCompanyID, BTCompanyName) VALUES (?, ?)", new Object[]{bank + 1, banks[bank]});
            for (int segment = 0; segment < segments.length; segment++) {
                // Segment ids keep counting across banks: bank 1 gets 1 and 2, bank 2 gets 3 and
                // 4, bank 3 gets 5 and 6.
                segmentId++;
                db.execSQL("INSERT INTO BTBankSegment (BTBankSegmentID, BankSegmentName, BTCompanyID, Sequence) VALUES (?, ?, ?, ?)",
                        new Object[]{segmentId, segments[segment], bank + 1, segment + 1});
                for (int range = 0; range < ranges.length; range++) {
                    multiplierId++;
                    // Each bank lends a little less than the one before it.
                    double multiplier = Math.round((multipliers[segment][range] - 0.05 * bank) * 100) / 100.0;
                    db.execSQL("INSERT INTO BTBankSegmentMobMultiplier (BTBankSegmentMobMultiplierID, BTBankSegmentID,"
                                    + " EMIMin, EMIMax, Multiplier) VALUES (?, ?, ?, ?, ?)",
                            new Object[]{multiplierId, segmentId, ranges[range][0], ranges[range][1], Math.max(0.0, multiplier)});
                }
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }
}
