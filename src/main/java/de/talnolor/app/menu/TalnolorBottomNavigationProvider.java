/*
 * Supplies a bottom navigation bar as the app menu. The bar is inflated once per activity, filled
 * from BottomNavigationBuilder when the config enables bottom navigation, and tab taps become
 * navigation through MainNavigationHandler. Entries live in a static LiveData shared by every
 * instance, and queued add and remove changes are applied to a copy that is posted back. activeTag
 * records the current tab: selecting a different tab navigates, and reselecting the current tab
 * navigates again.
 */
package de.talnolor.app.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.ui.bottomnavigation.BottomNavigationBar;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedList;
import java.util.List;

public class TalnolorBottomNavigationProvider extends TalnolorMenuProvider implements BottomNavigationBar.TabSelectionListener {
    /**
     * createFromParcel returns null and newArray returns an empty array whatever the size. Because
     * writeToParcel writes nothing, no state survives parcelling.
     */
    @NonNull
    protected static Parcelable.Creator<TalnolorBottomNavigationProvider> CREATOR = new Parcelable.Creator<TalnolorBottomNavigationProvider>() {
        @Override
        public TalnolorBottomNavigationProvider createFromParcel(@NonNull Parcel in) {
            return null;
        }

        @NonNull
        @Override
        public TalnolorBottomNavigationProvider[] newArray(int size) {
            return new TalnolorBottomNavigationProvider[0];
        }
    };

    private BottomNavigationBar bottomNavigationBar;
    /**
     * Static, so every instance and activity sees the same entry list.
     */
    private static final MutableLiveData<List<NavigationMenuEntry>> bottomNavigationItems = new MutableLiveData<>();

    @Override
    public int getDrawerWidth(@NonNull Context context) {
        // Both overloads report a drawer width of 0.
        return 0;
    }

    @Override
    public int getDrawerWidth(Activity activity) {
        return 0;
    }

    @NonNull
    @Override
    @SuppressLint("InflateParams")
    public View getNavigationMenu(@NonNull Activity activity, @NonNull MenuActionDelegate menuActionDelegate) {
        // The bar is reused only for the same activity; a different activity gets a fresh bar and
        // a fresh navigation handler.
        if (bottomNavigationBar != null && bottomNavigationBar.getContext() == activity) {
            return bottomNavigationBar;
        }
        navigationDelegate = new MainNavigationHandler(activity);
        // Inflated without a parent, so the caller must attach the returned view itself.
        bottomNavigationBar = (BottomNavigationBar) LayoutInflater.from(activity).inflate(R.layout.haf_app_bottombar, null);
        if (bottomNavigationBar != null) {
            boolean useBottomNavigation = MainConfig.instance.getBoolean("USE_BOTTOM_NAVIGATION", false);
            if (useBottomNavigation) {
                prepareMenu(activity);
                bottomNavigationBar.setTabSelectedListener(this);
                bottomNavigationBar.setVisibility(View.VISIBLE);
                // keep the selected tab in sync with menu selections while attached
                bottomNavigationBar.addOnAttachStateChangeListener(new TagChangeObserver());
            } else {
                // With bottom navigation off, the method returns null, getContentView yields null
                // and TagChangeObserver ignores tag updates.
                bottomNavigationBar.setVisibility(View.GONE);
                bottomNavigationBar = null;
            }
        }
        return bottomNavigationBar;
    }

    @Override
    public View getContentView() {
        return bottomNavigationBar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // intentionally do nothing
    }

    @Override
    public void applyPendingChanges() {
        List<NavigationMenuEntry> currentItems = bottomNavigationItems.getValue();
        // Pending changes go onto a new list, so the current LiveData value is not modified in
        // place.
        List<NavigationMenuEntry> entries = currentItems != null ? new LinkedList<>(currentItems) : new LinkedList<>();

        navigationMenuUpdater.applyChanges(entries);
        // postValue delivers later on the main thread, so an immediate getValue can still return
        // the old list.
        bottomNavigationItems.postValue(entries);
    }

    @Override
    public void prepareMenu(Context context) {
        if (bottomNavigationBar == null) {
            return;
        }

        // Posted rather than set, so the bar's observers get the entries asynchronously.
        bottomNavigationItems.postValue(BottomNavigationBuilder.getEntries(context));

        // A fixed tag marks the bar as external and becomes the active tab.
        if (fixedTag != null) {
            bottomNavigationBar.setExternal(true, fixedTag);
            activeTag = fixedTag;
        }

        bottomNavigationBar.setEntries(bottomNavigationItems);
    }

    @Override
    public void onTabSelected(Context context, String tag) {
        // Example: with activeTag "home", a tag of "home" does nothing here. A tag of "map" stores
        // "map", posts it and navigates.
        if (activeTag == null || !activeTag.equals(tag)) {
            activeTag = tag;
            onItemSelected(context, activeTag);
            navigationDelegate.performNavigation(context, activeTag);
        }
    }

    @Override
    public void onTabUnselected(Context context, String tag) {
    }

    @Override
    public void onTabReselected(Context context, String tag) {
        // While "ticket_shop" is active, reselecting does nothing.
        if ("ticket_shop".equals(activeTag)) {
            return;
        }
        if (activeTag != null && activeTag.equals(tag)) {
            navigationDelegate.performNavigation(context, activeTag);
        }
    }

    @Override
    public void updateSelectedItem(@Nullable String tag) {
        // Ignored unless bottom navigation is enabled. A null tag still clears activeTag but
        // selects no tab.
        if (MainConfig.instance.getBoolean("USE_BOTTOM_NAVIGATION", false)) {
            activeTag = tag;
            if (bottomNavigationBar != null && activeTag != null) {
                bottomNavigationBar.selectTab(activeTag, false, true);
            }
        }
    }


}
