/*
 * Holds the state of the repository's suspending updateEntitlementStatus between suspension
 * points. The fields keep its locals and the last result. invokeSuspend stores the resumed value
 * and re-enters the method with this object.
 */
package talnolor;

import de.talnolor.data.ticketing.EntitlementMeta;
import de.talnolor.data.ticketing.EntitlementRepository;

@DebugMetadata(l = {59, 30}, c = "de.talnolor.data.ticketing.EntitlementRepository", f = "EntitlementRepository.kt", m = "updateEntitlementStatus")
public final class UpdateEntitlementStatusContinuation extends ContinuationImpl {

    public final EntitlementRepository repository;

    public int labelBits;

    public EntitlementMeta entitlementMeta;

    public EntitlementUpdate state;

    public Object result;

    public Object input;

    public UpdateEntitlementStatusContinuation(EntitlementRepository entitlementRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = entitlementRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the highest bit of labelBits and leaves the lower bits unchanged.
        this.labelBits |= Integer.MIN_VALUE;
        // The method's first argument is passed as null here.
        return this.repository.updateEntitlementStatus(null, this);
    }
}
