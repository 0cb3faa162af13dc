/*
 * Supplies the map view model for a connection details screen, scoped to that screen as parent
 * fragment and built with the Bundle taken from the screen's lazy value.
 */
package talnolor;

import android.os.Bundle;

import de.talnolor.map.viewmodel.MapViewModel;

public final class MapViewModelSupplier implements Function0 {
    public final ConnectionDetailsScreen fragment;

    public MapViewModelSupplier(ConnectionDetailsScreen connectionDetailsScreen) {
        this.fragment = connectionDetailsScreen;
    }

    @Override
    public final Object invoke() {
        MapViewModel.Factory factory = MapViewModel.Companion;
        ConnectionDetailsScreen connectionDetailsScreen = this.fragment;
        Bundle value = (Bundle) connectionDetailsScreen.lazyTarget.getValue();
        factory.getClass();
        return MapViewModel.Factory.forParentFragment(connectionDetailsScreen, value);
    }
}
