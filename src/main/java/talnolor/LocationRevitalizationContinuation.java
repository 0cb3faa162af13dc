/*
 * Suspension state for a location lookup: invokeSuspend stores the value delivered on resumption,
 * flags the label and re-enters fetchLocationsById with this continuation.
 */
package talnolor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "de.talnolor.hci.service.HciLocationService", f = "HciLocationService.kt", l = {69}, m = "locationRevitalization")
public final class LocationRevitalizationContinuation extends ContinuationImpl {

    public Object result;
    public int labelIndex;
    public final LocationQueryService service;

    public LocationRevitalizationContinuation(LocationQueryService hciLocationService, ContinuationImpl continuation) {
        super(continuation);
        this.service = hciLocationService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // ORs in 0x80000000, so label 1 becomes 0x80000001 while the low bits keep the step.
        labelIndex |= Integer.MIN_VALUE;
        return service.fetchLocationsById(null, this);
    }
}
