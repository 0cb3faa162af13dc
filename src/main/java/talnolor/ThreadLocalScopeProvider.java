/*
 * Returns the value of the ScopeEntry currently supplied by ScopeRegistry.supplier.
 */
package talnolor;

public final class ThreadLocalScopeProvider implements ValueProvider {
    @Override
    public final Object get() {
        return ((ScopeEntry) ScopeRegistry.supplier.get()).value();
    }
}
