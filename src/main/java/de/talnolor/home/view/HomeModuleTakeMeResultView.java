/*
 * Shows a pager of take-me-there results for the device position, three destinations per page,
 * under a title naming the departure location. onLocationResult stores each found position in
 * currentResult and refreshes the title when the user acted or the position moved far enough. It
 * then calls updateResults, as do page changes and refresh. updateResults searches again only for
 * the views of the visible page, and only when needed; the other views on that page are just
 * redrawn.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import de.talnolor.homemodules.control.TakeMeThereController;
import de.talnolor.homemodules.listener.LocationSearchListener;
import de.talnolor.homemodules.listener.ResettableView;
import de.talnolor.homemodules.listener.ViewCallback;
import de.talnolor.locating.CategoryListener;
import de.talnolor.locating.request.LocationCallback;
import de.talnolor.locating.request.LocationRequester;
import de.talnolor.framework.AppSettings;
import de.talnolor.framework.TalnolorContext;
import de.talnolor.model.TimeStamp;
import de.talnolor.model.TravelOptions;
import de.talnolor.model.takemethere.TakeMeThereData;
import de.talnolor.views.takemethere.tasks.ViewRefreshTask;
import de.talnolor.utils.GeoUtils;

import de.talnolor.android.R;
import de.talnolor.data.Location;
import de.talnolor.ui.takemethere.view.TakeMeThereResultView;

public class HomeModuleTakeMeResultView extends HomeModulePagerView implements ResettableView, LocationSearchListener, ViewCallback, ViewPager.OnPageChangeListener {

    /**
     * Minimum move, in the units of GeoUtils.distance, before a new position also refreshes the
     * title. With the default of 0, a non-negative distance never suppresses the refresh.
     */
    public static int locationRefreshDeviation = AppSettings.preferences.values.getInt("HOME_MODUL_TAKEMETHERE_REUSLT_LOCATION_REFRESH_DEVIATION", 0);

    public TalnolorContext talnolorContext;
    public CategoryListener currentResult;
    public LocationRequester locationRequester;
    public TakeMeThereController resultsController;
    public TextView titleView;

    public HomeModuleTakeMeResultView(Context context) {
        super(context);
    }

    @Override
    public void clear() {
        if (resultsController != null) {
            resultsController.clearResults();
        }
    }

    @Override
    public void refresh() {
        updateResults(false);
    }

    @Override
    public void onLocationResult(CategoryListener result, LocationSearchListener.Result state, boolean userAction) {

        if (state == LocationSearchListener.Result.FOUND) {
            boolean refreshCurrentPosition = true;
            CategoryListener lastResult = currentResult;
            if (lastResult != null) {
                long distance = GeoUtils.distance(lastResult.getPoint(), result.getPoint());
                if (distance < locationRefreshDeviation) {
                    refreshCurrentPosition = false;
                }
            }

            currentResult = result;

            // A user action forces the title refresh even after a small move. The results are
            // updated below in either case, with userAction passed on.
            if (userAction || refreshCurrentPosition) {
                updateTime = new TimeStamp();
                // The callback receives titleView back as its object and writes the short
                // departure label plus the resolved location name.
                locationRequester.requestLocation(result.getPoint(), 98, new LocationCallback(titleView) {
                    @Override
                    public void onResult(@NonNull Object object, @NonNull de.talnolor.data.Location location) {
                        TextView titleTextView = (TextView) object;
                        String header = titleTextView.getContext().getString(R.string.haf_departure_short) + " " + location.getName();
                        titleTextView.setVisibility(VISIBLE);
                        titleTextView.setText(header);
                    }
                });
            }

            updateResults(userAction);
        } else {
            // Any state other than FOUND drops the position, so the next updateResults searches
            // with a null position.
            currentResult = null;
            post(new Runnable() {
                @Override
                public void run() {
                    if (titleView != null) {
                        titleView.setText(de.talnolor.common.R.string.haf_location_unknown);
                    }
                }
            });
        }
    }

    @Override
    public void onPageSelected(int i) {
        updatePage();
        updateResults(false);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    public final void updateResults(boolean userAction) {
        if (resultsController != null && pager != null) {
            int index = pager.getCurrentItem();
            Location currentPosition = currentResult != null ? new Location("", currentResult.getX(), currentResult.getY()) : null;

            TakeMeThereController controller = resultsController;
            // request time rounded down to the full minute
            TimeStamp now = new TimeStamp();
            // Example: 125,999 ms becomes 120,000 ms by integer division, so a departure in the
            // current minute is not yet counted as past.
            now.setTime(now.getTime() / 60000L * 60000L);

            // each page shows three results
            int first = index * 3;
            int last = first + 2;
            Location lastLocation = controller.lastLocation;
            // True when there is no earlier position, or when the new one lies at least
            // locationRefreshDistance away. A missing new position counts as unchanged if an
            // earlier one exists.
            boolean locationChanged = !(lastLocation != null && (currentPosition == null
                    || GeoUtils.distance(lastLocation.getPoint(), currentPosition.getPoint()) < TakeMeThereController.locationRefreshDistance));
            // Stored before the loop so the next call compares against this position, even if no
            // search runs now.
            controller.lastLocation = currentPosition;

            for (int i = first; i <= last && i < controller.destinations.size(); i++) {
                TakeMeThereResultView view = controller.resultViews.get(i);
                if (view == null) {
                    continue;
                }
                TakeMeThereData data = view.data;
                boolean reloaded = false;
                if (data.hasResult() && !userAction && !locationChanged) {
                    // reload only if the shown departure lies in the past
                    TravelOptions departure = data.connection.getDeparture();
                    // A realtime time of -1 means none, so the planned departure time is used.
                    int time = departure.getRealtimeDepartureTime() > -1 ? departure.getRealtimeDepartureTime() : departure.getDepartureTime();
                    TimeStamp departureTime = new TimeStamp(data.connection.getDate().getDay(), time);
                    if (now.getValue() > departureTime.getValue()) {
                        view.data.search(controller.host.getContext(), view, currentPosition);
                        reloaded = true;
                    }
                } else {
                    view.data.search(controller.host.getContext(), view, currentPosition);
                    reloaded = true;
                }
                // A view that kept its result is still redrawn, posted to its own message queue.
                if (!reloaded) {
                    view.post(new ViewRefreshTask(view));
                }
            }
        }
    }
}
