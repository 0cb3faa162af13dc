/*
 * Continuation frame for the suspending synchronizeAll, holding its intermediate result, state
 * word and resumed value.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.ticketing.web.EntitlementSynchronizer", f = "EntitlementSynchronizer.kt", l = {97, 98}, m = "synchronizeAll")
public final class SynchronizeAllContinuation extends ContinuationImpl {

    public Object firstResult;

    public int signState;
    public  final EntitlementSynchronizer synchronizer;
    public Object input;

    public SynchronizeAllContinuation(EntitlementSynchronizer syncall, ContinuationImpl l) {
        super(l);
        synchronizer = syncall;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value, sets the sign bit of signState, then calls synchronizeAll
        // again with this same frame.
        this.input = obj;
        this.signState |= Integer.MIN_VALUE;
        return synchronizer.synchronizeAll(this);
    }
}
