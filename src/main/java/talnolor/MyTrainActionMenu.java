/*
 * Builds and shows the stop action popup for MyTrainFragment. It inflates the full action menu,
 * removes the items that configuration or the stop's times rule out, and attaches a click listener
 * bound to the fragment and the stop.
 */
package talnolor;

import android.content.Context;
import android.view.View;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;

public final class MyTrainActionMenu implements StopActions.Listener {
    public final MyTrainFragment fragment;

    public MyTrainActionMenu(MyTrainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStopAction(View view, Stop stop) {
        MyTrainFragment mTFragment = fragment;
        Context context = mTFragment.requireContext();
        IconMenuPopup popup = new IconMenuPopup(context, view);
        MenuInflaterWrapper inflater = new MenuInflaterWrapper(context);
        inflater.inflate(R.menu.haf_mytrain_actions, popup.menu);
        // With PREVENT_STATIONTABLE_CALL set, the departure and arrival items are removed and info
        // stays. Otherwise only info is removed.
        if (FeatureFlags.instance.getBoolean("PREVENT_STATIONTABLE_CALL", false)) {
            popup.menu.removeItem(R.id.menu_show_departure);
            popup.menu.removeItem(R.id.menu_show_arrival);
        } else {
            popup.menu.removeItem(R.id.menu_show_info);
        }
        if (FeatureFlags.instance.isStartLocationLocked()) {
            popup.menu.removeItem(R.id.menu_take_location_as_start);
        }
        // With feeder/fetcher info on, each time decides a pair: no departure time drops feeder,
        // otherwise arrival is dropped; no arrival time drops fetcher, otherwise departure is
        // dropped. Example: a stop with both times keeps feeder and fetcher and loses arrival and
        // departure.
        if (MainConfig.instance.getBoolean("LOCATIONINFO_SHOW_FEEDER_AND_FETCHER", false)) {
            if (stop.departureTime == null) {
                popup.menu.removeItem(R.id.menu_show_feeder);
            } else {
                popup.menu.removeItem(R.id.menu_show_arrival);
            }
            if (stop.arrivalTime == null) {
                popup.menu.removeItem(R.id.menu_show_fetcher);
            } else {
                popup.menu.removeItem(R.id.menu_show_departure);
            }
        } else {
            // Without that setting, both the feeder and fetcher items are removed.
            popup.menu.removeItem(R.id.menu_show_feeder);
            popup.menu.removeItem(R.id.menu_show_fetcher);
        }

        // The listener is attached before the popup is shown, so clicks on it reach
        // StopMenuItemClickListener with this fragment and stop.
        popup.itemClickListener = new StopMenuItemClickListener(mTFragment, stop);
        // show the popup unless it is already showing
        if (!popup.popupHelper.b()) {
            if (popup.popupHelper.e == null) {
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }
            popup.popupHelper.d(0, 0, false, false);
        }
    }
}
