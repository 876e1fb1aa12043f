/*
 * Runs when the confirm button of a clear-history dialog is pressed: it deletes stored history for
 * one screen and redraws that screen. The type chosen at construction picks the branch, and each
 * branch casts target to the one class it expects, so a type paired with the wrong target throws
 * ClassCastException only at click time. Most branches delete rows, read the now-empty data back
 * through the same helper, put a fresh adapter on the screen's list and show a short toast. Two
 * branches hand the reload to the activity instead, and the eligibility branch shows no toast.
 */
package emi.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemAdapter;

import app.database.AppDatabase;
import app.database.DatabaseHelper;
import app.database.LoanHistoryDatabase;

import app.emi.listeners.ClearLogsClickListener;

import app.emi.ui.HistoryClickListener;

import com.finance.emi.loan.loanemicalculator.emicalculator.PrePaymentROISection.EMIPrePaymentHistoryActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMITopHistoryActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIUserProfileActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMICheckEligiblityHistoryActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMIHistoryActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMIInterestRateHistoryActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMILoanAmountHistory;
import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMILoanComparsionHistoryActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMITenureHistoryActivity;
import com.finance.emi.loan.loanemicalculator.emicalculator.professional_emi_calc.EMIProfessionalEmiHistoryActivity;

