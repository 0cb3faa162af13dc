/*
 * Copies a MenuActionItem's enabled and visible state onto a MenuItem when run, reading both
 * values at run time rather than at construction.
 */
package talnolor;

import android.view.MenuItem;

public final class MenuItemStateUpdater implements Runnable {
    public final MenuActionItem source;
    public final MenuItem target;

    public MenuItemStateUpdater(MenuActionItem menuActionItem, MenuItem menuItem) {
        this.source = menuActionItem;
        this.target = menuItem;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MenuActionItem menuActionItem = this.source;
        boolean enabled = menuActionItem.isEnabled();
        MenuItem menuItem = this.target;
        menuItem.setEnabled(enabled);
        menuItem.setVisible(menuActionItem.isVisible());
    }
}
