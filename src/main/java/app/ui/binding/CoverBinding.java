/*
 * Holds the views of several screens in one type, with variant recording which screen filled it.
 * Each public constructor fills one group of fields after the private constructor runs. inflate
 * builds variant 2 itself by inflating the layout and looking up its toolbar, list and loading
 * bar. Fields outside the chosen group stay null, so callers must read only the fields their
 * variant sets.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elderex.daysasd.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * ViewBinding of four layouts, told apart by variant: 0 activity_cover_download.xml, 1
 * activity_share.xml, 2 activity_apps.xml (inflate()), 3 activity_text_browse.xml. Views the
 * layout lacks stay null.
 */
public final class CoverBinding {
    /**
     * Set once per binding. The first two public constructors set 0 and 1, inflate sets 2, and the
     * third constructor takes whatever value the caller passes.
     */
    public final int variant;
    public final ConstraintLayout rootView;
    /**
     * Left non-final so each constructor, and inflate, can fill only its own group after the
     * private constructor has run.
     */
    public View appBarLayout;
    public View coordinatorLayout;
    public View tabLayout;
    public View toolbar;
    public View viewPager;
    public View background;
    public MaterialButton buttonAdd;
    public View buttonTips;
    public View fragmentContainerView;
    public RecyclerView recyclerView;
    public View contextText;
    public View deleteItem;
    public View linearLayout3;
    public View rootLayout;
    public ProgressBar loadingBar;

    private CoverBinding(ConstraintLayout rootView, int variant) {
        this.rootView = rootView;
        this.variant = variant;
    }

    public CoverBinding(ConstraintLayout rootView, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout,
            TabLayout tabLayout, Toolbar toolbar, ViewPager2 viewPager) {
        // Fixes variant at 0 before storing the tab screen's views.
        this(rootView, 0);
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public CoverBinding(ConstraintLayout rootView, View background, MaterialButton buttonAdd, MaterialButton buttonTips,
            FragmentContainerView fragmentContainerView, RecyclerView recyclerView) {
        // Fixes variant at 1. Views of the other groups stay null.
        this(rootView, 1);
        this.background = background;
        this.buttonAdd = buttonAdd;
        this.buttonTips = buttonTips;
        this.fragmentContainerView = fragmentContainerView;
        this.recyclerView = recyclerView;
    }

    public CoverBinding(ConstraintLayout rootView, TextView contextText, ConstraintLayout deleteItem,
            LinearLayout linearLayout3, ConstraintLayout rootLayout, Toolbar toolbar, int variant) {
        // Variant comes from the caller, so this constructor serves any layout with these views.
        // toolbar is the same field that the tab constructor and inflate also fill.
        this(rootView, variant);
        this.contextText = contextText;
        this.deleteItem = deleteItem;
        this.linearLayout3 = linearLayout3;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    public static CoverBinding inflate(LayoutInflater inflater) {
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_apps, null, false);
        CoverBinding binding = new CoverBinding(root, 2);
        // toolbar comes from the toolBar id. Only these three fields are filled and all others
        // stay null.
        binding.toolbar = root.findViewById(R.id.toolBar);
        binding.recyclerView = root.findViewById(R.id.recyclerView);
        binding.loadingBar = root.findViewById(R.id.loadingBar);
        return binding;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
