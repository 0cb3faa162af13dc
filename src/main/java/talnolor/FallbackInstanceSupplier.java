/*
 * Zero-argument function returning ZoneFallbacks.create()'s result whenever invoked.
 */
package talnolor;

public final class FallbackInstanceSupplier implements h94 {
    @Override
    public final Object invoke() {
        return ZoneFallbacks.create();
    }
}
