package app.emi.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of fragments; fragments and fragmentTags stay in step by index,
 * and each tag is its page's tab title.
 */
public final class FragmentPagerStateAdapter extends FragmentPagerAdapter {
    public final ArrayList fragments;
    public final ArrayList fragmentTags;

    public FragmentPagerStateAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = new ArrayList();
        this.fragmentTags = new ArrayList();
    }

    /**
     * Always add through this method so each fragment and its tag share the same index.
     */
    public final void addFragment(Fragment fragment, String tag) {
        this.fragments.add(fragment);
        this.fragmentTags.add(tag);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return (CharSequence) fragmentTags.get(position);
    }
}
