/*
 * A no-argument function that returns whatever SnoozeRequest.getInstance() yields.
 */
package talnolor;

public final class SharedConfigInvoker implements Function0 {

    @Override
    public final Object invoke() {
        return SnoozeRequest.getInstance();
    }
}
