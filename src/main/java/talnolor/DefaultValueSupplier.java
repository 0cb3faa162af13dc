/*
 * Function0 whose invoke delegates to DefaultValueFactory.createDefault.
 */
package talnolor;

public final class DefaultValueSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return DefaultValueFactory.createDefault();
    }
}
