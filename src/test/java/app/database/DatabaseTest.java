/*
 * Exercises the app's SQLite helpers under Robolectric, each test building its own helper on the
 * application context. LoanDatabase must create every table the screens query and seed the top-up
 * multiplier data. LoanHistoryDatabase must round-trip history rows, refuse a repeated input set
 * and give each new row a fresh id. DatabaseHelper must store each prepayment input set once and
 * turn it into a summary line marked with HTML bold tags.
 */
package app.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import emi.ui.LoanHistoryEntry;
import model.Article;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void everyQueriedTableIsCreatedWithTheTopUpSampleData() {
        LoanDatabase db = new LoanDatabase(ApplicationProvider.getApplicationContext());
        String[] tables = {"MST_History", "MST_HistoryAdvanceEmi", "MST_CheckEligiblity_History", "Data", "MST_ComparsionLoan",
                "HistoryPrePayment", AppDatabase.tableName, "BTCompany", "BTBankSegment", "BTBankSegmentMobMultiplier"};
        // Only opening each table matters: COUNT(*) throws when the table is missing, so the loop
        // fails on the first absent table, and the count itself is never checked.
        for (String table : tables) {
            try (Cursor cursor = db.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + table, null)) {
                cursor.moveToFirst();
            }
        }
        // The seeded row for segment 1 whose EMI range covers 24 must carry multiplier 0.8; the
        // 1e-9 delta absorbs floating-point storage.
        try (Cursor cursor = db.getReadableDatabase().rawQuery(
                "SELECT Multiplier FROM BTBankSegmentMobMultiplier WHERE BTBankSegmentID = 1 AND EMIMin <= 24 AND EMIMax >= 24", null)) {
            cursor.moveToFirst();
            assertEquals(0.8, cursor.getDouble(0), 1e-9);
        }
    }

    @Test
    public void historyRowsRoundTripAndDuplicatesAreKeptOnce() {
        LoanHistoryDatabase history = new LoanHistoryDatabase(ApplicationProvider.getApplicationContext(), 2);
        history.insertHistory("1,00,000", "12", "1", "YEARS", "8885", "Emi", "₹");
        // isNewRecord must answer false for the exact seven values just inserted, and only one row
        // may be listed afterwards.
        assertEquals(false, history.isNewRecord("1,00,000", "12", "1", "YEARS", "8885", "Emi", "₹"));
        ArrayList<Article> rows = history.getHistoryList("Emi");
        assertEquals(1, rows.size());
        // The first row gets id 1, which getHistoryItem then finds under the same screen key
        // "Emi".
        assertEquals(1, rows.get(0).id);
        Article row = (Article) history.getHistoryItem(1, "Emi").get(0);
        assertEquals("8885", row.emi);
        assertEquals("YEARS", row.typeOfTenure);
    }

    @Test
    public void aNewHistoryRowGetsAFreshIdAfterAnotherScreensRowsAreCleared() {
        LoanHistoryDatabase history = new LoanHistoryDatabase(ApplicationProvider.getApplicationContext(), 2);
        // Rows of two screen keys share the store; after the "LoanAmount" rows are deleted, the
        // next "Emi" insert must still be the one found under the first listed id, here the amount
        // 3,00,000.
        history.insertHistory("₹ 10,000", "10", "5", "Years", "₹ 4,70,654", "LoanAmount", "₹");
        history.insertHistory("₹ 1,00,000", "12", "1", "Years", "₹ 8,885", "Emi", "₹");
        history.insertHistory("₹ 2,00,000", "12", "1", "Years", "₹ 17,770", "Emi", "₹");
        history.deleteHistory("LoanAmount");
        history.insertHistory("₹ 3,00,000", "12", "1", "Years", "₹ 26,654", "Emi", "₹");
        ArrayList<Article> rows = history.getHistoryList("Emi");
        Article newest = (Article) history.getHistoryItem(rows.get(0).id, "Emi").get(0);
        assertEquals("₹ 3,00,000", newest.amount);
    }

    @Test
    public void prepaymentHistoryStoresEachInputSetOnce() {
        DatabaseHelper prepayments = new DatabaseHelper(ApplicationProvider.getApplicationContext(), 1);
        // The same five values go in twice; the second call must add nothing.
        prepayments.insertIfAbsent("500000", "8.5", "4340", "100000", "");
        prepayments.insertIfAbsent("500000", "8.5", "4340", "100000", "");
        ArrayList<LoanHistoryEntry> rows = prepayments.getHistory();
        assertEquals(1, rows.size());
        // loanName is built from the EMI, amount and rate with bold tags, and loanType carries the
        // fourth value.
        assertEquals("Emi <B>4340</B> for <B>500000</B> @ <B>8.5% </B>", rows.get(0).loanName);
        assertEquals("100000", rows.get(0).loanType);
    }
}
