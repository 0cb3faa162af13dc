/*
 * Updates the home screen's active-connection card once a connection is known or known to be
 * absent. The progress bar is hidden in both cases. When a connection exists, the container is
 * hidden and the connection view is filled and shown. When there is none, the container and empty
 * view are shown and the connection and header views are hidden. Every view reference is
 * null-checked, so a partly inflated card is updated as far as it exists.
 */
package talnolor;

import android.view.View;

import de.talnolor.home.view.HomeModuleActiveConnectionView;
import de.talnolor.ui.view.ConnectionView;

public final class HomeActiveConnectionUpdater implements Runnable {

    public final Connection journey;
    public final HomeModuleActiveConnectionView view;

    public HomeActiveConnectionUpdater(HomeModuleActiveConnectionView homeModuleActiveConnectionView, Connection connection) {
        this.view = homeModuleActiveConnectionView;
        this.journey = connection;
    }

    @Override
    public final void run() {
        HomeModuleActiveConnectionView homeModuleActiveConnectionView = this.view;
        View progressBar = homeModuleActiveConnectionView.progressBar;
        // Loading is over in both branches, so the progress bar goes first.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        Connection connection = this.journey;
        if (connection != null) {
            View containerView = homeModuleActiveConnectionView.containerView;
            if (containerView != null) {
                containerView.setVisibility(View.GONE);
            }
            ConnectionView connectionView = homeModuleActiveConnectionView.connectionView;
            if (connectionView != null) {
                // The day filter is built from the departure date together with the arrival time
                // at the arrival location.
                ConnectionTime arrivalTime = connection.getArrivalLocation().getArrivalTime();
                kotlinx.datetime.LocalDateTime dayFilter = DelayUtils.createDayFilter(connection.getDepartureDate(), arrivalTime);
                // The request pairs the two end locations with the day filter so the view can show
                // this connection.
                ConnectionRequest2 connectionRequest2 = new ConnectionRequest2(connection.getArrivalLocation().getLocation(), connection.getDepartureLocation().getLocation(), dayFilter);
                // The tag string identifies this caller. The other arguments are fixed values.
                connectionView.setConnection(connectionRequest2, connection, -1, false, null, "HomeFavoriteJourneysJourneyInfo", null);
                homeModuleActiveConnectionView.connectionView.setVisibility(View.VISIBLE);
                // Walk info is turned off and travel info is fixed at two lines, keeping the card
                // compact.
                homeModuleActiveConnectionView.connectionView.setWalkInfoVisible(false);
                homeModuleActiveConnectionView.connectionView.setTravelInfosFixLinesCount(2);
            }
        } else {
            // With no connection, only the empty state stays visible.
            View containerView = homeModuleActiveConnectionView.containerView;
            if (containerView != null) {
                containerView.setVisibility(View.VISIBLE);
            }
            View emptyView = homeModuleActiveConnectionView.emptyView;
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            View connectionView = homeModuleActiveConnectionView.connectionView;
            if (connectionView != null) {
                connectionView.setVisibility(View.GONE);
            }
            View headerView = homeModuleActiveConnectionView.headerView;
            if (headerView != null) {
                headerView.setVisibility(View.GONE);
            }
        }
        // Both branches end here, so the view is redrawn after either change of visibility.
        homeModuleActiveConnectionView.invalidate();
    }
}
