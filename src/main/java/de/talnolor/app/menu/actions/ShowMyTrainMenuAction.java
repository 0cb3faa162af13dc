/*
 * Menu action that shows the MyTrain navigation stack through ShowStackMenuAction's execute path,
 * with its own icon, title and priority 20.
 */
package de.talnolor.app.menu.actions;

import de.talnolor.android.R;
import de.talnolor.app.menu.navigationactions.MyTrain;

import talnolor.NavigationStack;

public final class ShowMyTrainMenuAction extends ShowStackMenuAction {
    public ShowMyTrainMenuAction(ViewNavigationProvider viewNavigationProvider) {
        super(viewNavigationProvider, -463048267);
    }

    @Override
    public final NavigationStack createNavigationTarget() {
        // Returns the same singleton stack on every execution.
        return MyTrain.INSTANCE;
    }

    @Override
    public int getIconResId() {
        return R.drawable.haf_action_mytrain;
    }

    @Override
    public int getPriority() {
        return 20;
    }

    @Override
    public int getTitleResId() {
        return R.string.haf_nav_title_mytrain;
    }
}
