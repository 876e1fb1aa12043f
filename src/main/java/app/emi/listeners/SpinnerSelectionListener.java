/*
 * Reacts to spinner choices on the top-up screen. With action 0, the chosen bank's entry in
 * bankList gives a company id, and the bank segment table is queried for that company. The
 * resulting SegmentItem list replaces the activity's segmentList and is shown through a new
 * adapter on segmentSpinner. Any other action only recomputes the figures. The BankSegmentDatabase
 * singleton is shared through its static instance field, and this class creates it when none
 * exists yet.
 */
package app.emi.listeners;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMITopUPActivity;

import java.util.ArrayList;

import app.adapter.TopicListAdapter;
import app.database.BankSegmentDatabase;
import app.model.BankItem;
import app.model.SegmentItem;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{
    public final int action;
    public final EMITopUPActivity activity;

    public SpinnerSelectionListener(EMITopUPActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        switch (action)
        {
            case 0:
                // Table and column names are set only when this code creates the singleton; an
                // instance created elsewhere is used with whatever names it already holds.
                if (BankSegmentDatabase.instance == null) {
                    BankSegmentDatabase instance = new BankSegmentDatabase(activity);
                    BankSegmentDatabase.instance = instance;
                    BankSegmentDatabase bankSegmentHelper = instance;
                    bankSegmentHelper.companyIdColumn = "BTCompanyID";
                    bankSegmentHelper.segmentNameColumn = "BankSegmentName";
                    bankSegmentHelper.segmentIdColumn = "BTBankSegmentID";
                    bankSegmentHelper.sequenceColumn = "Sequence";
                    bankSegmentHelper.tableName = "BTBankSegment";
                }
                BankSegmentDatabase db = BankSegmentDatabase.instance;
                // The spinner position indexes bankList directly, so the bank spinner must list
                // banks in the same order as that list.
                int company_id = ((BankItem) activity.bankList.get(position)).id;

                ArrayList<SegmentItem> segmentList = new ArrayList<>();
                db.database = db.getWritableDatabase();
                // With the names set above and company id 7, the query reads: SELECT
                // BTBankSegmentID, CASE WHEN BankSegmentName IS NULL THEN '-' ELSE BankSegmentName
                // END AS BankSegmentName, CASE WHEN BTCompanyID IS NULL THEN 0 ELSE BTCompanyID
                // END AS BTCompanyID, CASE WHEN Sequence IS NULL THEN 0 ELSE Sequence END AS
                // Sequence FROM  BTBankSegment WHERE  BTCompanyID=7. Null names therefore come
                // back as '-' and null numbers as 0.
                StringBuilder sb = new StringBuilder();
                sb.append("SELECT ");
                sb.append(db.segmentIdColumn);
                sb.append(", CASE WHEN ");
                sb.append(db.segmentNameColumn);
                sb.append(" IS NULL THEN '-' ELSE " + "");
                sb.append(db.segmentNameColumn);
                sb.append(" END AS ");
                sb.append(db.segmentNameColumn);
                sb.append(", CASE WHEN ");
                sb.append(db.companyIdColumn);
                sb.append(" IS NULL THEN 0 ELSE ");
                sb.append(db.companyIdColumn);
                sb.append(" END AS ");
                sb.append(db.companyIdColumn);
                sb.append(", CASE WHEN ");
                sb.append(db.sequenceColumn);
                sb.append(" IS NULL THEN 0 ELSE ");
                sb.append(db.sequenceColumn);
                sb.append(" END AS ");
                sb.append(db.sequenceColumn);
                sb.append(" FROM  ");
                sb.append(db.tableName);
                sb.append(" WHERE  ");
                sb.append(db.companyIdColumn);
                sb.append("=");
                // company_id is an int, so the appended text is always a plain number.
                sb.append(company_id);

                Cursor res = db.database.rawQuery(sb.toString(), null);

                // A company with no segments leaves the list empty, and the segment spinner gets
                // an empty adapter.
                if (res.moveToFirst()) {
                    do {
                        SegmentItem obj = new SegmentItem();

                        // getColumnIndex returns -1 for a missing column, in which case the item
                        // keeps its default field value.
                        int idx = res.getColumnIndex(db.segmentIdColumn);
                        if (idx >= 0) {
                            obj.id = res.getInt(idx);
                        }

                        idx = res.getColumnIndex(db.segmentNameColumn);
                        if (idx >= 0) {
                            obj.name = res.getString(idx);
                        }

                        idx = res.getColumnIndex(db.companyIdColumn);
                        if (idx >= 0) {
                            res.getInt(idx);
                        }

                        idx = res.getColumnIndex(db.sequenceColumn);
                        if (idx >= 0) {
                            res.getInt(idx);
                        }

                        segmentList.add(obj);
                    } while (res.moveToNext());
                }
                res.close();

                if (db.database != null) {
                    db.database.close();
                }

                // A fresh list and adapter are built on every bank change rather than updating the
                // old ones.
                activity.segmentList = segmentList;
                TopicListAdapter segmentSpinnerAdapter = new TopicListAdapter(activity, activity.segmentList, 0);
                activity.segmentSpinner.setAdapter(segmentSpinnerAdapter);
                break;
            default:
                activity.updateCalculations();
                break;
        }
    }

    /**
     * Clearing the selection changes nothing; the previous segments and results stay.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView)
    {

    }
}
