/*
 * Handles a click by recording the "tripplanner-origin-pressed" event and then opening location
 * search. It uses the ConnectionRequestFragment taken from the fragment's permissionHolder and
 * passes that fragment's context, view navigation, request navigation config, false, and start
 * location key.
 */
package talnolor;

import android.view.View;

import de.talnolor.tariff.xbook.ui.TaxiBookingFragment;
import de.talnolor.tracking.Webbug;

public final class OriginClickListener implements View.OnClickListener {
    public final TaxiBookingFragment fragment;

    public OriginClickListener(TaxiBookingFragment taxiBookingFragment) {
        this.fragment = taxiBookingFragment;
    }

    @Override
    public final void onClick(View view) {
        ConnectionRequestFragment connectionRequestFragment = (ConnectionRequestFragment) this.fragment.permissionHolder.getValue();
        Webbug.trackEvent("tripplanner-origin-pressed");
        ConnectionRequest2 navigationConfig = connectionRequestFragment.requestHolder.navigationConfig;
        String startLocationKey = connectionRequestFragment.startLocationKey;
        LocationSearchLauncher.open(connectionRequestFragment.appContext, connectionRequestFragment.viewNavigation, navigationConfig, false, startLocationKey);
    }
}
