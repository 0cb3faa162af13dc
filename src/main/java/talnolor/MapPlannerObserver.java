/*
 * Observer that reacts to an event from LocationInfoFragment by showing the fragment's location on
 * a map. When the MAP_PLANNER setting is on, it opens a map planner screen set to that location.
 * Otherwise it asks the map view model tied to the fragment's activity and navigation to select
 * the location.
 */
package talnolor;

import de.talnolor.app.MainConfig;
import de.talnolor.map.viewmodel.MapViewModel;

public final class MapPlannerObserver implements Observer2 {
    public final LocationInfoFragment fragment;

    public MapPlannerObserver(LocationInfoFragment locationInfoFragment) {
        this.fragment = locationInfoFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Unit it = (Unit) obj;
        MainConfig.TariffListMode tariffListMode = LocationInfoFragment.TARIFF_LIST_MODE;
        LocationInfoFragment locationInfoFragment = this.fragment;
        if (AppSettings.config.getBoolean("MAP_PLANNER", false)) {
            MapPlannerConfiguration mapPlannerConfiguration = new MapPlannerConfiguration();
            mapPlannerConfiguration.locationToShow = locationInfoFragment.location;
            new ConfigurableScreen.Builder(mapPlannerConfiguration).open(FragmentNavigator.navigationOf(locationInfoFragment));
        } else {
            MapViewModel model = MapViewModelLoader.get(locationInfoFragment.requireActivity(), FragmentNavigator.navigationOf(locationInfoFragment));
            // Without a map view model, the event is dropped.
            if (model != null) {
                model.selectLocation(locationInfoFragment.location, true);
            }
        }
    }
}
