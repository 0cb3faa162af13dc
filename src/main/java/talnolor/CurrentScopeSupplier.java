/*
 * Returns the current scope from the shared ScopeFlags holder.
 */
package talnolor;

public final class CurrentScopeSupplier implements ValueProvider {
    @Override
    public final Object get2() {
        return ((ScopeFlags) ScopeFlagsHolder.INSTANCE.get()).currentScope();
    }
}
