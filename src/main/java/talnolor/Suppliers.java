/*
 * Three Supplier3 implementations: one returns a fixed instance, and two call a delegate once and
 * then return the cached value. Both memoizers use double-checked locking on a volatile
 * initialized flag. The first get() locks, rechecks the flag and stores the value before setting
 * the flag; later calls read the value without locking. MemoizingSupplier drops its delegate after
 * the first call, while SerializableMemoizingSupplier keeps it and marks its cached state
 * transient, so a deserialized copy computes again.
 */
package talnolor;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

public final class Suppliers {

    public static final class InstanceSupplier<T> implements Supplier3<T>, Serializable {
        private static final long serialVersionUID = 0;
        public final T instance;

        public InstanceSupplier(T instance) {
            this.instance = instance;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof InstanceSupplier) {
                // Compares only the wrapped instances; hashCode below hashes that same single
                // field, keeping equals and hashCode consistent.
                return Objects2.equal(this.instance, ((InstanceSupplier) obj).instance);
            }
            return false;
        }

        @Override // talnolor.Supplier3
        public final T get() {
            return this.instance;
        }

        @Override
        public final int hashCode() {
            // Arrays.hashCode of a one-element array is 31 + the instance's hash, or 31 when the
            // instance is null.
            return Arrays.hashCode(new Object[]{this.instance});
        }

        @Override
        public final String toString() {
            String str = String.valueOf(this.instance);
            // The capacity adds 22, the length of "Suppliers.ofInstance(" plus ")"; for example,
            // an instance x prints as Suppliers.ofInstance(x).
            return new StringBuilder(str.length() + 22).append("Suppliers.ofInstance(").append(str).append(")").toString();
        }
    }

    public static final class MemoizingSupplier<T> implements Supplier3<T> {
        /**
         * Must be set before the first get(); it is nulled once the value is computed, which also
         * tells toString that the value is ready.
         */
        public volatile Supplier3<T> delegate;
        public volatile boolean initialized;
        public T value;

        @Override // talnolor.Supplier3
        public final T get() {
            if (!this.initialized) {
                synchronized (this) {
                    // Rechecked under the lock so that concurrent first callers run the delegate
                    // only once.
                    if (!this.initialized) {
                        Supplier3<T> supplier = this.delegate;
                        // Throws NullPointerException if no delegate was set.
                        Objects.requireNonNull(supplier);
                        T t = supplier.get();
                        this.value = t;
                        // value is written before the volatile flag, so any thread that sees
                        // initialized as true also sees value.
                        this.initialized = true;
                        this.delegate = null;
                        return t;
                    }
                }
            }
            // If delegate.get() threw, initialized stays false, so this line is reached only after
            // a successful computation and the next call retries.
            return (T) this.value;
        }

        @Override
        public final String toString() {
            Object obj = this.delegate;
            // A null delegate means the value is cached. The 25 and 19 capacities are the fixed
            // text lengths, giving for example Suppliers.memoize(<supplier that returned 5>).
            if (obj == null) {
                String str = String.valueOf(this.value);
                obj = new StringBuilder(str.length() + 25).append("<supplier that returned ").append(str).append(">").toString();
            }
            String str2 = String.valueOf(obj);
            return new StringBuilder(str2.length() + 19).append("Suppliers.memoize(").append(str2).append(")").toString();
        }
    }

    public static final class SerializableMemoizingSupplier<T> implements Supplier3<T>, Serializable {
        private static final long serialVersionUID = 0;
        /**
         * Kept after the first computation, since a deserialized copy, whose transient fields are
         * reset, must be able to compute again.
         */
        public final Supplier3<T> delegate;

        public transient T value;
        public transient volatile boolean initialized;

        public SerializableMemoizingSupplier(Supplier3<T> delegate) {
            this.delegate = delegate;
        }

        @Override // talnolor.Supplier3
        public final T get() {
            if (!this.initialized) {
                synchronized (this) {
                    if (!this.initialized) {
                        // If the delegate throws, the flag stays false and the next get() tries
                        // again.
                        T t = this.delegate.get();
                        this.value = t;
                        this.initialized = true;
                        return t;
                    }
                }
            }
            return (T) this.value;
        }

        @Override
        public final String toString() {
            Object obj;
            // Checks the flag rather than the delegate, because this class never clears its
            // delegate.
            if (this.initialized) {
                String str = String.valueOf(this.value);
                obj = new StringBuilder(str.length() + 25).append("<supplier that returned ").append(str).append(">").toString();
            } else {
                obj = this.delegate;
            }
            String str2 = String.valueOf(obj);
            return new StringBuilder(str2.length() + 19).append("Suppliers.memoize(").append(str2).append(")").toString();
        }
    }
}
