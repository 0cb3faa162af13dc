/*
 * Supplies the result of DefaultValues.createDefault() each time it is invoked.
 */
package talnolor;

public final class DefaultProvider3 implements Function0 {
    @Override
    public final Object invoke() {
        return DefaultValues.createDefault();
    }
}
