/*
 * Continuation state for the suspending updateWithLocDetails call. invokeSuspend stores the
 * resumed value in label, sets the sign bit of status to mark a resume, and calls
 * updateWithLocDetails again with itself.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.data.request.location.LocationDetailsProvider", f = "LocationDetailsProvider.kt", l = {46}, m = "updateWithLocDetails")
public final class LocationDetailsUpdateContinuation extends ContinuationImpl {

    public Object label;
    public int status;

    public LocationDetailsUpdateContinuation() {
        super(null);
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        this.label = obj;
        this.status |= 0x80000000;

        Object result = LocationDetailsProvider.updateWithLocDetails(null, null, null, false, this);

        // A suspended marker is returned unchanged; any other value is wrapped in a Result.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result<>(result);
    }

    public LocationDetailsUpdateContinuation(Continuation e) {
        super(e);
    }
}
