/*
 * Forwards data-set change and invalidation events to one target object, and the integer type
 * picks how the target is cast and told. Both callbacks switch on the same codes: 0 is a
 * SpinnerDialog, 1 is a CursorListAdapter, 2 is a ViewPager, and any other value treats the target
 * as a TabLayout. A target whose class does not match its type code fails with ClassCastException
 * on the first event.
 */
package app.ui;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cursor.CursorListAdapter;

public final class AdapterDataObserver extends DataSetObserver {


    public AdapterDataObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        int type = this.type;
        Object target = this.target;
        switch(type) {
            case 0:
                SpinnerDialog spinnerDialog = (SpinnerDialog)target;
                // The dialog is only refreshed while it is on screen, so a change that arrives
                // while it is hidden is ignored.
                if (spinnerDialog.dialog.isShowing()) {
                    spinnerDialog.refresh();
                }

                return;
            case 1:
                CursorListAdapter adapter = (CursorListAdapter)target;
                // dataValid is set before notifying so that observers reacting to the notification
                // see the adapter as valid.
                adapter.dataValid = true;
                adapter.notifyDataSetChanged();
                return;
            case 2:
                ((ViewPager)target).e();
                return;
            default:
                TabLayout tabLayout = (TabLayout)target;
                tabLayout.e();
        }
    }

    @Override
    public final void onInvalidated() {
        int type = this.type;
        Object target = this.target;
        switch(type) {
            case 0:
                ((SpinnerDialog)target).dismiss();
                return;
            case 1:
                CursorListAdapter adapter = (CursorListAdapter)target;
                // dataValid is cleared before notifyDataSetInvalidated so that anything the
                // notification triggers already sees the adapter as invalid.
                adapter.dataValid = false;
                adapter.notifyDataSetInvalidated();
                return;
            case 2:
                ((ViewPager)target).e();
                return;
            default:
                TabLayout tabLayout = (TabLayout)target;
                tabLayout.e();
        }
    }

    public final int type;
    public final Object target;
}
