/*
 * Memoizes a factory's result with double-checked locking, so the factory runs at most once per
 * wrapper.
 */
package talnolor;

public final class DoubleCheck<T> implements Provider2<T> {
    /**
     * A sentinel distinct from null, so a factory result of null is cached and returned like any
     * other value.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance;
    public volatile Factory factory;

    public static Provider2 of(Factory delegate) {
        // Wrapping an existing DoubleCheck again would add a lock and nothing else, so the
        // delegate is returned unchanged.
        if ((Object) delegate instanceof DoubleCheck) {
            return delegate;
        }
        DoubleCheck check = new DoubleCheck<>();
        check.instance = UNINITIALIZED;
        check.factory = delegate;
        return check;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
        Object result = this.instance;
        Object uninitialized = DoubleCheck.UNINITIALIZED;
        // Fast path: once set, the volatile read returns the value with no lock.
        if (result == uninitialized) {
            synchronized (this) {
                result = this.instance;
                if (result == uninitialized) {
                    result = factory.get();
                    Object current = this.instance;
                    // The factory may reach this provider again and store a value; the same object
                    // is accepted, but a different one throws. For example, an inner call storing
                    // A followed by an outer result B fails.
                    if (current != uninitialized && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // Dropping the factory lets it be collected; it is never called again after
                    // the value is stored.
                    factory = null;
                }
            }
        }
        return (T) result;
    }
}
