/*
 * Returns the result of Extras.create on each invocation.
 */
package talnolor;

public final class ExtrasSupplier implements Invokable {
    @Override
    public final Object invoke() {
        return Extras.create();
    }
}
