/*
 * Supplier that returns ConfigSource.create() each time it is invoked.
 */
package talnolor;

public final class ConfigSourceInvoker implements NullaryFunction {
    @Override
    public final Object invoke() {
        return ConfigSource.create();
    }
}
