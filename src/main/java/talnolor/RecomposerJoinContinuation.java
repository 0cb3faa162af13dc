/*
 * Suspend lambda that takes a Recomposer.State and returns, boxed, whether that state is ShutDown.
 * create stores the state in value on a new instance. invoke calls create and then invokeSuspend
 * directly, and the body never suspends.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.runtime.Recomposer$join$2", f = "Recomposer.kt", l = {}, m = "invokeSuspend")
public final class RecomposerJoinContinuation extends SuspendLambda implements Function2 {
    public Object value;

    public RecomposerJoinContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        RecomposerJoinContinuation recomposerJoinContinuation = new RecomposerJoinContinuation(2, continuation);
        recomposerJoinContinuation.value = obj;
        return (Continuation<Unit>) (Continuation) recomposerJoinContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RecomposerJoinContinuation) (Object) create((Recomposer.State) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // True only for ShutDown. Every other state gives false.
        return (Recomposer.State) this.value == Recomposer.State.ShutDown;
    }
}
