/*
 * Supplier whose invoke returns RcvRole.create() on every call.
 */
package talnolor;

public final class RcvRoleInvoker implements NullaryFunction {
    @Override
    public final Object invoke() {
        return RcvRole.create();
    }
}
