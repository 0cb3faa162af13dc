package de.rendavia.mticket;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The host app's navigation drawer, shown in the activity of the library.
 */
public interface TickeosLibraryNavigationDrawerHandler {

    View getNavigationDrawerLayout(Context context, ViewGroup container, DrawerLayout drawerLayout);

    ActionBarDrawerToggle getActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout);
}
