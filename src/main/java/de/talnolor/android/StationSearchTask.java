package de.talnolor.android;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.data.FilterableItem;
import de.talnolor.search.location.StationSelectionListener;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ParcelUtilsKt;
import talnolor.Location;
import talnolor.LocationSearchScreen;
import talnolor.NavigationHost;
import talnolor.SearchFragmentArguments;
import talnolor.SearchInputParams;

/**
 * The stop picker's search: opens the location search with the caller's hint and title (an empty
 * one gives the search's own) and the current position as a choice where asked, in place of the
 * start's screen, so backing out of it ends the picker; the search's answer goes to the picker.
 */
public class StationSearchTask implements Runnable {
    private final FragmentActivity activity;
    private final StationSelectionListener listener;
    private final NavigationHost host;
    private final boolean currentPos;
    private final String hint;
    private final String title;

    public <A extends FragmentActivity & NavigationHost & StationSelectionListener> StationSearchTask(A finder, boolean currentPos, String hint, String title) {
        this.activity = finder;
        this.listener = finder;
        this.host = finder;
        this.currentPos = currentPos;
        this.hint = hint;
        this.title = title;
    }

    @Override
    public void run() {
        AppUtils.runOnUiThread(() -> {
            SearchInputParams params = new SearchInputParams();
            if (hint != null && !hint.isEmpty()) {
                params.setHint(hint);
            }
            params.setShowCurrentPosition(currentPos);
            LocationSearchScreen screen = new LocationSearchScreen();
            SearchFragmentArguments.put(screen, params, "stationFinderLocation", null);
            if (title != null && !title.isEmpty()) {
                screen.setTitle(title);
            }
            activity.getSupportFragmentManager().setFragmentResultListener("stationFinderLocation", activity, (key, result) -> {
                Location location = ParcelUtilsKt.getLocation(result, "LocationSearch.ResultLocation");
                listener.onStationSelected(location == null ? null : new FilterableItem(location), 0);
            });
            host.getViewNavigation().show(screen, 12);
        });
    }
}
