package de.talnolor.app.menu;

import android.app.Activity;

/**
 * A menu target identified by tag, with its own title, icon and badge, executed against an
 * activity.
 */
public interface NavigationAction {
    String getKey();

    boolean getHasBadge();

    String getTag();

    int getIcon();

    int getTitle();

    void execute(Activity activity);
}
