/*
 * Serves two separate callbacks through one target object, which each method casts to its own
 * type. onResult handles a last-known location for a booking click handler: with a location it
 * opens the booking map screen with the order's area name and an optional service-area info text.
 * In every case it then clears the locating flag. set checks a geo position for a location
 * requester: a null or stale position is reported as unavailable, and a fresh one is posted as a
 * successful result.
 */
package talnolor;

import de.talnolor.android.R;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.PositionResult;

public final class LocationCallbackAdapter implements LocationService.LastLocationCallback, CancelableTask2 {
    public final Object target;

    public LocationCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public void onResult(int i10, Location location5) {
        String str;
        ClickHandler4 clickHandler4 = (ClickHandler4) this.target;
        String str2 = null;
        // Without a location no screen opens, but locating is still reset below.
        if (location5 != null) {
            clickHandler4.getClass();
            TalnolorViewNavigation navigation = FragmentNavigator.getNavigation(clickHandler4);
            boolean z10 = clickHandler4.showServiceAreaInfo;
            OrderInfo value = clickHandler4.getViewModel().orderInfo.getValue();
            // The area name comes from the first order item's offer properties; any missing link
            // in that chain leaves it null.
            if (value != null) {
                RequestWrapper requestWrapper = CollectionsKt2.firstOrNull(value.orderResponseDto.orderItems);
                OrderItemOffer b = requestWrapper != null ? requestWrapper.getOffer() : null;
                if (b != null) {
                    OfferProperties properties = b.offerProperties;
                    if (properties != null) {
                        str = properties.getAreaName();
                    } else {
                        str = null;
                    }
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            if (clickHandler4.showServiceAreaInfo) {
                str2 = clickHandler4.getString(R.string.haf_xbook_tier_service_area_info);
            }
            navigation.showScreen(BookingMapScreen.Factory.create(z10, true, new MapScreenParams(null, str, null, null, null, str2, null, 221)), 7);
        }
        clickHandler4.getViewModel().locating.setValue(Boolean.FALSE);
    }

    @Override
    public void set(GeoPositioning geoPositioning) {
        LocationRequester requester = (LocationRequester) this.target;
        if (geoPositioning == null) {
            requester.onLocationUnavailable();
            return;
        }
        long timestamp = geoPositioning.getTimestamp().getMillis();
        // Age is the current time minus the fix timestamp in milliseconds. A position exactly
        // MAX_LOCATION_AGE old is still accepted, because the test is strictly greater.
        if (new DateTime().getMillis() - timestamp > LocationRequester.MAX_LOCATION_AGE) {
            requester.onLocationUnavailable();
        } else {
            requester.result.postValue(new PositionResult(geoPositioning, PositioningStatus.SUCCESS));
        }
    }
}
