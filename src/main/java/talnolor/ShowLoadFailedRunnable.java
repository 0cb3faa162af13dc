/*
 * Reports a failed load: drops the top tab if no tab state is current, then shows a toast using
 * the app context.
 */
package talnolor;

import de.talnolor.android.NavigationHelper;
import de.talnolor.android.R;
import de.talnolor.utils.UiUtils;

public final class ShowLoadFailedRunnable implements Runnable {
    public final NavigationHelper contextRef;

    public ShowLoadFailedRunnable(NavigationHelper navigationHelper) {
        this.contextRef = navigationHelper;
    }

    @Override public final void run() {
        NavigationHelper navigationHelper = this.contextRef;
        TalnolorViewNavigation navigationController = navigationHelper.navigationController;
        // Only with no current tab state is the top tab removed; otherwise navigation stays as it
        // is and just the toast appears.
        if (navigationController.currentTabState() == null) {
            navigationController.remove(navigationController.topTab());
        }
        UiUtils.showToast(navigationHelper.getAppContext(), R.string.haf_push_load_failed);
    }
}
