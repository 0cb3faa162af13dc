/*
 * Click listener whose action code picks the handler: 0 forwards the click to the
 * ConnectionOverviewScreen's planner model, and any other value sends the user to location
 * settings from a LocationSearchScreen. Which settings screen opens depends on whether location is
 * on; before API 28 it counts as on when either the network or the gps provider is enabled.
 */
package talnolor;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.view.View;

import de.talnolor.utils.AppUtils;

public final class PermissionClickListener2 implements View.OnClickListener {

    public final int action;
    public final TalnolorFragment host;

    public PermissionClickListener2(TalnolorFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        final TalnolorFragment hostFragment = this.host;
        // The host is cast by action code, so a host of the other screen type throws
        // ClassCastException.
        switch (this.action) {
            case 0:
                final ConnectionOverviewScreen connectionOverviewScreen = (ConnectionOverviewScreen) hostFragment;
                connectionOverviewScreen.getPlannerModel().onButtonClick();
                return;

            default:
                final LocationSearchScreen locationSearchScreen = (LocationSearchScreen) hostFragment;
                final androidx.fragment.app.f locationSearchScreen2 = locationSearchScreen;

                final Context requireContext = locationSearchScreen2.requireContext();
                // "location" is the Context.LOCATION_SERVICE key; the cast expects the returned
                // service to be a LocationManager.
                final Object systemService = requireContext.getSystemService("location");
                final LocationManager locationManager = (LocationManager) systemService;

                // With location services on, the app's own permission settings are opened instead
                final boolean locationEnabled = Build.VERSION.SDK_INT >= 28
                        ? ((oq7.a) null).c(locationManager)
                        : locationManager.isProviderEnabled("network") || locationManager.isProviderEnabled("gps");
                if (locationEnabled) {
                    AppUtils.openSystemPermissionSettingsForApp(locationSearchScreen2.requireContext());

                } else {
                    // With location turned off, the system location-source settings screen is
                    // opened so it can be switched on.
                    final Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    locationSearchScreen2.startActivity(intent);
                }
        }
    }
}
