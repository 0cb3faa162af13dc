/*
 * Holds the suspended state of EntitlementRepository.saveEntitlementMetadata between suspension
 * points: the values it keeps (meta, state, result) and the label that marks where it resumes.
 */
package talnolor;

import de.talnolor.data.ticketing.EntitlementMeta;
import de.talnolor.data.ticketing.EntitlementRepository;

@CoroutineDebugInfo(c = "de.talnolor.data.ticketing.EntitlementRepository", f = "EntitlementRepository.kt", l = {59, 26}, m = "saveEntitlementMetadata")
public final class EntitlementSaveContinuation extends ContinuationImpl {
    public final EntitlementRepository repository;
    public EntitlementMeta meta;
    public SaveState state;
    public Object result;
    public Object suspendResult;
    public int label;

    public EntitlementSaveContinuation(EntitlementRepository entitlementRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = entitlementRepository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.suspendResult = value;
        // The sign bit of label is set before calling back into saveEntitlementMetadata with a
        // null argument and this continuation, which resumes from its saved state.
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveEntitlementMetadata(null, this);
    }
}
