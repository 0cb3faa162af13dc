/*
 * Shows several views under one tab row, one at a time. Callers fill tabs first, and subclasses
 * also set parentFragmentRef, and then call setupTabHost. That call mirrors tabs into the
 * TabLayout and a FrameLayout in the same order, so a tab's position is the index of its entry in
 * tabs. Selecting a tab hides every content view except the one at that position. refresh and
 * setupFragments are passed on to each tab view that implements the matching interface.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.tabs.TabLayout;

import de.talnolor.android.R;

import talnolor.HomeModuleBindable;
import talnolor.TabEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * A home module of several tabs, each showing its own view below the tab row.
 */
public class HomeModuleTabsView extends HomeModuleView implements HomeModuleBindable, HomeModuleFragmentSetup {
    public static final int TYPE = 0;

    /** The tabs a module can show, by the tags their entries carry. */
    public enum Tab { TAB_0, TAB_1, TAB_2, TAB_3 }

    public List<TabEntry> tabs = new ArrayList<>();
    public Fragment parentFragmentRef;

    public HomeModuleTabsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Builds the tab row from the tabs and shows the first tab's view; a picked tab shows its own.
     * Needs the layout haf_view_home_module_tabs inflated first.
     */
    public final void setupTabHost() {
        TabLayout tabLayout = findViewById(R.id.home_module_tabs);
        FrameLayout content = findViewById(R.id.home_module_tabs_content);
        // Clearing both keeps the tab row and the content in step with tabs when this runs again.
        tabLayout.removeAllTabs();
        content.removeAllViews();
        for (TabEntry entry : tabs) {
            // Adding with selection off leaves no tab selected until the listener is attached, so
            // the selection at the end reaches showTab.
            tabLayout.addTab(tabLayout.newTab().setText(entry.title).setTag(entry.tag), false);
            content.addView(entry.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Every view starts hidden; the final selection reveals one.
            entry.view.setVisibility(GONE);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (!tabs.isEmpty()) {
            // Tab 0 is unselected at this point, so selecting it fires onTabSelected and shows the
            // first view. With an empty list nothing is selected and the content stays empty.
            tabLayout.selectTab(tabLayout.getTabAt(0));
        }
    }

    private void showTab(int position) {
        // Example: with three tabs and position 1, views 0 and 2 become GONE and view 1 VISIBLE. A
        // position past the end hides them all.
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).view.setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    @Override
    public void refresh() {
        for (TabEntry entry : tabs) {
            // Tab views that are not bindable are skipped.
            if (entry.view instanceof HomeModuleBindable) {
                ((HomeModuleBindable) entry.view).refresh();
            }
        }
    }

    @Override
    public void setupFragments(LifecycleOwner fragmentDataLifecycle, FragmentManager fragmentManager, LifecycleOwner viewLifecycle) {
        for (TabEntry entry : tabs) {
            if (entry.view instanceof HomeModuleFragmentSetup) {
                ((HomeModuleFragmentSetup) entry.view).setupFragments(fragmentDataLifecycle, fragmentManager, viewLifecycle);
            }
        }
    }
}
