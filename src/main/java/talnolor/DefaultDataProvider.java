/*
 * Returns whatever DefaultDataFactory.create() yields, on every call.
 */
package talnolor;

public final class DefaultDataProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        return DefaultDataFactory.create();
    }
}
