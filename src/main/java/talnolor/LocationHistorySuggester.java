/*
 * Suggests places from history while the user types. createTask makes a HistorySearchTask that
 * scans the station history or the location history in order. It keeps entries whose alias or name
 * matches the input and posts them to results unless the task was cancelled. With onlyStations
 * set, the location history is not used, and entries that are not stations are dropped as well.
 */
package talnolor;

import android.content.Context;

import de.talnolor.app.MainConfig;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.HistoryRepository;
import de.talnolor.data.history.SmartLocation;
import de.talnolor.positioning.LocationPositioning;

import java.util.List;

public final class LocationHistorySuggester extends LocationSuggestionProvider {

    public final HistoryRepository<SmartLocation> history;

    /**
     * Read once per suggester from MainConfig properties, with a default of 4 matches.
     */
    public final int maxHistoryResults = MainConfig.instance.properties.getInt("LOCATION_SEARCH_MAX_HISTORY_RESULTS", 4);

    public LocationHistorySuggester(Context context, boolean onlyStations) {
        super(context, 100, 0, onlyStations, true);
        history = onlyStations ? History.getStationHistory() : History.getLocationHistory();
    }

    @Override
    public final SearchTask createTask() {
        return new HistorySearchTask(this);
    }

    public final class HistorySearchTask extends SearchTask {

        public final LocationHistorySuggester locationSuggester;

        public HistorySearchTask(LocationHistorySuggester locationSuggester) {
            // The qualified super call binds this task to the given suggester as its enclosing
            // instance, as the inner SearchTask class requires.
            locationSuggester.super();
            this.locationSuggester = locationSuggester;
        }

        @Override
        public final void search(String input, LocationPositioning positioning) {
            setLoading(true);
            LimitedResultList hpList = new LimitedResultList();
            List<HistoryItem<SmartLocation>> entries = locationSuggester.history.getItems();
            // Entries are read in the repository's order, so the earliest matches are kept when
            // the limit stops the scan.
            for (int i = 0; i < entries.size(); i++) {
                HistoryItem<SmartLocation> entry = entries.get(i);
                SmartLocation smartLocation = entry.getData();
                Location location = smartLocation.getLocation();
                boolean allowed = !locationSuggester.onlyStations || location.type == LocationType.STATION;
                // The alias is tested only when it is not null; the location name is always
                // tested, so a match on either one is enough.
                if (allowed && (
                        (smartLocation.getAlias() != null && LocationSuggestionProvider.matches(input, smartLocation.getAlias()))
                                || LocationSuggestionProvider.matches(input, smartLocation.getLocation().name))) {
                    // The history index i goes with each suggestion.
                    hpList.add(new SuggestionItem(smartLocation.getLocation(), SuggestionItem.Source.HISTORY, i));
                    // empty input: show last history entries without limiting
                    if (!input.isEmpty() && hpList.size() == locationSuggester.maxHistoryResults) {
                        break;
                    }
                }
            }

            setLoading(false);
            // A cancelled task still clears the loading flag but posts nothing.
            if (!cancelled) {
                locationSuggester.results.postValue(hpList);
            }
        }
    }

}
