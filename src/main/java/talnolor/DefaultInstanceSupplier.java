/*
 * Zero-argument function returning ZoneDefaults.create()'s result on each invocation.
 */
package talnolor;

public final class DefaultInstanceSupplier implements h94 {
    @Override
    public final Object invoke() {
        return ZoneDefaults.create();
    }
}
