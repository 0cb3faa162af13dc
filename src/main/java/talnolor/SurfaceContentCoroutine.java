/*
 * A suspend lambda taking a pointer input scope; its body does nothing and completes at once with
 * Unit.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.material3.SurfaceKt$Surface$1$3", f = "Surface.kt", l = {}, m = "invokeSuspend")
public final class SurfaceContentCoroutine extends SuspendLambda implements Function2 {

    public SurfaceContentCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override 
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // create ignores the receiver and builds a new instance with arity 2 on each call, because
        // the body uses neither the receiver nor any state.
        return (Continuation<Unit>) (Continuation) new SurfaceContentCoroutine(2, completion);
    }

    @Override 
    public final Object invoke(Object receiver, Object completion) {
        Continuation continuation = (Continuation) completion;
        // invoke creates a new coroutine and runs its body directly; it returns Unit and never
        // suspends.
        return ((SurfaceContentCoroutine) (Object) this.create((PointerInputScope) receiver, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result that is passed in is rethrown here before Unit is returned.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    // This constructor is never meant to be used and always fails.
    public SurfaceContentCoroutine() {
        super(0);
        throw null;
    }
}
