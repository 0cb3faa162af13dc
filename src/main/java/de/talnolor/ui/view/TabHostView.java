/*
 * Turns a list of tab definitions into tabs whose pages are shown in a ViewPager. setup stores the
 * indicator style and calls initTabs, which finds the pager and creates a fresh
 * FragmentTabsAdapter. setTabDefinitions then stores the list and rebuilds one TabSpec per
 * definition through refreshTabs. It reselects the tab last saved for that same tag set and hides
 * the tab strip when only one tab exists. The current tab is saved when the view is detached, so
 * setup has to run before setTabDefinitions, because refreshTabs relies on the adapter it creates.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import lib.app.storage.Store;
import lib.app.storage.StoreProvider;
import lib.app.storage.TabStateStore;
import lib.app.screen.BaseScreen;
import lib.app.ui.TabDefinition;
import lib.app.ui.tabs.FragmentTabsAdapter;
import lib.app.util.ViewUtils;

import de.talnolor.common.R;

import java.util.List;

/**
 * TabHostView which may have different kinds of visual representations.
 * Indicator types are named by {@link TabHostView.IndicatorStyle}.
 * <p/>
 * A customized style may be reached by subclassing {@link TabHostView}
 * and creating a custom indicator in {@link #createTabIndicator(int, int, int, int)}.
 */
public class TabHostView extends TabHost {

    /**
     * Supplies a tab label.
     */
    @FunctionalInterface
    public interface LabelProvider {
        /**
         * @return label value for the tab.
         */
        public String getLabel();
    }

    /**
     * IndicatorStyle defines the appearance of the tab indicators by indicator types: {@code TEXT}, {@code ICON}, {@code CUSTOM}, {@code HOME_MODULE}
     */
    public enum IndicatorStyle {
        /**
         * CUSTOM has no branch of its own in refreshTabs, so it falls to the final branch: text
         * layout plus icon.
         */
        TEXT, ICON, CUSTOM, HOME_MODULE
    }

    /**
     * When true, the tab strip is hidden whenever the adapter holds at most one tab.
     */
    public boolean hideWhenSingle = true;

    /**
     * Gates both the save in saveCurrentTab and the restore in setTabDefinitions.
     */
    public boolean saveLastTab = true;
    public List<TabDefinition> tabItems;
    public OnTabChangeListener tabChangeListener;
    public FragmentTabsAdapter tabAdapter;
    public IndicatorStyle indicatorStyle;
    /**
     * Looked up only once in initTabs, while still null, so a pager set from outside is kept.
     */
    public ViewPager viewPager;

