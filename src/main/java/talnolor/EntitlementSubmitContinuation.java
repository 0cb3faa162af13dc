/*
 * Holds the suspended state of EntitlementRepository.submit. The fields keep items, request and
 * other locals across suspension points, and resuming calls submit again with this object so it
 * can pick up where it stopped.
 */
package talnolor;

import java.util.List;

import de.talnolor.data.ticketing.EntitlementRepository;

@DebugMetadata(c = "de.talnolor.data.ticketing.EntitlementRepository", f = "EntitlementRepository.kt", l = {59, 38}, m = "submit")
public final class EntitlementSubmitContinuation extends ContinuationImpl {
    public Object state;
    public List items;
    public SubmitRequest request;
    public Object result;
    public int stateBits;
    public final EntitlementRepository repository;

    public EntitlementSubmitContinuation(EntitlementRepository repository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of the state marks this continuation as being resumed, so submit
        // continues from the saved state instead of starting over.
        this.stateBits |= Integer.MIN_VALUE;
        return this.repository.submit(null, this);
    }
}
