/*
 * A no-argument function that returns whatever SharedData.getInstance() yields.
 */
package talnolor;

public final class SharedDataInvoker implements Function0 {

    @Override
    public final Object invoke() {
        return SharedData.getInstance();
    }
}
