/*
 * Sets up and drives the side navigation drawer of a BaseActivity. The constructor finds the
 * drawer layout and registers a toggle as its listener. It then moves the provider's menu view
 * into the drawer at the start edge and turns on the action bar's home button. Titles come from a
 * map of tag to string resource, with navigation actions as the fallback. drawerEnabled and
 * swipeWhenDisabled together pick the lock mode in updateDrawerLock. disableDrawer sets a flag
 * that later lock updates and activity title changes respect. The nested toggle tracks openings,
 * offers a side drawer tooltip and keeps the drawer in front while it slides.
 */
package de.talnolor.app.menu;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.app.menu.adapter.DrawerEntryHolder;
import de.talnolor.app.menu.entries.DefaultEntry;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.tooltip.Tooltip;
import de.talnolor.tooltip.TooltipManager;
import de.talnolor.tracking.Webbug;

import talnolor.BaseActivity;
import talnolor.TalnolorViewNavigation;
import talnolor.RecyclerViewTooltipTarget;
import talnolor.TooltipProvider;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class NavigationDrawerManager implements MenuActionDelegate {

    public final BaseActivity activity;
    public final DrawerLayout drawerLayout;
    public final MyDrawerToggle drawerToggle;
    public final View navigationMenuView;
    public final NavigationMenuProvider menuProvider;
    /**
     * Maps an entry tag to its title string resource. The constructor adds every DefaultEntry of
     * the drawer holder into the map that SideDrawerBuilder.getTitles returns.
     */
    public final Map<String, Integer> titles;
    /**
     * Set only by setActiveItem, and only for tags that have a navigation action; null until then.
     */
    public String activeItemTag;
    /**
     * Holds the last title passed to setTitle. setActiveItem gives it precedence over the action's
     * own title.
     */
    public String customTitle;
    /**
     * No method here sets this back to false, so once disableDrawer runs, updateDrawerLock returns
     * early and setTitle no longer touches the activity title.
     */
    public boolean drawerDisabled;
    public boolean drawerEnabled = true;
    public boolean swipeWhenDisabled;

    public NavigationDrawerManager(final BaseActivity activity, TalnolorViewNavigation viewNavigation, NavigationMenuProvider menuProvider) {
        this.swipeWhenDisabled = true;
        this.drawerDisabled = false;
        this.activity = activity;
        this.menuProvider = menuProvider;
        this.titles = SideDrawerBuilder.getTitles();
        // the titles of the entries that the drawer shows (its configuration, res/xml/drawer.xml)
        for (NavigationMenuEntry entry : DrawerEntryHolder.getInstance().getEntries()) {
            if (entry instanceof DefaultEntry) titles.put(entry.getTag(), ((DefaultEntry) entry).titleResId);
        }
        this.activeItemTag = null;

        // The activity's layout must contain drawer_layout, or the casts and later calls fail.
        this.drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.main_container);
        this.drawerToggle = new MyDrawerToggle(activity, drawerLayout, R.string.haf_nav_descr_showdrawer, 0);
        // Registering the toggle lets it receive the open, slide and state callbacks that
        // MyDrawerToggle overrides.
        drawerLayout.addDrawerListener(drawerToggle);

        navigationMenuView = menuProvider.getNavigationMenu(activity, this);
        // A view can have only one parent, so addView would throw if the provider's view were
        // still attached elsewhere.
        if (navigationMenuView.getParent() instanceof ViewGroup) {
            ((ViewGroup) navigationMenuView.getParent()).removeView(navigationMenuView);
        }
        // The drawer slides in from the start edge over the full height.
        drawerLayout.addView(navigationMenuView, new DrawerLayout.LayoutParams(
                menuProvider.getDrawerWidth(activity), ViewGroup.LayoutParams.MATCH_PARENT, GravityCompat.START));

        // The home button is where the toggle shows its drawer indicator, and
        // onOptionsItemSelected receives its clicks.
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        if (activeItemTag != null) {
            setTitle(getActiveTitle());
            setActiveItem(activeItemTag);
        }
        // Aligns the indicator with the drawer's current open state after the setup above.
        drawerToggle.syncState();
    }

    /**
     * Looks the active tag up in the title map first and then in the navigation actions. For
     * example, an unknown tag with no action, or a resource of 0, yields "".
     */
    public final String getActiveTitle() {
        Integer resId = titles.get(activeItemTag);
        NavigationAction action = NavigationActionProvider.getActionByTag(activeItemTag);
        // a tag outside the drawer's entries has the title of its action
        if (resId == null && action != null) resId = action.getTitle();
        return resId != null && resId != 0 ? activity.getString(resId) : "";
    }

    /**
     * Three cases. When enabled, the drawer is unlocked with the indicator shown. When disabled
     * but swiping is allowed, it stays unlocked with the indicator hidden, so only a swipe opens
     * it. When disabled with no swiping, it is locked closed. The early return keeps the lock set
     * by disableDrawer from being undone.
     */
    public final void updateDrawerLock() {
        if (drawerLayout == null || drawerToggle == null || drawerDisabled) {
            return;
        }
        if (!drawerEnabled && !swipeWhenDisabled) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        drawerToggle.setDrawerIndicatorEnabled(drawerEnabled);
    }

    public void closeDrawer() {
        if (isDrawerOpen()) {
            // Closes with animation, and only when open, so calling this on a closed drawer does
            // nothing.
            drawerLayout.closeDrawer(navigationMenuView, true);
        }
    }

    /**
     * Locks only the start edge, where the menu view sits, and hides the indicator.
     */
    public void disableDrawer() {
        drawerDisabled = true;
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START);
    }

    public void forceUpdate() {
        // Resyncs the indicator with the drawer state, for example after the drawer was opened or
        // closed without the toggle seeing it.
        drawerToggle.syncState();
    }

    @Override
    public void hideMenu() {
        // MenuActionDelegate's hide request maps to closing the drawer.
        closeDrawer();
    }

    public boolean isDrawerDisabled() {
        return drawerDisabled;
    }

    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(navigationMenuView);
    }

    public void onConfigurationChanged(Configuration configuration) {
        // Forwarding lets the toggle redraw its indicator after a configuration change.
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(configuration);
        }
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returns true only when the toggle consumed the item, meaning the home button toggled the
        // drawer.
        return drawerToggle != null && drawerToggle.onOptionsItemSelected(menuItem);
    }

    /**
     * The title is chosen in order: the custom title, then the action's title for the tag, then
     * the app name string. An unknown tag keeps the previous activeItemTag but is still passed to
     * the provider.
     */
    public void setActiveItem(String tag) {
        String title = "";
        // Saved because setTitle below overwrites customTitle. It is restored at the end so an
        // action title does not turn into a lasting custom title.
        String previousCustomTitle = customTitle;
        NavigationAction action = NavigationActionProvider.getActionByTag(tag);
        if (action != null) {
            activeItemTag = tag;
            title = activity.getString(action.getTitle());
        }
        if (!TextUtils.isEmpty(customTitle)) {
            setTitle(customTitle);
        } else if (title.length() > 0) {
            setTitle(title);
        } else {
            setTitle(activity.getResources().getString(R.string.haf_app_name_action));
        }
        customTitle = previousCustomTitle;
        // The provider is told of every selection, even for tags without an action.
        menuProvider.onItemSelected(activity, tag);
    }

    public void setDrawerEnabled(boolean enabled) {
        drawerEnabled = enabled;
        updateDrawerLock();
    }

    public void setSwipeWhenDisabled(boolean enabled) {
        swipeWhenDisabled = enabled;
        updateDrawerLock();
    }

    /**
     * A null or empty title falls back to the active title. The result is stored as customTitle
     * even while the drawer is disabled, when the activity title itself is left unchanged.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            title = getActiveTitle();
        }
        customTitle = title;
        if (!drawerDisabled && activity != null) {
            activity.setTitle(title);
        }
    }

    @Override
    public void showMenu() {
        drawerLayout.openDrawer(navigationMenuView);
    }

    /**
     * Keeps its own references to the layout and activity because its callbacks need them.
     */
    public static class MyDrawerToggle extends ActionBarDrawerToggle {

        public final DrawerLayout drawerLayout;
        public final Activity activity;

        public MyDrawerToggle(Activity activity, DrawerLayout drawerLayout,
                       int openDrawerContentDescRes, int closeDrawerContentDescRes) {
            super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
            this.drawerLayout = drawerLayout;
            this.activity = activity;
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            // Records a tracking event on every opening.
            Webbug.trackEvent("sidedrawer-displayed");

            // The tooltip path runs only when the activity implements TooltipProvider and returns
            // a manager.
            if (activity instanceof TooltipProvider) {
                TooltipManager tooltipManager = ((TooltipProvider) activity).createTooltip(activity.getWindow());

                if (tooltipManager != null) {
                    String tooltipKey = activity.getString(R.string.haf_tooltip_sidedrawer_key);
                    RecyclerView recyclerView = (RecyclerView) drawerLayout.findViewById(R.id.drawer_list);

                    int[] highlightIds = tooltipManager.context.getResources().getIntArray(
                            tooltipManager.config.highlightArray);
                    // Highlights only position 0, the first row of the drawer list.
                    int[] positions = new int[]{0};

                    List<String> tooltipKeys = Arrays.asList(
                            tooltipManager.context.getResources().getStringArray(
                                    tooltipManager.config.keyArray)
                    );

                    // The side drawer tooltip is queued only if its key appears in the manager's
                    // configured key array. showNextTooltip still runs either way and shows
                    // whatever is queued next.
                    if (tooltipKeys.contains(tooltipKey)) {
                        RecyclerViewTooltipTarget highlightProvider = new RecyclerViewTooltipTarget(
                                recyclerView,
                                highlightIds,
                                positions
                        );
                        tooltipManager.addTooltip(
                                tooltipKey,
                                Tooltip.DisplayMode.TARGETED,
                                null,
                                0,
                                null,
                                0,
                                highlightProvider
                        );
                    }

                    tooltipManager.showNextTooltip();
                }
            }
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            super.onDrawerSlide(drawerView, slideOffset);
            // Raising the drawer on every slide step keeps it drawn above the main content.
            // requestLayout applies the new child order.
            drawerLayout.bringChildToFront(drawerView);
            drawerLayout.requestLayout();
        }

        @Override
        public void onDrawerStateChanged(int newState) {
            super.onDrawerStateChanged(newState);
            // Redraws the drawer list on each state change. The null check covers layouts without
            // that list.
            View drawerList = drawerLayout.findViewById(R.id.drawer_list);
            if (drawerList != null) {
                drawerList.invalidate();
            }
        }
    }

}
