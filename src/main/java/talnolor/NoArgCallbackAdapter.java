/*
 * Wraps a no-argument callback as a one-argument function: the argument is ignored, the callback
 * runs, and VoidResult.VALUE is returned.
 */
package talnolor;

public final class NoArgCallbackAdapter implements OneArgFunction {

    public final NoArgCallback callback;

    public NoArgCallbackAdapter(NoArgCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object p1) {
        callback.invoke();
        return VoidResult.VALUE;
    }

}
