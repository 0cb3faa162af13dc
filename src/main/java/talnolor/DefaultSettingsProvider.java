/*
 * Zero-argument function that returns whatever DefaultSettingsHelper.create produces on each
 * invocation.
 */
package talnolor;

public final class DefaultSettingsProvider implements Function0 {
    @Override
    public final Object invoke() {
        return DefaultSettingsHelper.create();
    }
}
