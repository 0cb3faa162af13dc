/*
 * Menu action that shows the connection search stack through ShowStackMenuAction, with priority
 * 20, the planner icon and title, and a request to appear in the action bar.
 */
package de.talnolor.app.menu.actions;

import de.talnolor.android.R;
import de.talnolor.app.menu.navigationactions.ConnectionSearch;

import talnolor.NavigationStack;

public final class ShowTripPlannerMenuAction extends ShowStackMenuAction {
    public ShowTripPlannerMenuAction(ViewNavigationProvider viewNavigationProvider) {
        super(viewNavigationProvider, -775651618);
    }

    @Override
    public final NavigationStack createNavigationTarget() {
        return ConnectionSearch.INSTANCE;
    }

    @Override
    public int getIconResId() {
        return R.drawable.haf_action_planner;
    }

    @Override
    public int getPriority() {
        return 20;
    }

    @Override
    public boolean getShowAsActionIfRoom() {
        return true;
    }

    @Override
    public int getTitleResId() {
        return R.string.haf_nav_title_planner;
    }
}
