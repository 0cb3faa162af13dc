package talnolor;

import androidx.lifecycle.Observer;

import android.view.View;
import android.widget.Button;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.tariff.TariffList;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.utils.ViewUtils;

import java.util.List;

/**
 * Refreshes the whole location info screen whenever the location display changes.
 */
public final class StationBoardObserver implements Observer {
    public final LocationInfoFragment fragment;

    public StationBoardObserver(LocationInfoFragment locationInfoFragment) {
        this.fragment = locationInfoFragment;
    }

    @Override
    public final void onChanged(Object object) {
        LocationInfoFragment fragment = this.fragment;
        LocationDisplayBase display = (LocationDisplayBase) object;
        MainConfig.TariffListMode mode = LocationInfoFragment.tariffListMode;
        // The location is stored on the fragment first; every later step reads it from there.
        Location location = fragment.location = display.getLocation();
        fragment.showInfoSection(fragment.infoHeaderContainer, "StationBoardInfoHeader", location);
        fragment.showInfoSection(fragment.locationInfoContainer, "LocationInfo", fragment.location);
        LocationHolder holder = fragment.locationHolder;
        Location current = fragment.location;
        // The holder is updated under its own lock so readers never see a location without its
        // change notification.
        synchronized (holder) {
            holder.location = current;
            holder.notifyChanged();
        }
        List<MessageItem> items = MessageItems.build(fragment.requireContext(), null, fragment.location.messages);
        MessageAdapter adapter = fragment.messageAdapter;
        adapter.items = items;
        adapter.notifyItemsChanged();
        CustomListView listView = fragment.messageList;
        // The message list is shown only when there is at least one message.
        ViewUtils.setVisible(listView, items.size() > 0);
        MapViewModel mapViewModel = fragment.mapViewModel;
        // Map display is skipped when no map view model exists.
        if (mapViewModel != null) {
            fragment.showOnMap(mapViewModel);
        }
        TariffList tariffList = TariffLists.create(fragment.requireContext(), fragment.location.tariffData, true, null);
        fragment.tariffViewModel.tariffList.postValue(new Pair<>(tariffList, null));
        // Products show only for stations and when the config flag, default true, allows it.
        boolean showProducts = fragment.location.type == LocationType.STATION
                && MainConfig.instance.getBoolean("LOCATIONINFO_SHOW_PROCUCTS", true);
        ViewUtils.setVisible(fragment.productsView, showProducts);
        View startButton = (Button) fragment.rootView.findViewById(R.id.button_location_as_start);
        // Start and target buttons get listeners only when present and location actions are not
        // hidden; otherwise they are hidden.
        if (startButton != null && !AppConfig.instance.hideLocationActions()) {
            startButton.setOnClickListener(fragment.new LocationActionListener(100));
        } else {
            ViewUtils.setVisible(startButton, false);
        }
        View targetButton = (Button) fragment.rootView.findViewById(R.id.button_location_as_target);
        if (targetButton != null && !AppConfig.instance.hideLocationActions()) {
            targetButton.setOnClickListener(fragment.new LocationActionListener(200));
        } else {
            ViewUtils.setVisible(targetButton, false);
        }
        View viaButton = (Button) fragment.rootView.findViewById(R.id.button_location_as_via);
        // The via button also needs the via flag, default false, and a station location.
        if (!AppConfig.instance.hideLocationActions()
                && AppConfig.instance.getBoolean("SHOW_VIA_BUTTON_LOCATION", false)
                && fragment.location.type == LocationType.STATION) {
            viaButton.setOnClickListener(fragment.new LocationActionListener(300));
        } else {
            ViewUtils.setVisible(viaButton, false);
        }
    }
}
