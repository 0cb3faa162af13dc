/*
 * Fills the location info screen when a new location display arrives. It stores the display's
 * location, shows header and location messages, reloads the products adapter, updates the map,
 * posts a new tariff list, shows products only for stations, and then either wires or hides the
 * start, target and via buttons.
 */
package talnolor;

import androidx.lifecycle.Observer;

import android.view.View;
import android.widget.Button;

import de.talnolor.android.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.MainConfig;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.tariff.TariffList;
import de.talnolor.utils.ViewUtils;


public final class StationBoardObserver implements Observer {
    public final LocationInfoFragment fragment;

    public StationBoardObserver(LocationInfoFragment locationInfoFragment) {
        this.fragment = locationInfoFragment;
    }

    @Override
    public final void onChanged(Object object) {
        LocationInfoFragment fragment = this.fragment;
        LocationDisplayBase display = (LocationDisplayBase) object;
        MainConfig.TariffListMode mode = LocationInfoFragment.TARIFF_LIST_MODE;
        // The fragment's location is replaced first. Every later step reads it from the fragment.
        Location location = fragment.location = display.getLocation();
        fragment.showMessages(fragment.headerMessageList, "StationBoardInfoHeader", location);
        // The place's messages: showMessages shows the message list only when there is at least
        // one message.
        fragment.showMessages(fragment.messageList, "LocationInfo", fragment.location);
        LocationProductsAdapter holder = fragment.productsAdapter;
        Location current = fragment.location;
        // Setting the location and reloading happen under the adapter's lock, so other code that
        // locks the adapter never sees one step without the other.
        synchronized (holder) {
            holder.setLocation(current);
            holder.reloadProducts();
        }
        MapViewModel mapViewModel = fragment.mapViewModel;
        // The map is updated only when a map view model exists.
        if (mapViewModel != null) {
            fragment.updateMapLocation(mapViewModel);
        }
        // The tariff list is built with true and null as the remaining arguments. It is posted
        // paired with null, and postValue may be called from any thread.
        TariffList tariffList = TariffLists.create(fragment.requireContext(), fragment.location.getTariff(), true, null);
        fragment.tariffViewModel.getTariffList().postValue(new Pair2<>(tariffList, null));
        // Products are shown only for stations, and only when LOCATIONINFO_SHOW_PROCUCTS is true
        // or missing (the default is true).
        boolean showProducts = fragment.location.getType() == LocationType.STATION
                && MainConfig.instance.getBoolean("LOCATIONINFO_SHOW_PROCUCTS", true);
        ViewUtils.setVisible(fragment.productsContainer, showProducts);
        View startButton = (Button) fragment.rootView.findViewById(R.id.button_location_as_start);
        // The start and target buttons get a listener only if the button exists and location
        // actions are not hidden. Otherwise the button is hidden.
        if (startButton != null && !AppConfig.instance.hideLocationActions()) {
            // Each button's listener gets its own code: 100 for start, 200 for target and 300 for
            // via.
            startButton.setOnClickListener(fragment.new ActionClickListener(100));
        } else {
            ViewUtils.setVisible(startButton, false);
        }
        View targetButton = (Button) fragment.rootView.findViewById(R.id.button_location_as_target);
        if (targetButton != null && !AppConfig.instance.hideLocationActions()) {
            targetButton.setOnClickListener(fragment.new ActionClickListener(200));
        } else {
            ViewUtils.setVisible(targetButton, false);
        }
        View viaButton = (Button) fragment.rootView.findViewById(R.id.button_location_as_via);
        // The via button also requires SHOW_VIA_BUTTON_LOCATION to be true (the default is false)
        // and a station location.
        if (!AppConfig.instance.hideLocationActions()
                && AppConfig.instance.getBoolean("SHOW_VIA_BUTTON_LOCATION", false)
                && fragment.location.getType() == LocationType.STATION) {
            viaButton.setOnClickListener(fragment.new ActionClickListener(300));
        } else {
            ViewUtils.setVisible(viaButton, false);
        }
    }
}
