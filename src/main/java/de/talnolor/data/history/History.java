/*
 * Static entry point to the history repositories, each created lazily on first request and then
 * reused. The role-based connection repositories share one base ConnectionHistoryRepository,
 * future and past views are layered on the saved-trip view, and the location views come from one
 * LocationHistoryRepository. Adding a complete connection request also records its locations.
 * resetRepositories drops all cached instances, so the next getter builds fresh ones.
 */
package de.talnolor.data.history;

import talnolor.Connection;
import talnolor.ConnectionRequest2;
import talnolor.ListHashing;
import talnolor.Location;
import talnolor.TripRequestParams;
import talnolor.UnexpiredConnectionFilter;

import java.util.Collection;

import kotlinx.datetime.Instant;

public class History {

    /**
     * Cached instances behind the getters below; each is null until its first use and again after
     * resetRepositories.
     */
    public static FilteredHistoryRepository connectionRequestRepository;
    public static LocationHistoryRepository locationRepository;
    public static ConnectionHistoryRepository connectionRepository;
    public static HistoryRepository<SmartLocation> locationHistory;
    public static HistoryRepository<SmartLocation> stationHistory;
    public static HistoryRepository<SmartLocation> quickAccessLocationHistory;
    public static HistoryRepository<SmartLocation> regularAccessLocationHistory;
    public static RoleAwareConnectionHistoryRepository roleAwareConnectionRepository;
    public static FilteredHistoryRepository futureConnectionHistory;
    public static FilteredHistoryRepository pastConnectionHistory;
    public static ActiveConnectionRepository activeConnectionRepository;

    public static ConnectionHistoryRepository getConnectionRepository() {
        if (connectionRepository == null) {
            connectionRepository = new ConnectionHistoryRepository();
        }
        return connectionRepository;
    }

    /**
     * The active-connection repository is also built on the shared connection repository, and it
     * keeps at most one connection.
     */
    public static ActiveConnectionRepository getActiveConnectionRepository() {
        if (activeConnectionRepository == null) {
            activeConnectionRepository = new ActiveConnectionRepository();
        }

        return activeConnectionRepository;
    }

    /**
     * Connection history here means the saved-trip view: only items with ROLE_SAVED_TRIP, built on
     * the shared connection repository.
     */
    public static HistoryRepository<Connection> getConnectionHistory() {
        if (roleAwareConnectionRepository == null) {
            roleAwareConnectionRepository = new RoleAwareConnectionHistoryRepository(ConnectionHistoryItem.ROLE_SAVED_TRIP);
        }
        return roleAwareConnectionRepository;
    }

    /**
     * Goes through the saved-trip view, so the connection is stored with ROLE_SAVED_TRIP together
     * with its request time.
     */
    public static void add(Connection connection, Instant requestDateTime) {
        ((RoleAwareConnectionHistoryRepository) getConnectionHistory()).put(new ConnectionHistoryRepository.ConnectionData(null, connection, requestDateTime));
    }

    /**
     * Without deleteCompletely the item stays buffered as the last deleted one and can be
     * restored; with it, the buffer is flushed right away.
     */
    public static void delete(Connection connection, boolean deleteCompletely) {
        getConnectionHistory().delete(connection);
        if (deleteCompletely) {
            getConnectionHistory().finallyRemoveDeletedItem();
        }
    }

    /**
     * Only ConnectionHistoryItem instances carry a request timestamp; any other item, or no item
     * at all, gives null.
     */
    public static Instant getConnectionRequestTimestamp(Connection connection) {
        HistoryItem<Connection> item = getConnectionHistory().getItem(connection);
        return item instanceof ConnectionHistoryItem ? ((ConnectionHistoryItem) item).getRequestTimestamp() : null;
    }

    public static HistoryRepository<ConnectionRequest2> getConnectionRequestHistory() {
        if (connectionRequestRepository == null) {
            connectionRequestRepository = new FilteredHistoryRepository<>(new ConnectionRequestParamsHistoryRepository(), null);
        }
        return connectionRequestRepository;
    }

    public static HistoryRepository<Connection> getFutureConnectionHistory() {
        if (futureConnectionHistory == null) {
            // The future and past views are both built on the saved-trip view rather than on the
            // base repository.
            futureConnectionHistory = new FilteredHistoryRepository<>(getConnectionHistory(), new UnexpiredConnectionFilter(), null);
        }
        return futureConnectionHistory;
    }

    public static HistoryRepository<Connection> getPastConnectionHistory() {
        if (pastConnectionHistory == null) {
            pastConnectionHistory = new FilteredHistoryRepository<>(getConnectionHistory(), new ListHashing(), null);
        }
        return pastConnectionHistory;
    }

    public static LocationHistoryRepository getLocationHistoryRepository() {
        if (locationRepository == null) {
            locationRepository = new LocationHistoryRepository();
        }
        return locationRepository;
    }

    /**
     * Each location view is derived from the same location repository with different
     * sortedAndFiltered arguments and is cached separately.
     */
    public static HistoryRepository<SmartLocation> getLocationHistory() {
        if (locationHistory == null) {
            locationHistory = getLocationHistoryRepository().sortedAndFiltered();
        }
        return locationHistory;
    }

