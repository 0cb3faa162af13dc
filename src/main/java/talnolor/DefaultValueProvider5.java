/*
 * Each invoke calls ProviderDefaults.createDefault and returns what it gives.
 */
package talnolor;

public final class DefaultValueProvider5 implements Function0 {
    @Override 
    public final Object invoke() {
        return ProviderDefaults.createDefault();
    }
}
