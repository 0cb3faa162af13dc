/*
 * Observer of the selected Stop that switches the journey details screen's child area between a
 * map and a stop details fragment. childScreenState decides which one is wanted. A new fragment is
 * created only when the child container does not already hold that type, and the menu items are
 * refreshed after every change.
 */
package talnolor;

import android.os.Bundle;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.tracking.Webbug;
import kotlinx.serialization.json.Json;

public final class JourneyStopObserver implements Observer2 {
    public final JourneyDetailsScreen fragment;

    public JourneyStopObserver(JourneyDetailsScreen fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Stop stop = (Stop) value;
        // Only a value identical to Boolean.TRUE selects the map. FALSE or null falls through to
        // the details branch.
        if (fragment.childScreenState.getValue() == Boolean.TRUE) {
            if (!(fragment.getChildFragmentManager().findFragmentById(R.id.fragment_journeydetails) instanceof MapScreenFragment)) {
                MapScreenFragment fragment2 = new MapScreenFragment();
                fragment2.setArguments(fragment.mapConfig);
                fragment2.disableTrm();
                Webbug.trackScreen(fragment.requireActivity(), "map", new Webbug.ParamPair("type", "routedetails"));
                fragment.showChildScreen(fragment2);
                Journey journey = fragment.journey;
                // The map receives the journey's data only when both the journey and the map view
                // model exist; otherwise the map fragment is shown without it.
                if (journey != null) {
                    MapViewModel mapViewModel = fragment.mapViewModel;
                    if (mapViewModel != null) {
                        mapViewModel.updateMap(journey, journey, new MapDataStyling(), new MapDataHandler(fragment));
                    }
                }
            }
        } else if (!(fragment.getChildFragmentManager().findFragmentById(R.id.fragment_journeydetails) instanceof JourneyDetailsFragment)) {
            // Refresh is allowed unless the journey is realtime with live refresh disabled, and it
            // is never allowed in OFFLINE connection mode.
            boolean allowRefresh = !(fragment.isRealtimeJourney() && FeatureFlags.instance.isLiveRefreshDisabled()) && FeatureFlags.instance.getConnectionMode() != MainConfig.ConnectionMode.OFFLINE;
            JourneyDetailsFragment stopFragment = new JourneyDetailsFragment();
            Bundle bundle = new Bundle();
            // A null stop leaves the stop extra out. Otherwise the stop is stored as JSON written
            // with the Stop serializer.
            if (stop != null) {
                bundle.putString("de.talnolor.ui.screen.JourneyDetailsFragment.EXTRA_STOP", Json.Default.encodeToString(Stop.Companion.serializer(), stop));
            }
            bundle.putBoolean("de.talnolor.ui.screen.JourneyDetailsFragment.EXTRA_REFRESH_ALLOWED", allowRefresh);
            stopFragment.setArguments(bundle);
            fragment.showChildScreen(stopFragment);
        }
        fragment.updateMenuItems();
    }
}
