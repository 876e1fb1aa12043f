package com.finance.emi.loan.loanemicalculator.emicalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;

/**
 * The views of the calculator tabs' screen (layout main, which includes content_main), found once.
 */
public final class MainBinding {
    public final View root;
    public final View backButton;
    public final ContentMainBinding contentMain;

    private MainBinding(View root) {
        this.root = root;
        this.backButton = root.findViewById(R.id.back_button);
        this.contentMain = new ContentMainBinding(root.findViewById(R.id.content_main));
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params are not applied and nothing is attached. The
        // caller has to put root on screen itself.
        return new MainBinding(inflater.inflate(R.layout.main, null, false));
    }

    /** The included content_main layout: the pager of the calculator tabs. */
    public static final class ContentMainBinding {
        public final ViewPager mainViewpager;

        ContentMainBinding(View root) {
            // Looked up only inside the included content_main root, not the whole screen.
            this.mainViewpager = root.findViewById(R.id.main_viewpager);
        }
    }
}