    public TabHostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The inflated root is cast to TextView, so the layout must have a TextView root; it is
     * inflated against the tabs container without attaching. The description gets the label, the
     * 1-based position and the tab count, e.g. second of three tabs gives 2 and 3. An icon
     * resource of 0 leaves the text without a drawable, as the TEXT style requests.
     */
    public View createTabIndicator(int labelResource, int iconResource, @LayoutRes int layoutResource, int position) {
        TextView indicatorView = (TextView) LayoutInflater
                .from(getContext())
                .inflate(layoutResource, (ViewGroup) findViewById(android.R.id.tabs), false);

        indicatorView.setText(labelResource);

        indicatorView.setContentDescription(getResources().getString(R.string.haf_descr_tabhostview_tabdescription, getContext().getString(labelResource), position, tabItems.size()));
        if (iconResource != 0) {
            indicatorView.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(getContext(), iconResource),
                    null,
                    null,
                    null
            );
        }
        return indicatorView;
    }

    public final void refreshTabs() {
        TabWidget widget = getTabWidget();

        // Clearing the old indicators first keeps a repeated call from stacking duplicates.
        widget.removeAllViews();

        // Positions start at 1 for the accessibility description, not at the list index.
        int iter = 1;

        for (TabDefinition tabItem : tabItems) {
            TabSpec tabSpec;

            if (indicatorStyle == IndicatorStyle.TEXT) {
                tabSpec = newTabSpec(tabItem.tag)
                        .setIndicator(
                                createTabIndicator(
                                        tabItem.labelRes,
                                        0,
                                        de.talnolor.android.R.layout.haf_tabhost_indicator_text,
                                        iter
                                )
                        );
            } else if (indicatorStyle == IndicatorStyle.ICON) {
                TabSpec iconSpec = newTabSpec(tabItem.tag);
                // The icon layout's root must be an ImageView; its description is built the same
                // way as in createTabIndicator.
                ImageView iconView = (ImageView) LayoutInflater
                        .from(getContext())
                        .inflate(de.talnolor.android.R.layout.haf_tabhost_indicator_icon, (ViewGroup) findViewById(android.R.id.tabs), false);
                iconView.setImageResource(tabItem.iconRes);
                iconView.setContentDescription(getResources().getString(R.string.haf_descr_tabhostview_tabdescription, getContext().getString(tabItem.labelRes), iter, tabItems.size()));
                tabSpec = iconSpec.setIndicator(iconView);
            } else if (indicatorStyle == IndicatorStyle.HOME_MODULE) {
                tabSpec = newTabSpec(tabItem.tag)
                        .setIndicator(
                                createTabIndicator(
                                        tabItem.labelRes,
                                        tabItem.iconRes,
                                        de.talnolor.android.R.layout.haf_tabhost_indicator_home_module,
                                        iter
                                )
                        );
            } else {
                // Reached for CUSTOM and for a null style, because neither matches an earlier
                // comparison.
                tabSpec = newTabSpec(tabItem.tag)
                        .setIndicator(
                                createTabIndicator(
                                        tabItem.labelRes,
                                        tabItem.iconRes,
                                        de.talnolor.android.R.layout.haf_tabhost_indicator_text,
                                        iter
                                )
                        );
            }

            // register the tab with the adapter that keeps the tabs and the ViewPager in sync
            FragmentTabsAdapter.TabInfo tabInfo = new FragmentTabsAdapter.TabInfo(tabSpec.getTag(), tabItem.screen != null ? tabItem.screen.getClass() : null, new Bundle());
            tabInfo.screen = tabItem.screen;
            tabAdapter.tabs.add(tabInfo);
            tabSpec.setContent(new FragmentTabsAdapter.ContentFactory(tabAdapter.tabHost.getContext()));
            tabAdapter.tabHost.addTab(tabSpec);
            // Notifying after each added tab keeps the pager's count in step with the TabHost.
            tabAdapter.notifyDataSetChanged();
            iter++;
        }
    }

    /**
     * Linear search by the current tag; with duplicate tags the first match wins, and null is
     * returned when nothing matches.
     */
    public BaseScreen getCurrentTabData() {
        for (int i = 0; i < tabItems.size(); i++) {
            if (tabItems.get(i).tag.equals(getCurrentTabTag())) {
                return tabItems.get(i).screen;
            }
        }
        return null;
    }

    /**
     * Tags "loc" and "cr" give "tab|loc|cr", so a saved selection comes back only for the same
     * tags in the same order.
     */
    public final String buildTabStateKey() {
        String result = "tab";
        for (int i = 0; i < tabItems.size(); i++) {
            result += "|" + tabItems.get(i).tag;
        }
        return result;
    }

    public void saveCurrentTab() {
        Store store = StoreProvider.getStore("RejsePlaen_tabhost");
        if (saveLastTab) {
            // Nothing is written while no tab is current.
            if (getCurrentTabTag() != null) {
                ((TabStateStore) store).save(buildTabStateKey(), getCurrentTabTag());
            }
        }
    }

    /**
     * Looks up the {@link ViewPager}, gives it a generated id and creates the tab adapter.
     */
    public final void initTabs(FragmentManager fragmentManager) {
        if (viewPager == null) {
            viewPager = findViewById(R.id.tabpager);
            if (viewPager != null) {
                // The pager found in the layout is given a freshly generated id before the adapter
                // is built around it.
                viewPager.setId(ViewUtils.generateViewId());
            }
        }
        // Each call replaces the adapter; clearAllTabs drops the old tabs, and the stored listener
        // is passed to the new adapter.
        tabAdapter = new FragmentTabsAdapter(fragmentManager, this, viewPager);
        clearAllTabs();
        setOnTabChangeListener(tabChangeListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        saveCurrentTab();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    /**
     * Sets a {@link OnTabChangeListener} that will be invoked when the current tab is changed.
     *
     * @param listener the tab change listener to use
     */
    public void setOnTabChangeListener(OnTabChangeListener listener) {
        // Kept in a field so that a later initTabs can hand it to the adapter it creates.
        tabChangeListener = listener;
        if (tabAdapter != null) {
            tabAdapter.listener = listener;
        }
    }

    public void setSaveLastTab(boolean value) {
        saveLastTab = value;
    }

    /**
     * Set a list of definitions which should appear as tabs.
     *
     * @param items list of tab definitions
     */
    public void setTabDefinitions(List<TabDefinition> items) {
        // A null list leaves the current tabs and state unchanged.
        if (items == null) {
            return;
        }

        tabItems = items;
        refreshTabs();

        if (saveLastTab) {
            Store store = StoreProvider.getStore("RejsePlaen_tabhost");
            // Restores only when this exact tag set was saved before; otherwise the default first
            // tab stays selected.
            if (((TabStateStore) store).contains(buildTabStateKey())) {
                setCurrentTabByTag(((TabStateStore) store).get(buildTabStateKey()));
            }
        }
        // With one tab and hideWhenSingle true the strip is hidden; two tabs, or hideWhenSingle
        // false, keep it visible.
        ViewUtils.setVisibilityForTabs(getTabWidget(), (tabAdapter.getCount() > 1 || !hideWhenSingle));
    }

    public void setup(IndicatorStyle style, FragmentManager fragmentManager) {
        // TabHost.setup() has to run before any tab is added, so it comes before initTabs.
        super.setup();
        indicatorStyle = style;
        initTabs(fragmentManager);
    }

    public void setTabsEnabled(boolean enabled) {

    }
}
