package app.emi.listeners;

import android.view.ViewGroup;

import androidx.fragment.app.D_2;
import androidx.fragment.app.Y_2;
import androidx.fragment.app.Z_2;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of fragments; fragments and fragmentTags stay in step by index.
 */
public final class FragmentPagerStateAdapter extends A0.a_2 {
    public final Y_2 fragmentManager;
    public androidx.fragment.app.a_2 curTransaction = null;
    public boolean executingTransaction;
    public D_2 currentPrimary = null;
    public final ArrayList fragments;
    public final ArrayList fragmentTags;

    public FragmentPagerStateAdapter(Z_2 fm) {
        super();
        n2.A_2.h(fm);
        this.fragmentManager = fm;
        this.fragments = new ArrayList();
        this.fragmentTags = new ArrayList();
    }

    /**
     * Always add through this method so each fragment and its tag share the same index.
     */
    public final void addFragment(D_2 fragment, String tag) {
        this.fragments.add(fragment);
        this.fragmentTags.add(tag);
    }

    @Override
    public final void a(D_2 object) {
        if (this.curTransaction == null) {
            Y_2 fm = this.fragmentManager;
            this.curTransaction = new androidx.fragment.app.a_2(fm);
        }

        androidx.fragment.app.a_2 transaction = this.curTransaction;
        transaction.f(object);
        // If the primary fragment is removed, it is forgotten so that no stale reference is kept.
        if (object.equals(currentPrimary)) {
            currentPrimary = null;
        }
    }

    @Override
    public final void b() {
        androidx.fragment.app.a_2 transaction = this.curTransaction;
        if (transaction != null) {
            // The flag keeps the commit from running again if this method is called while it is
            // already running.
            if (!executingTransaction) {
                try {
                    executingTransaction = true;
                    if (transaction.g) throw new IllegalStateException("This transaction is already being added to the back stack");
                    // Commits the batch, then the transaction is dropped even if it threw, so the
                    // next change opens a new one.
                    transaction.p.y(transaction, true);
                } finally {
                    executingTransaction = false;
                }
            }
            curTransaction = null;
        }
    }

    @Override
    public final int c() {
        return fragments.size();
    }
    @Override
    public final void d(ViewGroup container) {
        // The container must have a view id; -1 means it has none, and that case throws here.
        if (container.getId() == -1) {
            StringBuilder message = (new StringBuilder()).append("ViewPager with adapter ").append(this).append(" requires a view id");
            throw new IllegalStateException(message.toString());
        }
    }
}
