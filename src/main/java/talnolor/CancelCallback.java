/*
 * Function that calls onCancel on the cancel listener it receives, then returns Unit.
 */
package talnolor;

public final class CancelCallback implements Function1 {
    @Override
    public final Object invoke(Object callback) {
        ((ConnectionRequest.CancelListener) callback).onCancel();
        return Unit.INSTANCE;
    }
}
