/*
 * Holds one options-menu entry's settings (id, priority, title, icon, show-as-action, enabled,
 * visible) and creates the menu's item from them in addToMenu. It keeps that item so later
 * setEnabled or setVisible calls reach it through updateMenuItem. The title, icon, priority and
 * show-as-action setters only change fields, so they take effect on the next addToMenu. Subclasses
 * supply execute, which runSelectedAction calls for the entry whose id matches the selected item.
 * Entries compare and hash by their item id alone.
 */
package talnolor;

import android.view.Menu;
import android.view.MenuItem;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * An entry of the toolbar's options menu: its id, order, title, icon and state, and what it does
 * when selected.
 */
public abstract class MenuActionItem implements MenuItemHandle {
    public final int itemId;
    protected int priority;
    protected int titleResId;
    protected int iconResId;
    protected boolean showAsActionIfRoom = true;
    protected boolean enabled = true;
    protected boolean visible = true;
    /**
     * Null until addToMenu runs, and while it is null updateMenuItem does nothing.
     */
    public MenuItem menuItem;

    public MenuActionItem(int itemId) {
        this.itemId = itemId;
    }

    public abstract void execute();

    public int getItemId() {
        return itemId;
    }

    public int getPriority() {
        return priority;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public boolean getShowAsActionIfRoom() {
        return showAsActionIfRoom;
    }

    public String getTooltipKey() {
        return null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public MenuActionItem setTitleResId(int titleResId) {
        this.titleResId = titleResId;
        return this;
    }

    public MenuActionItem setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public MenuActionItem setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public MenuActionItem setShowAsActionIfRoom(boolean showAsActionIfRoom) {
        this.showAsActionIfRoom = showAsActionIfRoom;
        return this;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        updateMenuItem();
    }

    public MenuActionItem setVisible(boolean visible) {
        this.visible = visible;
        updateMenuItem();
        return this;
    }

    /**
     * Adds this entry to the menu, ordered by priority, and keeps the item for later state changes.
     */
    public MenuActionItem addToMenu(Menu menu) {
        // A zero title id stands for no title, so an empty string is added instead of looking up
        // resource 0. The priority becomes the item's order in the menu.
        MenuItem item = getTitleResId() != 0
                ? menu.add(Menu.NONE, getItemId(), getPriority(), getTitleResId())
                : menu.add(Menu.NONE, getItemId(), getPriority(), "");
        // Zero likewise means no icon.
        if (getIconResId() != 0) {
            item.setIcon(getIconResId());
        }
        item.setShowAsAction(getShowAsActionIfRoom() ? MenuItem.SHOW_AS_ACTION_IF_ROOM : MenuItem.SHOW_AS_ACTION_NEVER);
        item.setEnabled(isEnabled());
        item.setVisible(isVisible());
        menuItem = item;
        return this;
    }

    public final void updateMenuItem() {
        if (menuItem == null) {
            return;
        }
        Runnable update = new MenuItemStateUpdater(this, menuItem);
        // On the main thread the update runs at once. From any other thread it is posted to the
        // main looper, so the shown item can lag the fields for a moment.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            update.run();
        } else {
            new Handler(Looper.getMainLooper()).post(update);
        }
    }

    /**
     * Runs the action whose id is the selected item's; false when none of them has it.
     */
    public static boolean runSelectedAction(List<? extends MenuActionItem> actions, MenuItem item) {
        // The first match wins: of two entries sharing id 5, only the earlier one in the list
        // runs.
        for (MenuActionItem action : actions) {
            if (action.getItemId() == item.getItemId()) {
                action.execute();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        // Two entries with the same id are equal even when their titles or subclasses differ, so a
        // set keeps only one of them.
        return other instanceof MenuActionItem && ((MenuActionItem) other).getItemId() == getItemId();
    }

    @Override
    public int hashCode() {
        return getItemId();
    }
}
