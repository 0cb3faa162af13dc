/*
 * Suspend lambda that turns a trip request and a service response into a StationTableResult
 * without ever suspending. invoke makes a fresh copy bound to the given continuation and runs it
 * at once. The result also records whether the request has no location or a DUMMY one.
 */
package talnolor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "de.talnolor.hci.service.HciStationTableService$parseResult$2", f = "HciStationTableService.kt", l = {}, m = "invokeSuspend")
public final class StationTableParseResult extends SuspendLambda implements Function2 {
    public final TripRequestParams $request;
    public final ServiceResponse $response;

    public StationTableParseResult(TripRequestParams tripRequestParams, ServiceResponse serviceResponse, Continuation<? super StationTableParseResult> continuation) {
        // Arity 2 matches invoke's scope and continuation arguments.
        super(2, (Continuation) continuation);
        this.$request = tripRequestParams;
        this.$response = serviceResponse;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is not kept; only the request and the response carry over.
        return (Continuation<Unit>) (Continuation) new StationTableParseResult(this.$request, this.$response, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StationTableParseResult) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before any work is done.
        ResultUtils.throwOnFailure(obj);
        Location location = this.$request.location;
        // Example: a null location, or one of type DUMMY, gives true; any other location type
        // gives false.
        Boolean isDummy = location == null || location.type == LocationType.DUMMY;
        return new StationTableResult(this.$request, this.$response, isDummy);
    }
}
