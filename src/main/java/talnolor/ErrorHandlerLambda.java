/*
 * Three-argument callback that calls the undelivered-element handler with the stored function, the
 * stored value and the given coroutine context, then returns Unit.
 */
package talnolor;

public final class ErrorHandlerLambda implements ComposeFunction3 {
    public final Function1 block;
    public final Object value;

    public ErrorHandlerLambda(Function1 function1, Object obj) {
        this.block = function1;
        this.value = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Throwable th2 = (Throwable) obj;
        CoroutineContext coroutineContext = (CoroutineContext) obj3;
        UndeliveredElements.callHandler(this.block, this.value, coroutineContext);
        return Unit.INSTANCE;
    }
}
