/*
 * Caches the first result of a wrapped provider with double-checked locking, so the provider runs
 * at most once even when several threads call get together.
 */
package talnolor;

public final class DoubleCheckLazy<T> implements Provider3<T> {
    /**
     * A unique sentinel for a value not yet computed, so a null result from the provider is cached
     * like any other value.
     */
    public static final Object UNINITIALIZED;
    public volatile Object value;
    public volatile Provider3<T> provider;

    static {
        UNINITIALIZED = new Object();
    }

    public DoubleCheckLazy(final Provider3<T> provider) {
        this.value = DoubleCheckLazy.UNINITIALIZED;
        this.provider = provider;
    }

    @Override
    public final T get() {
        Object result = this.value;
        if (result == DoubleCheckLazy.UNINITIALIZED) {
            synchronized (this) {
                // Read again under the lock, because another thread may have stored the value
                // between the unlocked check and entering the monitor.
                result = this.value;
                if (result == DoubleCheckLazy.UNINITIALIZED) {
                    this.value = (result = this.provider.get());
                    // Dropping the provider lets it be collected once its result is stored.
                    this.provider = null;
                }
            }
        }
        return (T)result;
    }
}
