/*
 * Loads every row of the history table from AppDatabase into HistoryEntry objects and shows them
 * in a RecyclerView through an EmiListAdapter. onCreate sets the layout and finds the list before
 * calling loadHistory, because loadHistory configures that list. The rows are copied into a plain
 * list and the cursor and database handle are closed before the adapter is built, so the adapter
 * never holds an open cursor. Two icons get ClearLogsClickListener instances that differ only by
 * an int argument. A back press also passes the activity and its AdManager to
 * AppHelper.finishWithAd.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteClosable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.util.AppHelper;

import app.ads.AdManager;
import app.adapter.EmiListAdapter;
import app.database.AppDatabase;
import app.emi.listeners.ClearLogsClickListener;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.DefaultItemAnimator;
import model.HistoryEntry;

import history.HistoryActivityHolder;

import java.util.ArrayList;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;

public class EMITopHistoryActivity extends AppCompatActivity {

    /**
     * Replaced by a new adapter on each loadHistory call, built over the list read in that call.
     */
    public EmiListAdapter adapter;
    /**
     * Created in onCreate and only handed to AppHelper.finishWithAd when back is pressed.
     */
    public AdManager adHelper;
    /**
     * Must be assigned before loadHistory runs, since loadHistory sets its layout manager,
     * animator and adapter without a null check.
     */
    public RecyclerView recyclerView;

    /**
     * Reads the table into a list in reverse cursor order, closes the cursor and the handle, then
     * attaches a fresh adapter to the list view.
     */
    public final void loadHistory() {
        AppDatabase db = AppDatabase.getInstance(this);
        ArrayList arrayList = new ArrayList();
        // The writable handle is kept in the helper's own field; the same field is read and closed
        // once the rows are copied.
        db.database = db.getWritableDatabase();
        // The query has no filter and no ORDER BY, so the row order is whatever SQLite returns.
        Cursor rawQuery = db.database.rawQuery("SELECT *  FROM  " + db.tableName, null);
        // On an empty table moveToLast is false, the loop is skipped and an empty list reaches the
        // adapter. Walking back with moveToPrevious reverses the cursor order: rows A, B, C become
        // the list C, B, A.
        if (rawQuery.moveToLast()) {
            do {
                HistoryEntry historyEntry = new HistoryEntry();
                // getColumnIndex gives -1 for a name that is not in the result set; the field then
                // keeps its HistoryEntry default. Every column below uses the same guard.
                int columnIndex = rawQuery.getColumnIndex(db.colId);
                if (columnIndex != -1) {
                    historyEntry.id = rawQuery.getInt(columnIndex);
                }

                int columnIndex2 = rawQuery.getColumnIndex(db.colName);
                if (columnIndex2 != -1) {
                    historyEntry.name = rawQuery.getString(columnIndex2);
                }

                int columnIndex3 = rawQuery.getColumnIndex(db.colPhone);
                if (columnIndex3 != -1) {
                    historyEntry.phone = rawQuery.getString(columnIndex3);
                }

                int columnIndex4 = rawQuery.getColumnIndex(db.colAddress);
                if (columnIndex4 != -1) {
                    historyEntry.address = rawQuery.getString(columnIndex4);
                }

                int columnIndex5 = rawQuery.getColumnIndex(db.colBankId);
                if (columnIndex5 != -1) {
                    historyEntry.bankId = rawQuery.getInt(columnIndex5);
                }

                int columnIndex6 = rawQuery.getColumnIndex(db.colSegmentId);
                if (columnIndex6 != -1) {
                    historyEntry.segmentId = rawQuery.getInt(columnIndex6);
                }

                int columnIndex7 = rawQuery.getColumnIndex(db.colSanctionedAmount);
                if (columnIndex7 != -1) {
                    historyEntry.sanctionedAmount = rawQuery.getLong(columnIndex7);
                }

                int columnIndex8 = rawQuery.getColumnIndex(db.colOutstandingAmount);
                if (columnIndex8 != -1) {
                    historyEntry.outstandingAmount = rawQuery.getLong(columnIndex8);
                }

                int columnIndex9 = rawQuery.getColumnIndex(db.colPaidEmi);
                // The guard switches from "!= -1" to ">= 0" here; the two are equal because
                // getColumnIndex gives either -1 or a valid index.
                if (columnIndex9 >= 0) {
                    historyEntry.paidEmi = rawQuery.getLong(columnIndex9);
                }

                int columnIndex10 = rawQuery.getColumnIndex(db.colMultiplier);
                if (columnIndex10 >= 0) {
                    historyEntry.multiplier = rawQuery.getDouble(columnIndex10);
                }

                int columnIndex11 = rawQuery.getColumnIndex(db.colPrincipal);
                if (columnIndex11 >= 0) {
                    historyEntry.principal = rawQuery.getLong(columnIndex11);
                }

                int columnIndex12 = rawQuery.getColumnIndex(db.colBtRoi);
                if (columnIndex12 >= 0) {
                    historyEntry.btRoi = rawQuery.getDouble(columnIndex12);
                }

                int columnIndex13 = rawQuery.getColumnIndex(db.colBtTenure);
                if (columnIndex13 >= 0) {
                    historyEntry.btTenure = rawQuery.getInt(columnIndex13);
                }

                int columnIndex14 = rawQuery.getColumnIndex(db.colTopUpAmount);
                if (columnIndex14 >= 0) {
                    historyEntry.topUpAmount = rawQuery.getLong(columnIndex14);
                }

                int columnIndex15 = rawQuery.getColumnIndex(db.colTopUpRoi);
                if (columnIndex15 >= 0) {
                    historyEntry.topUpRoi = rawQuery.getDouble(columnIndex15);
                }

                int columnIndex16 = rawQuery.getColumnIndex(db.colTopUpTenure);
                if (columnIndex16 >= 0) {
                    historyEntry.topUpTenure = rawQuery.getInt(columnIndex16);
                }

                int columnIndex17 = rawQuery.getColumnIndex(db.colProcessingFee);
                if (columnIndex17 >= 0) {
                    historyEntry.processingFee = rawQuery.getDouble(columnIndex17);
                }

                int columnIndex18 = rawQuery.getColumnIndex(db.colProcessingFeeType);
                if (columnIndex18 >= 0) {
                    historyEntry.processingFeeType = rawQuery.getString(columnIndex18);
                }

                int columnIndex19 = rawQuery.getColumnIndex(db.colProcessingFeeAmount);
                if (columnIndex19 >= 0) {
                    historyEntry.processingFeeAmount = rawQuery.getInt(columnIndex19);
                }

                int columnIndex20 = rawQuery.getColumnIndex(db.colProcessingFeeTotal);
                if (columnIndex20 >= 0) {
                    historyEntry.processingFeeTotal = rawQuery.getLong(columnIndex20);
                }

                int columnIndex21 = rawQuery.getColumnIndex(db.colInsurance);
                if (columnIndex21 >= 0) {
                    historyEntry.insurance = rawQuery.getDouble(columnIndex21);
                }

                int columnIndex22 = rawQuery.getColumnIndex(db.colInsuranceType);
                if (columnIndex22 >= 0) {
                    historyEntry.insuranceType = rawQuery.getString(columnIndex22);
                }

                int columnIndex23 = rawQuery.getColumnIndex(db.colInsuranceAmount);
                if (columnIndex23 >= 0) {
                    historyEntry.insuranceAmount = rawQuery.getInt(columnIndex23);
                }

                int columnIndex24 = rawQuery.getColumnIndex(db.colInsuranceTotal);
                if (columnIndex24 >= 0) {
                    historyEntry.insuranceTotal = rawQuery.getLong(columnIndex24);
                }

                int columnIndex25 = rawQuery.getColumnIndex(db.colTotalAmount);
                if (columnIndex25 >= 0) {
                    historyEntry.totalAmount = rawQuery.getInt(columnIndex25);
                }

                int columnIndex26 = rawQuery.getColumnIndex(db.colBtEmi);
                if (columnIndex26 >= 0) {
                    historyEntry.btEmi = rawQuery.getLong(columnIndex26);
                }

                int columnIndex27 = rawQuery.getColumnIndex(db.colTopUpEmi);
                if (columnIndex27 >= 0) {
                    historyEntry.topUpEmi = rawQuery.getLong(columnIndex27);
                }

                int columnIndex28 = rawQuery.getColumnIndex(db.colTotalEmi);
                if (columnIndex28 >= 0) {
                    historyEntry.totalEmi = rawQuery.getLong(columnIndex28);
                }

                // A new HistoryEntry is made on each pass, so no two list items share one object.
                arrayList.add(historyEntry);
            } while (rawQuery.moveToPrevious());
        }
        // The cursor can be closed once the loop ends, because each entry already holds its values
        // as primitives and Strings.
        rawQuery.close();

        // Closes the handle opened at the start through the same field, with a null guard.
        SQLiteClosable database = db.database;
        if (database != null) {
            database.close();
        }

        // The holder is built around this activity and handed to the adapter together with the
        // list.
        HistoryActivityHolder holder = new HistoryActivityHolder(this);
        adapter = new EmiListAdapter(arrayList, holder);
        // A LinearLayoutManager built from a Context alone lays items out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter is attached last, after the layout manager and animator are in place.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, with this activity and the AdManager created in
        // onCreate.
        AppHelper.finishWithAd(this, adHelper);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The layout must be set before the findViewById calls below, or they would find nothing.
        setContentView(R.layout.activity_emi_top_history);
        super.onCreate(bundle);
        adHelper = new AdManager();
        recyclerView = findViewById(R.id.top_history_list);
        // Called only after recyclerView is assigned, because loadHistory dereferences it.
        loadHistory();
        ImageView imageView = this.findViewById(R.id.iv_clear_logs);
        // The clear-logs icon and the back icon share one listener class. The int argument, 0 here
        // and 1 below, is the only thing that tells them apart.
        imageView.setOnClickListener(new ClearLogsClickListener(this, 0));
        imageView = this.findViewById(R.id.iv_back);
        imageView.setOnClickListener(new ClearLogsClickListener(this, 1));

    }
}
