/*
 * Coroutine body that takes a PushRepository and returns its hasConnectionAbo answer for the
 * connection captured at construction. create copies that connection into a new instance and
 * stores the incoming argument in item. invoke passes its argument through create and runs
 * invokeSuspend on the new instance at once. invokeSuspend has no suspension point, so the answer
 * comes back on the first call.
 */
package talnolor;

import de.talnolor.data.push.PushRepository;

@DebugMetadata(c = "de.talnolor.ui.planner.screen.ConnectionDetailsScreen$isAnyAlarmActive$pushEnabled$1", f = "ConnectionDetailsScreen.kt", l = {}, m = "invokeSuspend")
public final class AlarmPushEnabledContinuation extends SuspendLambda implements Function2 {
    // Holds the PushRepository given to create; invokeSuspend casts it back before use.
    public Object item;
    public final Connection screen;

    public AlarmPushEnabledContinuation(Connection connection, Continuation<? super AlarmPushEnabledContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.screen = connection;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        AlarmPushEnabledContinuation alarmPushEnabledContinuation = new AlarmPushEnabledContinuation(this.screen, (Continuation) continuation);
        alarmPushEnabledContinuation.item = obj;
        return (Continuation<Unit>) (Continuation) alarmPushEnabledContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call works on a fresh copy, so this instance's item is never overwritten.
        return ((AlarmPushEnabledContinuation) (Object) create((PushRepository) obj, (Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value it resumed with is a failure, before the repository is touched.
        ResultKt.throwOnFailure(obj);
        return ((PushRepository) this.item).hasConnectionAbo(this.screen);
    }
}
