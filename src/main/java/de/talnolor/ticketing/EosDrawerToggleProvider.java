package de.talnolor.ticketing;

import android.app.Activity;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;

/**
 * A class supposed to provide an ActionBar drawer toggle.
 */
public interface EosDrawerToggleProvider {

    /**
     * Returns the drawer toggle for the action bar.
     * @param mainActivity The activity
     * @param drawerLayout The drawer layout
     * @return A class controlling the ActionBar drawer toggle.
     */
    ActionBarDrawerToggle getActionBarDrawerToggle(Activity mainActivity, DrawerLayout drawerLayout);
}
