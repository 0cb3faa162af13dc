/*
 * Popup-menu handler for one stop shown in MyTrainFragment. The item ID decides the action: open
 * the station board for departures or arrivals, start a new connection request from the stop, or
 * open the stop's info tab. The method returns true when an action ran and false for any other
 * item, so other listeners can handle it.
 */
package talnolor;

import android.view.MenuItem;

import de.talnolor.android.R;

public final class MenuItemClickHandler implements ItemPopupMenu.MenuItemClickListener {

    public final MyTrainFragment presenter;
    public final Stop location;

    public MenuItemClickHandler(MyTrainFragment myTrainFragment, Stop journeyDetails) {
        this.presenter = myTrainFragment;
        this.location = journeyDetails;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        MyTrainFragment presenter = this.presenter;
        // getClass() serves as an early null check on the fragment.
        presenter.getClass();
        // The departure and fetcher items share one action, which opens the station board with
        // true.
        if (item.getItemId() == R.id.menu_show_departure || item.getItemId() == R.id.menu_show_fetcher) {
            Stop location = this.location;
            presenter.openStationBoard(location, true);
        } else if (item.getItemId() == R.id.menu_show_arrival || item.getItemId() == R.id.menu_show_feeder) {
            Stop location = this.location;
            presenter.openStationBoard(location, false);
        } else if (item.getItemId() == R.id.menu_take_location_as_start) {
            Stop location = this.location;
            // The stop's location becomes the first endpoint, the second is left null, and the
            // options come from buildRequestOptions with false.
            ConnectionRequest2 connectionRequest = new ConnectionRequest2(location.location, null, presenter.buildRequestOptions(location, false));
            ConfigurableScreen.Builder builder = new ConfigurableScreen.Builder();
            builder.request = connectionRequest;
            // The request is shown with request code 200, so its result can be matched when it
            // returns.
            builder.setRequestCode(200);
            builder.show(FragmentNavigator.of(presenter));
        } else if (item.getItemId() == R.id.menu_show_info) {
            Stop location = this.location;
            // The location arguments preselect the INFO tab of the station screen.
            ResultArgs resultArgs = ResultArgsFactory.createLocationArgs(new StationTabSelection(null, StationTabType.INFO), location.location, null);
            FragmentNavigator.of(presenter).navigate(resultArgs, 7);
        } else {
            return false;
        }
        return true;
    }
}
