/*
 * Returns the shared EmptyValue.instance on every call instead of creating a new value.
 */
package talnolor;

public final class EmptySupplier implements NoArgFunction {

    @Override
    public final Object invoke() {
        return EmptyValue.instance;
    }
}
