/*
 * Menu action that runs a Runnable under the given menu item id; executing it with a null action
 * does nothing.
 */
package de.talnolor.app.menu.actions;

import talnolor.MenuActionItem;

public final class SimpleMenuAction extends MenuActionItem {

    public final Runnable action;

    public SimpleMenuAction(Runnable action, int menuItemId) {
        super(menuItemId);
        this.action = action;
    }

    @Override
    public final void execute() {
        if (action != null) {
            action.run();
        }
    }

}
