/*
 * Continuation object for LocationPrefetchTask's getLocations. invokeSuspend records the result,
 * sets the top bit of stateBits, and calls fetchAndStoreLocations again with null and this
 * continuation.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.app.startup.tasks.LocationPrefetchTask", f = "LocationPrefetchTask.kt", l = {83, 85}, m = "getLocations")
public final class GetLocationsContinuation extends ContinuationImpl {
    public int stateBits;

    public LocationPrefetchTask taskRef;

    public final LocationPrefetchTask task;

    public Object result;

    public GetLocationsContinuation(LocationPrefetchTask task, ContinuationImpl $completion) {
        super($completion);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return LocationPrefetchTask.fetchAndStoreLocations(this.task, null, this);
    }
}
