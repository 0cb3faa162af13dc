/*
 * Default a calls composer.K(1257603829), then composer.C(), and returns ra7.b.
 */
package talnolor;

public interface ComposableDefaults {
    @zo2
    default ik6 a(kp6 modifier, r61 composer) {
        composer.K(1257603829);
        ra7 ptr = ra7.b;
        composer.C();
        return ptr;
    }
}
