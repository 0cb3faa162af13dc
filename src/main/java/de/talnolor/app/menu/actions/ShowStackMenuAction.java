/*
 * Base class for menu actions that ask the current view navigation to show the stack returned by
 * the subclass's createNavigationTarget.
 */
package de.talnolor.app.menu.actions;

import talnolor.TalnolorViewNavigation;
import talnolor.MenuActionItem;
import talnolor.NavigationStack;

public abstract class ShowStackMenuAction extends MenuActionItem {

    public final ViewNavigationProvider viewNavigationProvider;

    public ShowStackMenuAction(ViewNavigationProvider viewNavigationProvider, int itemId) {
        super(itemId);
        this.viewNavigationProvider = viewNavigationProvider;
    }

    @Override
    public final void execute() {
        // The navigation is fetched from the provider on every execution, not at construction.
        viewNavigationProvider.getViewNavigation().showStack(createNavigationTarget());
    }

    public abstract NavigationStack createNavigationTarget();

    public interface ViewNavigationProvider {
        TalnolorViewNavigation getViewNavigation();
    }

}
