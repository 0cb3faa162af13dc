/*
 * A no-argument function that returns SingletonHolder.get() on each call.
 */
package talnolor;

public final class SingletonSupplier implements NoArgFunction {

    @Override
    public final Object invoke() {
        return SingletonHolder.get();
    }
}
