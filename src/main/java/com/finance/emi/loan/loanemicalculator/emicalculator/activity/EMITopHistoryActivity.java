package com.finance.emi.loan.loanemicalculator.emicalculator.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteClosable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.o_2;

import app.ads.AdManager;
import adapter.HistoryAdapter;
import app.database.AppDatabase;
import app.emi.listeners.ClearLogsClickListener;

import ui.BaseActivity;

import animation.ListItemAnimator;

import model.HistoryEntry;

import history.HistoryActivityHolder;

import java.util.ArrayList;

public class EMITopHistoryActivity extends BaseActivity {

    public HistoryAdapter adapter;
    public AdManager adHelper;
    public RecyclerView recyclerView;

    public final void loadHistory() {
        AppDatabase db = AppDatabase.getInstance(this);
        ArrayList arrayList = new ArrayList();
        db.database = db.getWritableDatabase();
        // Rows are read in full on every call, so a large table is loaded into memory at once.
        Cursor rawQuery = db.database.rawQuery("SELECT *  FROM  " + db.tableName, null);
        // Walking from the last row back to the first lists entries in reverse cursor order. With
        // no ORDER BY, that is typically newest-inserted first. An empty table skips the loop and
        // leaves the list empty.
        if (rawQuery.moveToLast()) {
            do {
                HistoryEntry historyEntry = new HistoryEntry();
                // getColumnIndex returns -1 for a column the table lacks, so any missing column
                // leaves that field at its default instead of throwing.
                int columnIndex = rawQuery.getColumnIndex(db.colId);
                if (columnIndex != -1) {
                    historyEntry.id = rawQuery.getInt(columnIndex);
                }

                int columnIndex2 = rawQuery.getColumnIndex(db.colLoanName);
                if (columnIndex2 != -1) {
                    historyEntry.loanName = rawQuery.getString(columnIndex2);
                }

                int columnIndex3 = rawQuery.getColumnIndex(db.colLoanAccount);
                if (columnIndex3 != -1) {
                    historyEntry.loanAccount = rawQuery.getString(columnIndex3);
                }

                int columnIndex4 = rawQuery.getColumnIndex(db.colCurrencyType);
                if (columnIndex4 != -1) {
                    historyEntry.currencyType = rawQuery.getString(columnIndex4);
                }

                int columnIndex5 = rawQuery.getColumnIndex(db.colTenureType);
                if (columnIndex5 != -1) {
                    historyEntry.tenureType = rawQuery.getInt(columnIndex5);
                }

                int columnIndex6 = rawQuery.getColumnIndex(db.colInterestType);
                if (columnIndex6 != -1) {
                    historyEntry.interestType = rawQuery.getInt(columnIndex6);
                }

                int columnIndex7 = rawQuery.getColumnIndex(db.colStartDate);
                if (columnIndex7 != -1) {
                    historyEntry.startDate = rawQuery.getLong(columnIndex7);
                }

                int columnIndex8 = rawQuery.getColumnIndex(db.colEndDate);
                if (columnIndex8 != -1) {
                    historyEntry.endDate = rawQuery.getLong(columnIndex8);
                }

                int columnIndex9 = rawQuery.getColumnIndex(db.colDueDay);
                // The ">= 0" test is equivalent to the "!= -1" checks above.
                if (columnIndex9 >= 0) {
                    historyEntry.dueDay = rawQuery.getLong(columnIndex9);
                }

                int columnIndex10 = rawQuery.getColumnIndex(db.colInterestRate);
                if (columnIndex10 >= 0) {
                    historyEntry.interestRate = rawQuery.getDouble(columnIndex10);
                }

                int columnIndex11 = rawQuery.getColumnIndex(db.colTenureMonths);
                if (columnIndex11 >= 0) {
                    historyEntry.tenureMonths = rawQuery.getLong(columnIndex11);
                }

                int columnIndex12 = rawQuery.getColumnIndex(db.colEmi);
                if (columnIndex12 >= 0) {
                    historyEntry.emi = rawQuery.getDouble(columnIndex12);
                }

                int columnIndex13 = rawQuery.getColumnIndex(db.colPrincipal);
                if (columnIndex13 >= 0) {
                    historyEntry.principal = rawQuery.getLong(columnIndex13);
                }

                int columnIndex14 = rawQuery.getColumnIndex(db.colPaidMonths);
                if (columnIndex14 >= 0) {
                    historyEntry.paidMonths = rawQuery.getLong(columnIndex14);
                }

                int columnIndex15 = rawQuery.getColumnIndex(db.colTotalInterest);
                if (columnIndex15 >= 0) {
                    historyEntry.totalInterest = rawQuery.getDouble(columnIndex15);
                }

                int columnIndex16 = rawQuery.getColumnIndex(db.colNextDue);
                if (columnIndex16 >= 0) {
                    historyEntry.nextDue = rawQuery.getLong(columnIndex16);
                }

                int columnIndex17 = rawQuery.getColumnIndex(db.colTotalPayable);
                if (columnIndex17 >= 0) {
                    historyEntry.totalPayable = rawQuery.getDouble(columnIndex17);
                }

                int columnIndex18 = rawQuery.getColumnIndex(db.colEmiDateText);
                if (columnIndex18 >= 0) {
                    historyEntry.emiDateText = rawQuery.getString(columnIndex18);
                }

                int columnIndex19 = rawQuery.getColumnIndex(db.colCreatedAt);
                if (columnIndex19 >= 0) {
                    historyEntry.createdAt = rawQuery.getLong(columnIndex19);
                }

                int columnIndex20 = rawQuery.getColumnIndex(db.colUpdatedAt);
                if (columnIndex20 >= 0) {
                    historyEntry.updatedAt = rawQuery.getLong(columnIndex20);
                }

                int columnIndex21 = rawQuery.getColumnIndex(db.colRemainingBalance);
                if (columnIndex21 >= 0) {
                    historyEntry.remainingBalance = rawQuery.getDouble(columnIndex21);
                }

                int columnIndex22 = rawQuery.getColumnIndex(db.colDisplayName);
                if (columnIndex22 >= 0) {
                    historyEntry.displayName = rawQuery.getString(columnIndex22);
                }

                int columnIndex23 = rawQuery.getColumnIndex(db.colLastPaid);
                if (columnIndex23 >= 0) {
                    historyEntry.lastPaid = rawQuery.getLong(columnIndex23);
                }

                int columnIndex24 = rawQuery.getColumnIndex(db.colFlag);
                if (columnIndex24 >= 0) {
                    historyEntry.flag = rawQuery.getLong(columnIndex24);
                }

                int columnIndex25 = rawQuery.getColumnIndex(db.colVersion);
                if (columnIndex25 >= 0) {
                    historyEntry.version = rawQuery.getLong(columnIndex25);
                }

                int columnIndex26 = rawQuery.getColumnIndex(db.colRowNumber);
                if (columnIndex26 >= 0) {
                    historyEntry.rowNumber = rawQuery.getLong(columnIndex26);
                }

                int columnIndex27 = rawQuery.getColumnIndex(db.colServerId);
                if (columnIndex27 >= 0) {
                    historyEntry.serverId = rawQuery.getLong(columnIndex27);
                }

                int columnIndex28 = rawQuery.getColumnIndex(db.colSyncTime);
                if (columnIndex28 >= 0) {
                    historyEntry.syncTime = rawQuery.getLong(columnIndex28);
                }

                // Every row produces one entry, even if none of its columns matched.
                arrayList.add(historyEntry);
            } while (rawQuery.moveToPrevious());
        }

        // The database is closed only after all rows have been copied into entries, because the
        // cursor reads from it.
        SQLiteClosable database = db.database;
        if (database != null) {
            database.close();
        }

        // The adapter is replaced on every call, so reloading rebinds the list from scratch.
        HistoryActivityHolder holder = new HistoryActivityHolder(this);
        adapter = new HistoryAdapter(arrayList, holder);
        getApplicationContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.setItemAnimator(new ListItemAnimator());

        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        o_2.E(this, adHelper);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        setContentView(2131492920);
        super.onCreate(bundle);
        adHelper = new AdManager();
        // recyclerView must be assigned before loadHistory, which uses it unguarded.
        recyclerView = (RecyclerView)findViewById(2131296978);
        loadHistory();
        // Both buttons share ClearLogsClickListener and differ only by the mode argument 0 or 1.
        ImageView imageView = (ImageView)this.findViewById(2131296448);
        imageView.setOnClickListener(new ClearLogsClickListener(this, 0));
        imageView = (ImageView)this.findViewById(2131296416);
        imageView.setOnClickListener(new ClearLogsClickListener(this, 1));

    }
}
