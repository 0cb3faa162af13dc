/*
 * Turns a menu tag into a registered navigation action, records a tracking event and runs the
 * action on the activity given at construction.
 */
package de.talnolor.app.menu;

import android.app.Activity;
import android.content.Context;

import de.talnolor.tracking.Webbug;

public class MainNavigationHandler implements INavigationHandler {
    public final Activity activity;

    public MainNavigationHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean performNavigation(Context context, String tag) {
        if (tag == null) {
            return false;
        }
        NavigationAction action = NavigationActionProvider.getActionByTag(tag);

        if (action == null) {
            return false;
        }

        Webbug.trackEvent("menu-item-pressed",
                new Webbug.ParamPair("type", action.getKey()));

        action.execute(activity);
        return true;
    }
}
