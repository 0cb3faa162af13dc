package talnolor;

public final class RoutePlanTask extends LocationResolver<ConnectionRequest2> {
    public RoutePlanTask(androidx.fragment.app.g gVar, ScreenContext screenContext, TalnolorViewNavigation talnolorViewNavigation, LauncherHandle activityResultRegistry, androidx.fragment.app.l fragmentManager, RequestParams requestParams, LocationResolver.ResolutionCallback resolutionCallback) {
        super(gVar, screenContext, talnolorViewNavigation, activityResultRegistry, fragmentManager, requestParams, resolutionCallback);
    }

    /**
     * Names are compared in order: the start (only when there is no journey), each non-null via,
     * then the target. Without such a start, the first via is compared against the empty string.
     * If no pair matches, the request is cancelled rather than resolved.
     */
    @Override
    public final void checkEquivalence() {
        LocationEntry startLocation;
        ConnectionRequest2 request = this.item;
        String str = "";
        if (request.journey == null && (startLocation = request.startLocation) != null) {
            str = startLocation.name;
        }
        // Flags the request when two consecutive stops (start, vias) share a name
        boolean zEquals = false;
        for (int i = 0; i < this.item.viaCount; i++) {
            LocationEntry via = this.item.getVia(i);
            if (via != null) {
                String str2 = via.name;
                if (str.equals(str2)) {
                    zEquals = true;
                }
                str = str2;
            }
        }
        LocationEntry targetLocation = this.item.targetLocation;
        if ((targetLocation != null && str.equals(targetLocation.name)) || zEquals) {
            this.callback.onResolved(this.item, ValidationError.INPUT_EQUIVALENT, null);
        } else {
            this.callback.onCancelled(this.item);
        }
    }

    /**
     * The checks run in order, and a missing start and target together are reported before either
     * alone. A journey counts as a start and a connection context counts as a target.
     */
    @Override
    public final void resolve() {
        ConnectionRequest2 connectionRequest = this.item;
        LocationEntry location = connectionRequest.startLocation;
        LocationResolver.ResolutionCallback resolutionCallback = this.callback;
        if (location == null && connectionRequest.journey == null && connectionRequest.targetLocation == null && connectionRequest.connectionContext == null) {
            resolutionCallback.onResolved(this.item, ValidationError.INPUT_INCOMPLETE_START_TARGET, null);
            return;
        }
        if (location == null && connectionRequest.journey == null) {
            resolutionCallback.onResolved(this.item, ValidationError.INPUT_INCOMPLETE_START, null);
            return;
        }
        LocationEntry location2 = connectionRequest.targetLocation;
        if (location2 == null && connectionRequest.connectionContext == null) {
            resolutionCallback.onResolved(this.item, ValidationError.INPUT_INCOMPLETE_TARGET, null);
            return;
        }
        // With a connection context, a missing end is filled in from a reconstructed connection.
        if ((location == null || location2 == null) && connectionRequest.connectionContext != null) {
            Connection connectionReconstruct = null;
            try {
                connectionReconstruct = ConnectionReconstruction.reconstruct(this.activity.getApplicationContext(), this.item);
            } catch (Throwable unused) {
                // On a throw, INPUT_INCOMPLETE is reported, the item is left unchanged, and
                // execution still reaches super.resolve().
                resolutionCallback.onResolved(this.item, ValidationError.INPUT_INCOMPLETE, null);
            }
            if (connectionReconstruct != null) {
                location = this.item.startLocation;
                if (location == null) {
                    location = connectionReconstruct.getArrivalLocation().location;
                }
                location2 = this.item.targetLocation;
                if (location2 == null) {
                    location2 = connectionReconstruct.getDepartureLocation().location;
                }
                // The item is replaced by the result of withLocations before the base resolution
                // runs.
                this.item = this.item.withLocations(location, location2);
            }
        }
        super.resolve();
    }
}
