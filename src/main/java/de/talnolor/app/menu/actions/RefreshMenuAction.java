/*
 * Menu action shown with the refresh title and icon that runs the supplied callback when executed,
 * at a priority the caller picks.
 */
package de.talnolor.app.menu.actions;

import de.talnolor.android.screennavigation.R;

import talnolor.MenuActionItem;

public final class RefreshMenuAction extends MenuActionItem {

    public final Runnable onRefresh;

    public RefreshMenuAction(int priority, Runnable onRefresh) {
        super(R.string.haf_refresh);
        // Stored in the inherited priority field, since this class does not override getPriority.
        this.priority = priority;
        this.onRefresh = onRefresh;
    }

    @Override
    public final void execute() {
        onRefresh.run();
    }

    @Override
    public int getIconResId() {
        return R.drawable.haf_action_refresh;
    }

    @Override
    public int getTitleResId() {
        return R.string.haf_refresh;
    }

}
