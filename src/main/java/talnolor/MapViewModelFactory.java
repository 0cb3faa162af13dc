/*
 * Supplies the map view model for a taxi booking fragment. On each invoke, it reads the fragment's
 * arguments Bundle and asks the MapViewModel factory for the instance scoped to that fragment as
 * parent.
 */
package talnolor;

import android.os.Bundle;

import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment;

public final class MapViewModelFactory implements Function0 {
    public final TaxiBookingFragment fragment;

    public MapViewModelFactory(TaxiBookingFragment taxiBookingFragment) {
        this.fragment = taxiBookingFragment;
    }

    @Override // talnolor.Function0
    public final Object invoke() {
        MapViewModel.Factory factory = MapViewModel.Companion;
        TaxiBookingFragment taxiBookingFragment = this.fragment;
        // The arguments are read when invoke runs, not when this object is built.
        Bundle fragmentArguments = (Bundle) taxiBookingFragment.fragmentArguments.getValue();
        factory.getClass();
        return MapViewModel.Factory.forParentFragment(taxiBookingFragment, fragmentArguments);
    }
}
