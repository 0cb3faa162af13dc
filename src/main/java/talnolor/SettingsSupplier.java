/*
 * Returns the result of Settings.create on each invocation.
 */
package talnolor;

public final class SettingsSupplier implements Invokable {
    @Override
    public final Object invoke() {
        return Settings.create();
    }
}
