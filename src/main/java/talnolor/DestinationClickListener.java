/*
 * Handles a click on the destination field by logging a tracking event and opening the location
 * picker for the current request's destination.
 */
package talnolor;

import android.view.View;

import de.talnolor.tariff.xbook.ui.TaxiBookingFragment;
import de.talnolor.tracking.Webbug;

public final class DestinationClickListener implements View.OnClickListener {
    public final TaxiBookingFragment viewModel;

    public DestinationClickListener(TaxiBookingFragment taxiBookingFragment) {
        this.viewModel = taxiBookingFragment;
    }

    @Override
    public final void onClick(View view) {
        // The held value must be a ConnectionRequestFragment; its navigator, request context and
        // screen key are passed to the picker.
        ConnectionRequestFragment value = (ConnectionRequestFragment) this.viewModel.permissionHolder.getValue();
        Webbug.trackEvent("tripplanner-destination-pressed");
        LocationCandidate destination = value.state.destination;
        String screenKey = value.screenKey;
        LocationPickerLauncher.launch(value.navigator, value.requestContext, destination, false, screenKey);
    }
}
