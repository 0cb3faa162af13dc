/*
 * Supplier that returns the current value of the shared FlagGroup singleton; intsEqual compares
 * two ints with ==.
 */
package talnolor;

public final class ProviderLookup implements Supplier {
    @Override
    public java.lang.Object get() {
        return ((FlagGroup) FlagGroupProvider.instance.get()).currentValue();
    }

    public static final boolean intsEqual(int x, int y) {
        return x == y;
    }
}
