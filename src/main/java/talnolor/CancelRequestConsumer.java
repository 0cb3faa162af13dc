/*
 * Casts its argument to a ConnectionRequest cancel listener, calls its onCancel, and returns Unit;
 * an argument of any other type fails the cast.
 */
package talnolor;

public final class CancelRequestConsumer implements Function1 {
    @Override
    public final Object invoke(final Object listener) {
        ((ConnectionRequest.CancelListener) listener).onCancel();
        return Unit.INSTANCE;
    }
}
