/*
 * Handles clicks for two screens, picked by an int code. Code 0 forwards the click to the voucher
 * details fragment's static i method. Any other code either ends usage or starts positioning,
 * depending on location access.
 */
package talnolor;

import android.view.View;

import com.siemens.sdk.flow.loyalty.presentation.vouchers.details.LoyaltyVoucherDetailsFragment;

import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.LocationServiceFactory;
import de.talnolor.utils.CurrentPositionResolver;

public final class FragmentClickListener implements View.OnClickListener {
    public final int type;
    public final androidx.fragment.app.f fragment;

    public FragmentClickListener(androidx.fragment.app.f fVar, int i) {
        this.type = i;
        this.fragment = fVar;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LoyaltyVoucherDetailsFragment.i((LoyaltyVoucherDetailsFragment) this.fragment, view);
                return;
            default:
                LocationService locationService = LocationServiceFactory.getLocationService(view.getContext());
                boolean locationServiceEnabled = locationService.isLocationServiceEnabled();
                LocationUsageScreen screen = (LocationUsageScreen) this.fragment;
                // Usage ends with an END_USAGE operation when location services are off or
                // permission is missing; permission is only checked when services are on. When
                // both checks pass, the current position is resolved on a new thread instead.
                if (!locationServiceEnabled || !locationService.isLocationPermissionGranted()) {
                    BookingDetailsViewModel viewModel = screen.getViewModel();
                    viewModel.executeOperation(new OperationDto("END_USAGE", null));
                    return;
                }
                ((CurrentPositionResolver) screen.positionResolver.getValue()).startOnNewThread();
                return;
        }
    }
}
