/*
 * Supplies the shared map by calling SharedMap.get on each invocation.
 */
package talnolor;

public final class SharedMapSupplier implements Function0 {

    @Override
    public final Object invoke() {
        return SharedMap.get();
    }
}
