/*
 * xzd implementation: a() calls j() on the service's a field, and b() always returns 4.
 */
package talnolor;

public final class ozd implements xzd {
    public final cm2 a;

    public ozd(cm2 service) {
        this.a = service;
    }

    @Override
    public final void a() {
        a.a.j();
    }

    @Override
    public final int b() {
        return 4;
    }
}
