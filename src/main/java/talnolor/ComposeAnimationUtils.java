/*
 * Calls composer.D(k) and then composer.x(value, v), in that order.
 */
package talnolor;

public final class ComposeAnimationUtils {
    public static void a(int k, z61 composer, int value, q61$a$a v) {
        composer.D(k);
        composer.x(value, v);
    }
}