    public static HistoryRepository<SmartLocation> getQuickAccessLocationHistory() {
        if (quickAccessLocationHistory == null) {
            quickAccessLocationHistory = getLocationHistoryRepository().sortedAndFiltered(false, true, false);
        }
        return quickAccessLocationHistory;
    }

    public static HistoryRepository<SmartLocation> getRegularAccessLocationHistory() {
        if (regularAccessLocationHistory == null) {
            regularAccessLocationHistory = getLocationHistoryRepository().sortedAndFiltered(false, false, true);
        }
        return regularAccessLocationHistory;
    }

    public static HistoryRepository<SmartLocation> getStationHistory() {
        if (stationHistory == null) {
            stationHistory = getLocationHistoryRepository().sortedAndFiltered(true);
        }
        return stationHistory;
    }

    /**
     * Reload complete history repositories.
     */
    public static void reloadAll() {
        // Only the three base repositories are reloaded; the views are built on top of them.
        getLocationHistoryRepository().reload();
        getConnectionRequestHistory().reload();
        getConnectionRepository().reload();
    }

    /**
     * Reset all internal repositories.
     */
    public static void resetRepositories() {
        // Every field is nulled, including the derived views, so that no view keeps pointing at a
        // discarded base repository once the getters rebuild them.
        connectionRequestRepository = null;
        locationRepository = null;
        connectionRepository = null;
        locationHistory = null;
        stationHistory = null;
        quickAccessLocationHistory = null;
        regularAccessLocationHistory = null;
        roleAwareConnectionRepository = null;
        futureConnectionHistory = null;
        pastConnectionHistory = null;
        activeConnectionRepository = null;
    }

    public static boolean isStored(Connection connection) {
        return getConnectionHistory().getItem(connection) != null;
    }

    public static void add(Location loc) {
        SmartLocation smartLocation = getLocationHistoryRepository().makeSmartLocation(loc);
        getLocationHistoryRepository().put(smartLocation);
    }

    public static void delete(Location loc) {
        if (loc != null) {
            getLocationHistoryRepository().delete(new SmartLocation(loc));
        }
    }

    public static void add(TripRequestParams requestParams) {
        // Every location in the request parameters' location map is recorded in the location
        // history.
        for (Location loc : (Collection<Location>) requestParams.getLocationMap(0).values()) {
            add(loc);
        }
    }

    public static void delete(ConnectionRequest2 requestParams) {
        getConnectionRequestHistory().delete(requestParams);
    }

    public static void add(ConnectionRequest2 requestParams) {
        // Only requests with a departure, an arrival and no request context are recorded.
        // Locations are added only when put reports that the request history changed.
        if (requestParams.getDeparture() != null && requestParams.getArrival() != null && requestParams.getRequestContext() == null) {
            if (getConnectionRequestHistory().put(requestParams)) {
                for (Location loc : (Collection<Location>) requestParams.getLocationMap(0).values()) {
                    add(loc);
                }
            }
        }
    }

    public static boolean isFavorite(SmartLocation smartLocation) {
        return smartLocation != null
                && isFavorite(smartLocation.getLocation());
    }

    public static void markAsFavorite(TripRequestParams params, boolean isfav) {
        markAsFavorite(params.getStartLocation(), isfav);
    }

    public static boolean isFavorite(Location loc) {
        if (loc == null) {
            return false;
        }
        LocationHistoryRepository locationHistoryRepository = getLocationHistoryRepository();
        // Favorite state is looked up for the main mast when the location has one, so such a
        // location shares the favorite state stored for that mast.
        HistoryItem<SmartLocation> locationHistoryItem = locationHistoryRepository.matchLocation(loc.getMainMast() != null ? loc.getMainMast() : loc);
        return locationHistoryItem != null && locationHistoryItem.isFavorite();
    }

    /**
     * A null location is never marked and yields false.
     */
    public static boolean markAsFavorite(Location loc, boolean isfav) {
        if (loc == null) {
            return false;
        }
        return getLocationHistoryRepository().markAsFavorite(getLocationHistoryRepository().makeSmartLocation(loc), isfav);
    }

    /**
     * A request counts as favorite only when it is already in the request history and is flagged
     * there.
     */
    public static boolean isFavorite(ConnectionRequest2 request) {
        HistoryItem<ConnectionRequest2> item = getConnectionRequestHistory().getItem(request);
        return item != null && item.isFavorite();
    }

    public static boolean markAsFavorite(ConnectionRequest2 request, boolean isfav) {
        return getConnectionRequestHistory().markAsFavorite(request, isfav);
    }

    public static SmartLocation getSmartLocation(Location loc) {
        // loc must not be null, because its main mast is read directly. Without a history match, a
        // new SmartLocation wrapping loc is returned without being added to the history.
        HistoryItem<SmartLocation> item = getLocationHistoryRepository().matchLocation(loc.getMainMast() == null ? loc : loc.getMainMast());
        if (item != null) {
            return item.getData();
        } else {
            return new SmartLocation(loc);
        }
    }

}
