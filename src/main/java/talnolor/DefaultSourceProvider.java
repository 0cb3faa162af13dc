/*
 * Zero-argument function that returns SourceProviders.getDefault() each time it is invoked.
 */
package talnolor;

public final class DefaultSourceProvider implements Function0 {
    @Override
    public final Object invoke() {
        return SourceProviders.getDefault();
    }
}
