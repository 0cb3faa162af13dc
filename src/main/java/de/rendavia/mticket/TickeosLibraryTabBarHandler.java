package de.rendavia.mticket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The host app's tab bar, shown in the activity of the library.
 */
public interface TickeosLibraryTabBarHandler {

    View getTabBarLayout(Context context, ViewGroup container);
}
