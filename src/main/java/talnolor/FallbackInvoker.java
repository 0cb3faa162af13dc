/*
 * No-argument function that returns the result of FallbackDefaults.create() on every call.
 */
package talnolor;

public final class FallbackInvoker implements Function0 {
    @Override
    public final Object invoke() {
        return FallbackDefaults.create();
    }
}
