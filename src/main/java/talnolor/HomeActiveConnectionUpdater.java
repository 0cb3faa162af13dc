package talnolor;

import android.view.View;

import de.talnolor.home.view.HomeModuleActiveConnectionView;
import de.talnolor.ui.view.ConnectionView;

/**
 * Shows the active connection, or the empty state when there is none; the progress bar is hidden
 * in both cases.
 */
public final class HomeActiveConnectionUpdater implements Runnable {

    public final Connection journey;
    public final HomeModuleActiveConnectionView view;

    public HomeActiveConnectionUpdater(HomeModuleActiveConnectionView homeModuleActiveConnectionView, Connection connection) {
        this.view = homeModuleActiveConnectionView;
        this.journey = connection;
    }

    @Override
    public final void run() {
        // Every view is checked for null, so the update tolerates a partly inflated layout.
        HomeModuleActiveConnectionView homeModuleActiveConnectionView = this.view;
        View view = homeModuleActiveConnectionView.progressBar;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        Connection connection = this.journey;
        if (connection != null) {
            // With a connection the container is hidden and only the connection view is shown.
            View view2 = homeModuleActiveConnectionView.containerView;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
            ConnectionView connectionView = homeModuleActiveConnectionView.connectionView;
            if (connectionView != null) {
                ConnectionTime arrivalTime = connection.getArrivalLocation().getArrivalTime();
                kotlinx.datetime.LocalDateTime b = DelayUtils.createDayFilter(connection.getDepartureDate(), arrivalTime);
                // The request runs from the arrival location back to the departure location, dated
                // by the departure date and arrival time.
                ConnectionRequest2 connectionRequest2 = new ConnectionRequest2(connection.getArrivalLocation().getLocation(), connection.getDepartureLocation().getLocation(), b);
                connectionView.setConnection(connectionRequest2, connection, -1, false, null, "HomeFavoriteJourneysJourneyInfo", null);
                // Walk info is hidden and travel info is held to two lines.
                homeModuleActiveConnectionView.connectionView.setVisibility(View.VISIBLE);
                homeModuleActiveConnectionView.connectionView.setWalkInfoVisible(false);
                homeModuleActiveConnectionView.connectionView.setTravelInfosFixLinesCount(2);
            }
        } else {
            // Without a connection the container and empty view show, while the connection and
            // header are hidden.
            View view3 = homeModuleActiveConnectionView.containerView;
            if (view3 != null) {
                view3.setVisibility(View.VISIBLE);
            }
            View view4 = homeModuleActiveConnectionView.emptyView;
            if (view4 != null) {
                view4.setVisibility(View.VISIBLE);
            }
            View view5 = homeModuleActiveConnectionView.connectionView;
            if (view5 != null) {
                view5.setVisibility(View.GONE);
            }
            View view6 = homeModuleActiveConnectionView.headerView;
            if (view6 != null) {
                view6.setVisibility(View.GONE);
            }
        }
        // Redraws once, after all visibility changes are done.
        homeModuleActiveConnectionView.invalidate();
    }
}
