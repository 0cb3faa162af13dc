/*
 * Zero-argument function that returns the default status code on each call.
 */
package talnolor;

public final class DefaultValueProvider implements Function0 {
    @Override
    public final Object invoke() {
        return StatusCode.getDefault();
    }
}
