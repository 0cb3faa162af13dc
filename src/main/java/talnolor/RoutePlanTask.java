/*
 * Checks a connection request before and after location resolution. start reports a missing start
 * or target as a specific validation error. When a connection context exists, it fills missing
 * endpoints from a reconstructed connection, then runs the base resolution. finish looks for
 * consecutive stops with identical names.
 */
package talnolor;

public final class RoutePlanTask extends LocationResolver<ConnectionRequest2> {
    public RoutePlanTask(androidx.fragment.app.FragmentActivity gVar, androidx.lifecycle.LifecycleOwner screenContext, TalnolorViewNavigation talnolorViewNavigation, androidx.activity.result.ActivityResultLauncher<String[]> activityResultRegistry, androidx.fragment.app.FragmentManager fragmentManager, TalnolorRequestParams requestParams, LocationResolver.ResolutionCallback resolutionCallback) {
        super(gVar, screenContext, talnolorViewNavigation, activityResultRegistry, fragmentManager, requestParams, resolutionCallback);
    }

    /**
     * Names are compared in order: the start (only when there is no journey), each non-null via,
     * then the target. Two stops in a row with the same name make the request INPUT_EQUIVALENT;
     * otherwise the resolved request is complete.
     */
    @Override
    public void finish() {
        Location startLocation;
        ConnectionRequest2 request = this.item;
        String previousName = "";
        if (request.getJourney() == null && (startLocation = request.getStartLocation()) != null) {
            previousName = startLocation.getName();
        }
        // Flags the request when two consecutive stops (start, vias) share a name
        boolean sameName = false;
        // Null vias are skipped without resetting previousName, so the stops on either side are
        // compared: start B with vias A, null, A sets sameName.
        for (int i = 0; i < this.item.getVias().size(); i++) {
            Location via = this.item.getVia(i);
            if (via != null) {
                String viaName = via.getName();
                if (previousName.equals(viaName)) {
                    sameName = true;
                }
                previousName = viaName;
            }
        }
        Location targetLocation = this.item.getTargetLocation();
        // The target is compared with the last non-null via, or with the start when no via is set
        // and the start was read.
        if ((targetLocation != null && previousName.equals(targetLocation.getName())) || sameName) {
            this.callback.onResolved(this.item, ValidationError.INPUT_EQUIVALENT, null);
        } else {
            this.callback.onCancelled(this.item);
        }
    }

    @Override
    public void start() {
        ConnectionRequest2 connectionRequest = this.item;
        Location location = connectionRequest.getStartLocation();
        LocationResolver.ResolutionCallback resolutionCallback = this.callback;
        // Checks run in order and the first match wins. A request with nothing set gives
        // INPUT_INCOMPLETE_START_TARGET. With no start and no journey but a connection context,
        // the result is INPUT_INCOMPLETE_START even without a target, because this first check
        // needs the context to be absent.
        if (location == null && connectionRequest.getJourney() == null && connectionRequest.getTargetLocation() == null && connectionRequest.getConnectionContext() == null) {
            resolutionCallback.onResolved(this.item, ValidationError.INPUT_INCOMPLETE_START_TARGET, null);
            return;
        }
        // A journey counts as a start.
        if (location == null && connectionRequest.getJourney() == null) {
            resolutionCallback.onResolved(this.item, ValidationError.INPUT_INCOMPLETE_START, null);
            return;
        }
        Location location2 = connectionRequest.getTargetLocation();
        // A connection context stands in for a missing target.
        if (location2 == null && connectionRequest.getConnectionContext() == null) {
            resolutionCallback.onResolved(this.item, ValidationError.INPUT_INCOMPLETE_TARGET, null);
            return;
        }
        // Reached only with a connection context and one endpoint missing; a missing start here
        // implies a journey is present. Endpoints already set are kept, and only the null ones
        // come from the reconstructed departure or arrival.
        if ((location == null || location2 == null) && connectionRequest.getConnectionContext() != null) {
            Connection connectionReconstruct = null;
            try {
                connectionReconstruct = ConnectionReconstruction.INSTANCE.reconstruct(this.activity.getApplicationContext(), this.item);
            } catch (Throwable unused) {
                // On a throw, INPUT_INCOMPLETE is reported, the item is left unchanged, and
                // the base resolution does not run.
                resolutionCallback.onResolved(this.item, ValidationError.INPUT_INCOMPLETE, null);
                return;
            }
            // A null reconstruction leaves the item unchanged, and the base resolution still runs.
            if (connectionReconstruct != null) {
                location = this.item.getStartLocation();
                if (location == null) {
                    location = connectionReconstruct.getDepartureLocation().getLocation();
                }
                location2 = this.item.getTargetLocation();
                if (location2 == null) {
                    location2 = connectionReconstruct.getArrivalLocation().getLocation();
                }
                // The item takes the filled-in start and target before the base resolution runs.
                this.item = this.item.copy(location, location2, this.item.getTime(), this.item.isDeparture(), this.item.getVias(), this.item.getProducts(), this.item.getProfile());
            }
        }
        super.start();
    }
}
