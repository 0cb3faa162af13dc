/*
 * Adapts a three-argument y94 to ErrorHandler by passing on only the Throwable and returning
 * l5d.a.
 */
package talnolor;

public final class ErrorCallbackAdapter implements y94 {
    public final ErrorHandler callback;

    public ErrorCallbackAdapter(ErrorHandler callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object throwable, Object phase, Object coroutineContext) {
        // Throws ClassCastException if the first argument is not a Throwable.
        Throwable err = (Throwable) throwable;
        j52 cc = (j52) coroutineContext;

        ErrorHandler cb = callback;

        cb.invoke(err);

        return l5d.a;
    }
}
