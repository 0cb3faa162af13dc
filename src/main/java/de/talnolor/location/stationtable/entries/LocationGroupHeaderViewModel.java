/*
 * Bindable header that passes every property through to a LocationHeaderViewModel, which it
 * creates in the constructor and holds as a LocationViewModel. setCurrentPosition updates that
 * delegate and then raises two property-change notifications. The getters that are not @Bindable
 * read the delegate at call time.
 */
package de.talnolor.location.stationtable.entries;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.data.FilterableItem;
import talnolor.GeoPoint;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.ui.viewmodel.LocationViewModel;

/**
 * A header item that displays the distance to the current location.
 */
@KeepViewModel
public class LocationGroupHeaderViewModel extends BaseObservable {
    @NonNull
    private final LocationViewModel presenter;

    public LocationGroupHeaderViewModel(@NonNull Context context, @NonNull FilterableItem location, @Nullable GeoPoint currentLocation) {
        presenter = new LocationHeaderViewModel(context, location, currentLocation);
    }

    public void setCurrentPosition(@Nullable GeoPoint currentLocation) {
        // The delegate is updated first, so listeners reacting to the notifications below read the
        // new position.
        presenter.setCurrentPosition(currentLocation);
        notifyPropertyChanged(87);
        notifyPropertyChanged(86);
    }

    public CharSequence getLocationName() {
        return presenter.getLocationName();
    }

    public Typeface getTextStyle() {
        return presenter.getTextStyle();
    }

    @Bindable
    public boolean isHideDistanceView() {
        return presenter.isHideDistanceView();

    }

    @Bindable
    @Nullable
    public GeoPoint getCurrentLocation() {
        return presenter.getCurrentLocation();
    }

    public FilterableItem getLocation() {
        return presenter.getLocation();
    }
}
