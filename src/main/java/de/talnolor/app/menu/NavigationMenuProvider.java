package de.talnolor.app.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.view.View;

import de.talnolor.app.menu.entries.NavigationMenuEntry;

/**
 * A navigation menu (side drawer or bottom bar): its view, its width as a drawer, and its entries.
 */
public interface NavigationMenuProvider extends Parcelable {
    View getNavigationMenu(Activity activity, MenuActionDelegate menuActionDelegate);

    int getDrawerWidth(Context context);

    int getDrawerWidth(Activity activity);

    void onItemSelected(Context context, String tag);

    void addEntry(NavigationMenuEntry entry);

    void removeEntry(NavigationMenuEntry entry);

    void applyPendingChanges();

    void setFixedTag(String tag);
}
