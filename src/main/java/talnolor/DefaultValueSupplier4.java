/*
 * Each invoke calls SupplierDefaults.createDefault and returns its result.
 */
package talnolor;

public final class DefaultValueSupplier4 implements Function0 {
    @Override 
    public final Object invoke() {
        return SupplierDefaults.createDefault();
    }
}
