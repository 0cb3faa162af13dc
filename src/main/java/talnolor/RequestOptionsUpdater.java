/*
 * Applies a connection request to the trip planner. It stores an updated request through
 * SearchRequestFactory, then either reconfigures the current ConfigurableScreen or shows a new
 * one.
 */
package talnolor;

import de.talnolor.app.AppPreferences;
import de.talnolor.app.MainConfig;

public final class RequestOptionsUpdater {
    public static void applyRequestOptions(TalnolorViewNavigation talnolorViewNavigation, ConnectionRequest2 connectionRequest, MainConfig.RequestMode state) {
        boolean z;
        ConnectionRequest2.Builder builder = new ConnectionRequest2.Builder(connectionRequest);
        // For any mode except SEARCH, the request time and departure flag come from the stored
        // request params instead of the given request.
        if (state != MainConfig.RequestMode.SEARCH) {
            TalnolorRequestParams talnolorRequestParams = SearchRequestFactory.getRequestParams();
            builder.setRequestTime(talnolorRequestParams.requestTime);
            builder.setDeparture(talnolorRequestParams.bdepart);
        }
        // Automatic search is on for every mode except FILL.
        if (state != MainConfig.RequestMode.FILL) {
            z = true;
        } else {
            z = false;
        }
        boolean isOffline = AppPreferences.getInstance().isOffline();
        TalnolorFragment currentScreen = talnolorViewNavigation.getCurrentScreen();
        // When HISTORY_STORE_REQUEST_OPTIONS is false (default true) and a ConfigurableScreen is
        // current, the builder restarts from the stored params. Only start, destination and via
        // are taken from the given request, so the time changes made above are discarded.
        if (!MainConfig.current.getBoolean("HISTORY_STORE_REQUEST_OPTIONS", true) && (currentScreen instanceof ConfigurableScreen)) {
            builder = new ConnectionRequest2.Builder(SearchRequestFactory.getRequestParams());
            builder.setStart(connectionRequest.start);
            builder.destination = connectionRequest.destination;
            builder.setVia(connectionRequest.via);
        }
        SearchRequestFactory.setRequestParams(builder.build());
        ConfigurableScreen.Builder builder2 = new ConfigurableScreen.Builder();
        TripPlannerConfiguration tripPlannerConfiguration = builder2.configuration;
        tripPlannerConfiguration.setAutoStartSearch(z);
        tripPlannerConfiguration.setOffline(isOffline);
        // An existing ConfigurableScreen is reconfigured in place; otherwise the builder shows a
        // new screen on the navigation.
        if (currentScreen instanceof ConfigurableScreen) {
            ((ConfigurableScreen) currentScreen).applyConfiguration(tripPlannerConfiguration);
        } else {
            builder2.show(talnolorViewNavigation);
        }
    }
}
