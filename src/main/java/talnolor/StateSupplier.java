/*
 * Returns the result of StyleType.create on each invocation.
 */
package talnolor;

public final class StateSupplier implements Invokable {
    @Override
    public final Object invoke() {
        return StyleType.create();
    }
}
