/*
 * Adapts an ErrorHandler to a three-argument function: it ignores all three arguments, calls the
 * handler, and returns the void result.
 */
package talnolor;

public final class ErrorHandlerAdapter implements ThreeArgFunction {
    public final ErrorHandler handler;

    public ErrorHandlerAdapter(ErrorHandler errorHandler) {
        this.handler = errorHandler;
    }

    @Override // talnolor.ThreeArgFunction
    public final Object invoke(Object error, Object type, Object currentJob) {
        this.handler.handle();
        return VoidResult.INSTANCE;
    }
}
