/*
 * Click handler that opens a location search screen for choosing the station board location. It
 * configures the search input from the multi-departure feature flag and from the start location of
 * the shared trip request. It then attaches the arguments under the stationBoardLocation key and
 * navigates to the screen.
 */
package talnolor;

import android.view.View;

import de.talnolor.android.R;

public final class StationBoardClickListener implements View.OnClickListener {

    public final StationTableRequestFragment fragment;

    @Override
    public final void onClick(View view) {
        StationTableRequestFragment stationTableRequestFragment = fragment;
        LocationSearchScreen locationSearchScreen = new LocationSearchScreen();
        SearchInputParams searchInputParams = new SearchInputParams();
        // The current position is offered only outside multi-departure mode, and the same flag
        // picks the hint text.
        searchInputParams.setShowCurrentPosition(!AppSettings.features.isMultiDepartureMode());
        int hintRes = AppSettings.features.isMultiDepartureMode() ? R.string.haf_hint_station_multi_departure : R.string.haf_hint_station;
        searchInputParams.setHint(stationTableRequestFragment.getString(hintRes));
        // The shared settings value must be a TripRequestParams, or the cast throws; its start
        // location may be null.
        TripRequestParams requestParams = (TripRequestParams) stationTableRequestFragment.sharedSettings.getValue();
        Location location = requestParams.getStartLocation();
        String initialLocationName;
        // A current-position start is not prefilled as text; only other location types seed the
        // input with their name.
        if (location != null && location.getType() != LocationType.CURRENT_POS) {
            initialLocationName = location.getName();
        } else {
            initialLocationName = null;
        }
        searchInputParams.setInitialText(initialLocationName);
        SearchFragmentArguments.attach(locationSearchScreen, searchInputParams, "stationBoardLocation", 600);
        // The title always uses the single-station hint, whichever hint was chosen above.
        locationSearchScreen.setTitle(stationTableRequestFragment.getString(R.string.haf_hint_station));
        FragmentNavigator.getNavigator(stationTableRequestFragment).navigateTo(locationSearchScreen, 7);
    }

    public StationBoardClickListener(StationTableRequestFragment stationTableRequestFragment) {
        fragment = stationTableRequestFragment;
    }
}
