/*
 * Builds an untabbed settings screen that stacks the pages of every visible settings group in one
 * vertical layout. The constructor stores the groups and a shared options object, and picks which
 * screen the page settings factory treats as parent. onCreateView creates the layout and calls
 * addPages, which gathers the pages, gives each the options object, sorts them with PageComparator
 * and wraps each in a PageContainer. A PageContainer shows a title and hosts the page fragment
 * through the child fragment manager. onDestroyView drops the layout reference, so addPages only
 * works while a view exists.
 */
package de.talnolor.maps.screen;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.framework.Screen;
import de.talnolor.maps.data.MapSettingsGroup;
import de.talnolor.maps.data.MapSettingsOptions;
import de.talnolor.tracking.Tracker;
import de.talnolor.utils.AppVersion;
import de.talnolor.utils.IdGenerator;
import de.talnolor.utils.PageSettingsFactory;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MapSettingsUntabbedScreen extends Screen {

    private LinearLayout contentLayout;
    private final List<MapSettingsGroup> groups;
    private final MapSettingsOptions state;

    public MapSettingsUntabbedScreen(AppContext context, Screen parentScreen, @NonNull List<MapSettingsGroup> groups, MapSettingsOptions state) {
        super(context);
        this.groups = groups;
        this.state = state;
        setPageSettingsFactory(new PageSettingsFactory(appContext.getContext(), appContext.getAppSettings(), appContext, this, chooseScreen(context.getAppSettings(), parentScreen)));
        setTitle(context.getContext().getString(R.string.haf_action_settings));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        addPages();
        return contentLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentLayout = null;
    }

    private void addPages() {
        // Pages from all groups go into one list so that the sort below orders them across group
        // boundaries.
        List<MapSettingsPage> pages = new LinkedList<>();
        for (MapSettingsGroup group : groups) {
            // Hidden groups add no pages at all.
            if (group.isVisible()) {
                for (MapSettingsPage page : group.getPages()) {
                    // Every page receives the same MapSettingsOptions instance.
                    page.setOptions(state);
                    pages.add(page);
                }
            }
        }

        // The final order comes from PageComparator, not from the order of groups or of pages
        // within a group.
        Collections.sort(pages, new PageComparator());

        for (MapSettingsPage page : pages) {
            // The child fragment manager nests each page fragment inside this screen's fragment.
            PageContainer pageContainer = new PageContainer(getContext(), page, getChildFragmentManager());
            contentLayout.addView(pageContainer);
        }

    }

    /**
     * Returns parentScreen unless AppVersion.useTopScreenAsParent is set and a top screen exists.
     * For example, with the flag set and getTopScreen(true) returning a screen, that top screen is
     * returned. With the flag set but no top screen, parentScreen is returned.
     */
    private static Screen chooseScreen(AppSettings appSettings, final Screen parentScreen) {
        if ((!AppVersion.useTopScreenAsParent || appSettings.getTopScreen(true) == null)) {
            return parentScreen;
        }
        return appSettings.getTopScreen(true);
    }

    @Override
    public void onScreenShown() {
        super.onScreenShown();
        Tracker.trackScreen(getActivity(), "mobilitymap-options-main");
    }

    @Override
    public boolean isUntabbed() {
        return true;
    }

    /**
     * Shows a settings page fragment below its title.
     */
    public static class PageContainer extends LinearLayout {

        public PageContainer(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        public PageContainer(Context context, MapSettingsPage page, FragmentManager fragmentManager) {
            this(context);
            showPage(page, fragmentManager);
        }

        /**
         * The title is inflated without attaching and then added, so it becomes the first child
         * and the fragment's view follows below it.
         */
        private void showPage(final MapSettingsPage mapSettingsPage, FragmentManager fragmentManager) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            TextView title = (TextView) layoutInflater.inflate(R.layout.haf_view_map_settings_title, this, false);
            title.setText(mapSettingsPage.getTitle());
            addView(title);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A fresh id is needed before replace(), which targets this container by id; separate
            // ids let several containers each host their own fragment.
            setId(IdGenerator.generateViewId());
            transaction.replace(getId(), mapSettingsPage, "");
            // Commits even if the fragment manager's state was already saved, at the cost of the
            // transaction possibly not surviving a state restore.
            transaction.commitAllowingStateLoss();
        }
    }
}
