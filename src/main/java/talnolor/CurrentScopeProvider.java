/*
 * Supplies the value held by the FlagValues object stored in FlagValuesHolder.INSTANCE, read fresh
 * on each get.
 */
package talnolor;

public final class CurrentScopeProvider implements Supplier {
    @Override // talnolor.Supplier
    public final Object get() {
        return ((FlagValues) FlagValuesHolder.INSTANCE.get()).getValue();
    }
}