import androidx.recyclerview.widget.DefaultItemAnimator;
import clicks.CalculateHistoryHolder;
import clicks.ComparisonClickListener;
import clicks.EligibilityHistoryHolder;
import clicks.InterestHistoryHolder;
import clicks.LoanAmountClickListener;
import clicks.TenureClickListener;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;
public final class HistoryClearListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 8 have their own cases, and every other value falls to
     * the professional EMI history branch.
     */
    public final int type;
    /**
     * Held as Object so one class can serve every screen; its runtime class must match the cast in
     * the branch that type selects.
     */
    public final Object target;

    public HistoryClearListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (type) {
            case 0: {
                // PrePaymentHistoryClickListener builds this type, with itself as target, for its
                // Yes button.
                PrePaymentHistoryClickListener prePaymentHistoryClickListener = (PrePaymentHistoryClickListener) this.target;
                DatabaseHelper databaseHelper = prePaymentHistoryClickListener.activity.database;
                SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
                // Removes every row of the helper's table; the connection is closed before
                // getHistory reads the list back.
                writableDatabase.execSQL("Delete FROM " + databaseHelper.tableName);
                writableDatabase.close();
                EMIPrePaymentHistoryActivity emiPrePaymentHistoryActivity = prePaymentHistoryClickListener.activity;
                // Replacing recordList matters because PrePaymentHistoryClickListener checks its
                // size to choose between the "No log found" toast and the confirm dialog.
                emiPrePaymentHistoryActivity.recordList = emiPrePaymentHistoryActivity.database.getHistory();
                HistoryAdapter historyAdapter = new HistoryAdapter(emiPrePaymentHistoryActivity, emiPrePaymentHistoryActivity.recordList);
                emiPrePaymentHistoryActivity.historyAdapter = historyAdapter;
                RecyclerView recyclerView = emiPrePaymentHistoryActivity.recyclerView;
                // A new adapter, layout manager and item animator are attached on each clear
                // instead of updating the old adapter.
                recyclerView.setLayoutManager(new LinearLayoutManager(emiPrePaymentHistoryActivity));
                emiPrePaymentHistoryActivity.recyclerView.setItemAnimator(new DefaultItemAnimator());
                emiPrePaymentHistoryActivity.recyclerView.setAdapter(historyAdapter);
                Toast.makeText(emiPrePaymentHistoryActivity.getApplicationContext(), "Cleared Successfully", Toast.LENGTH_SHORT).show();
                return;
            }
            case 1: {
                ClearLogsClickListener clearLogsClickListener = (ClearLogsClickListener) this.target;
                AppDatabase appDatabase = AppDatabase.getInstance(clearLogsClickListener.activity);
                // The writable handle is stored on the shared instance's database field before the
                // delete and closed after it. loadHistory runs after the toast to repaint the
                // list.
                appDatabase.database = appDatabase.getWritableDatabase();
                appDatabase.database.execSQL("Delete FROM " + appDatabase.tableName);
                appDatabase.database.close();
                EMITopHistoryActivity topHistoryActivity = clearLogsClickListener.activity;
                Toast.makeText(topHistoryActivity.getApplicationContext(), "Cleared Successfully", Toast.LENGTH_SHORT).show();
                topHistoryActivity.loadHistory();
                return;
            }
            case 2: {
                EMIUserProfileActivity emiUserProfileActivity = (EMIUserProfileActivity) this.target;
                LoanHistoryDatabase loanHistoryDatabase = emiUserProfileActivity.dbHelper;
                String pendingKey = emiUserProfileActivity.pendingKey;
                try {
                    // Deletes only the row whose id equals pendingKey, passed as a bound argument.
                    // Any exception is printed and swallowed, and the profile is reloaded either
                    // way.
                    loanHistoryDatabase.database.execSQL("DELETE FROM Data WHERE id = ?", new Object[]{pendingKey});
                } catch (Exception e) {
                    e.printStackTrace();
                }
                emiUserProfileActivity.loadProfileData();
                return;
            }
            case 3: {
                CalculateHistoryHolder calculateHistoryHolder = (CalculateHistoryHolder) this.target;
                // Clears the whole eligibility table through the helper's open connection without
                // closing it; the same connection is then queried again below.
                calculateHistoryHolder.activity.dbHelper.database.execSQL("Delete FROM MST_CheckEligiblity_History");
                // Target views, in the same order as the columns below: the column at index i is
                // shown in viewIds[i].
                int[] viewIds = {R.id.v29_historyIdTextView, R.id.tv_history_salary, R.id.tv_history_new_emi, R.id.tv_history_minimum};
                EMICheckEligiblityHistoryActivity eligibilityActivity = calculateHistoryHolder.activity;
                ListView listView = eligibilityActivity.historyList;
                Context applicationContext = eligibilityActivity.getApplicationContext();
                // HistoryID is aliased to _id because SimpleCursorAdapter needs a column with that
                // name; the newest rows come first.
                Cursor cursor = eligibilityActivity.dbHelper.database.rawQuery("Select HistoryID as _id, * from MST_CheckEligiblity_History ORDER BY HistoryID DESC", null);
                String[] columns = {"_id", "Salary", "NewPossibleEmi", "Minimum"};
                // No toast follows in this branch, unlike the others.
                listView.setAdapter(new SimpleCursorAdapter(applicationContext, R.layout.item_eligibility_history, cursor, columns, viewIds));
                return;
            }
            case 4: {
                EligibilityHistoryHolder eligibilityHistoryHolder = (EligibilityHistoryHolder) this.target;
                EMIHistoryActivity emiHistoryActivity = eligibilityHistoryHolder.activity;
                // The screen's emiType is passed both to deleteHistory and to getHistoryList, so
                // the reloaded list is read for the same type that was cleared.
                emiHistoryActivity.dbHelper.deleteHistory(emiHistoryActivity.emiType);
                emiHistoryActivity.historyList.setAdapter(new ItemAdapter(emiHistoryActivity, emiHistoryActivity.dbHelper.getHistoryList(emiHistoryActivity.emiType), 0));
                Toast.makeText(emiHistoryActivity.getApplicationContext(), "Cleared Successfully", Toast.LENGTH_SHORT).show();
                return;
            }
            case 5: {
                InterestHistoryHolder interestHistoryHolder = (InterestHistoryHolder) this.target;
                EMIInterestRateHistoryActivity interestRateActivity = interestHistoryHolder.activity;
                // Same delete-and-reload pattern as the EMI history branch, keyed by historyType.
                interestRateActivity.dbHelper.deleteHistory(interestRateActivity.historyType);
                interestRateActivity.historyList.setAdapter(new ItemAdapter(interestRateActivity, interestRateActivity.dbHelper.getHistoryList(interestRateActivity.historyType), 0));
                Toast.makeText(interestRateActivity.getApplicationContext(), "Cleared Successfully", Toast.LENGTH_SHORT).show();
                return;
            }
            case 6: {
                LoanAmountClickListener loanAmountClickListener = (LoanAmountClickListener) this.target;
                EMILoanAmountHistory loanAmountHistory = loanAmountClickListener.activity;
                // Same pattern, keyed by the loan amount screen's historyType.
                loanAmountHistory.dbHelper.deleteHistory(loanAmountHistory.historyType);
                loanAmountHistory.historyList.setAdapter(new ItemAdapter(loanAmountHistory, loanAmountHistory.dbHelper.getHistoryList(loanAmountHistory.historyType), 0));
                Toast.makeText(loanAmountHistory.getApplicationContext(), "Cleared Successfully", Toast.LENGTH_SHORT).show();
                return;
            }
            case 7: {
                ComparisonClickListener comparisonClickListener = (ComparisonClickListener) this.target;
                SQLiteDatabase writableDatabase = comparisonClickListener.activity.dbHelper.getWritableDatabase();
                // Empties the comparison table, then closes the writable connection before a
                // readable one is opened for the new cursor.
                writableDatabase.execSQL("Delete FROM MST_ComparsionLoan");
                writableDatabase.close();
                EMILoanComparsionHistoryActivity comparisonActivity = comparisonClickListener.activity;
                // The cursor's _id alias comes from LogComparisonLoan_ID, and the activity's
                // columnNames and columnIds arrays must line up index by index. Flags 0 means the
                // adapter does not watch the cursor for content changes.
                comparisonActivity.historyList.setAdapter(new SimpleCursorAdapter(comparisonActivity.getApplicationContext(), R.layout.item_comparison_history, comparisonActivity.dbHelper.getReadableDatabase().rawQuery("Select LogComparisonLoan_ID as _id,Amount1,Amount2,Interest1,Interest2,Tenure1,Tenure2,CurrencyType,EmiType1,EmiType2 from MST_ComparsionLoan ORDER BY LogComparisonLoan_ID Desc", null), comparisonActivity.columnNames, comparisonActivity.columnIds, 0));
                Toast.makeText(comparisonActivity.getApplicationContext(), "Cleared Successfully", Toast.LENGTH_SHORT).show();
                return;
            }
            case 8: {
                TenureClickListener tenureClickListener = (TenureClickListener) this.target;
                EMITenureHistoryActivity tenureHistoryActivity = tenureClickListener.activity;
                // Same pattern again, keyed by the tenure screen's historyType.
                tenureHistoryActivity.dbHelper.deleteHistory(tenureHistoryActivity.historyType);
                tenureHistoryActivity.historyList.setAdapter(new ItemAdapter(tenureHistoryActivity, tenureHistoryActivity.dbHelper.getHistoryList(tenureHistoryActivity.historyType), 0));
                Toast.makeText(tenureHistoryActivity.getApplicationContext(), "Cleared Successfully", Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                // Reached for every type not listed above, including negative values, so target
                // must then be a HistoryClickListener.
                HistoryClickListener historyClickListener = (HistoryClickListener) this.target;
                EMIProfessionalEmiHistoryActivity professionalEmiHistoryActivity = historyClickListener.activity;
                // Here the helper is historyDb and the key is screenType; both the delete and the
                // reload use that key.
                professionalEmiHistoryActivity.historyDb.deleteHistory(professionalEmiHistoryActivity.screenType);
                professionalEmiHistoryActivity.historyList.setAdapter(new ItemAdapter(professionalEmiHistoryActivity, professionalEmiHistoryActivity.historyDb.getHistoryList(professionalEmiHistoryActivity.screenType), 0));
                Toast.makeText(professionalEmiHistoryActivity.getApplicationContext(), "Cleared Successfully", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
