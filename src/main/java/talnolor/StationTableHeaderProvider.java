package talnolor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import de.talnolor.android.R;
import de.talnolor.app.permission.LocationPermissionChecker;

public final class StationTableHeaderProvider implements CountSource {

    public final PermissionAwareTableConfig config;
    public final MutableLiveData<GeoPoint> stationsState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> permissionState = new MutableLiveData<>();

    public StationTableHeaderProvider(Context context, Location currentLocation) {
        this.config = new PermissionAwareTableConfig(context, currentLocation);
        // With no selection, isFarAway stays true until one is set.
        config.setCurrentSelection(null);
    }

    /** The stop the header shows, under the name the board list reads it by. */
    public PermissionAwareTableConfig getStation() {
        return config;
    }

    /** Whether the distance shows (the location permission is granted), under the board list's name. */
    public MutableLiveData<Boolean> getDistanceVisible() {
        return permissionState;
    }

    /** The device's position the distance is measured from, under the board list's name. */
    public MutableLiveData<GeoPoint> getCurrentLocation() {
        return stationsState;
    }

    public static final class PermissionAwareTableConfig extends LocationDisplayBase {

        public PermissionAwareTableConfig(Context context, Location currentLocation) {
            super(context, currentLocation);
        }

        @Override
        public final boolean isFarAway() {
            // True when nothing is selected or any location permission is missing.
            return this.selection == null || !new LocationPermissionChecker(context).areAllPermissionsGranted();
        }

        @Override
        public final LiveData<Drawable> getIconLiveData() {
            // A new LiveData holding null each call, so no icon is shown.
            return new MutableLiveData<>(null);
        }

        /** The stop's name, under the name the board list binds it by. */
        public final LiveData<? extends CharSequence> getNameText() {
            return getDescriptionLiveData();
        }

        @Override
        public final Typeface getTypeface() {
            return Typeface.DEFAULT_BOLD;
        }
    }

    /**
     * Returns a layout resource id, not a count.
     */
    @Override
    public final int count() {
        return R.layout.haf_view_stationtable_multi_group_header;
    }
}
