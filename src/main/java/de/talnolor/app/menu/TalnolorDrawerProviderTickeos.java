/*
 * Provides the navigation drawer for the ticket library's screens by extending
 * TalnolorDrawerProvider and acting as the library's drawer handler. The public constructor
 * registers the instance with TickeosLibrary. getNavigationDrawerLayout builds a separate provider
 * through the private constructor, which skips that registration, wires it to the given
 * DrawerLayout and activity, and returns its sized menu view. Clicks on the ticket shop entry go
 * to onItemSelected after the superclass has handled them.
 */
package de.talnolor.app.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import de.rendavia.mticket.TickeosLibrary;
import de.rendavia.mticket.TickeosLibraryNavigationDrawerHandler;
import de.talnolor.app.menu.entries.ClickableMenuEntry;
import de.talnolor.app.menu.entries.NavigationMenuEntry;

public class TalnolorDrawerProviderTickeos extends TalnolorDrawerProvider implements TickeosLibraryNavigationDrawerHandler {

    /**
     * Lets the menu open the drawer from the start edge and close all drawers of the layout it was
     * built with.
     */
    public static class DrawerMenuDelegate implements MenuActionDelegate {
        public final DrawerLayout drawerLayout;

        public DrawerMenuDelegate(DrawerLayout drawerLayout) {
            this.drawerLayout = drawerLayout;
        }

        @Override
        public void hideMenu() {
            drawerLayout.closeDrawers();
        }

        @Override
        public void showMenu() {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    public TalnolorDrawerProviderTickeos() {
        this(false);
    }

    /**
     * Only the exact tag "ticket_shop" matches; a null tag yields false.
     */
    private boolean isEosTag(String tag) {
        return "ticket_shop".equals(tag);
    }

    @Override
    public ActionBarDrawerToggle getActionBarDrawerToggle(Activity context, DrawerLayout drawerLayout) {
        return new NavigationDrawerManager.MyDrawerToggle(context, drawerLayout, 0, 0);
    }

    /**
     * The extra int is ignored; this overload forwards to the three-argument version.
     */
    public View getNavigationDrawerLayout(Context context, ViewGroup container, DrawerLayout dlDrawerLayout, int ignored) {
        return getNavigationDrawerLayout(context, container, dlDrawerLayout);
    }

    private TalnolorDrawerProviderTickeos(boolean notifyHandler) {
        super();

        // Passing true skips registration, so only instances made with the public constructor
        // become the library's handler.
        if (!notifyHandler) {
            TickeosLibrary.setNavigationDrawerHandler(this);
        }
    }

    @Override
    public View getNavigationDrawerLayout(Context context, ViewGroup container, DrawerLayout dlDrawerLayout) {
        // Each call builds its own provider, with its own menu and navigation handler, instead of
        // reusing this instance.
        TalnolorDrawerProviderTickeos provider = new TalnolorDrawerProviderTickeos(true);

        // The context must be an Activity, or this cast throws a ClassCastException.
        Activity ctx = (Activity) context;

        DrawerMenuDelegate delegate = new DrawerMenuDelegate(dlDrawerLayout);
        ViewGroup navView = (ViewGroup) provider.getNavigationMenu(ctx, delegate);
        provider.navigationDelegate = new ActivityNavigationHandler(ctx);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(getDrawerWidth(ctx), ViewGroup.LayoutParams.MATCH_PARENT);

        navView.setLayoutParams(params);
        // The selected item is always "ticket_shop", because activeTag is passed only when it
        // equals that tag.
        provider.updateSelectedItem(isEosTag(activeTag) ? activeTag : "ticket_shop");

        return navView;
    }

    public static class ActivityNavigationHandler extends MainNavigationHandler {
        public ActivityNavigationHandler(Activity context) {
            super(context);
        }
    }

    @Override
    public void onEntryClicked(@NonNull Context context, @NonNull ClickableMenuEntry entry) {
        super.onEntryClicked(context, entry);

        // Other entry types and other tags get only the superclass handling.
        if (entry instanceof NavigationMenuEntry) {
            NavigationMenuEntry navEntry = (NavigationMenuEntry) entry;
            if (isEosTag(navEntry.getTag())) {
                onItemSelected(context, navEntry.getTag());
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static Parcelable.Creator<TalnolorDrawerProvider> CREATOR = new Parcelable.Creator() {
        public TalnolorDrawerProvider createFromParcel(Parcel source) {
            return null;
        }

        public TalnolorDrawerProvider[] newArray(int size) {
            return new TalnolorDrawerProvider[0];
        }
    };
}
