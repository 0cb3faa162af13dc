/*
 * b returns a() of the oxe currently held in lxe.f. The static sentinel is a single shared Object.
 */
package talnolor;

public final class SentinelSupplier implements ofe {
    public static final Object sentinel = new Object();

    @Override
    public Object b() {
        return ((oxe) lxe.f.get()).a();
    }
}
