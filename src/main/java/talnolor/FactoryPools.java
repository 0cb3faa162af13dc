package talnolor;

import android.util.Log;

public final class FactoryPools {
    /**
     * Leaves objects unchanged; create uses it, so pooled objects keep their previous state.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {}
    };

    /**
     * A factory to create objects when the pool is empty.
     *
     * @param <T> The type of the object being produced.
     */
    public interface Factory<T> {
        T createInstance();
    }

    /**
     * A reset callback that resets objects before they re-enter the pool.
     *
     * @param <T> The type of the object being reset.
     */
    public interface Resetter<T> {
        void reset(T object);
    }

    /**
     * An object whose state holder is marked as released or in use by the pool.
     */
    public static interface Poolable {
        PoolState.Holder getStateHolder();
    }

    /**
     * Create a new pool using the given Factory and a no-op resetter with
     * a {@link SynchronizedPool} as the underlying pool.
     *
     * @param size The size passed to the underlying pool.
     * @param factory The factory.
     */
    public static Pool create(int size, Factory factory) {
        return new Pool(new SynchronizedPool(size), factory, NO_OP_RESETTER);
    }

    public static final class Pool<T> {
        public final SynchronizedPool pool;

        public final Factory<T> factory;

        public final Resetter<T> resetter;

        public Pool(SynchronizedPool pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        /**
         * Returns a pooled object, or a new one from the factory when the pool yields null.
         * Poolable objects are marked in use before they are handed out.
         */
        public final T acquire() {
            Object obj = pool.acquire();
            if (obj == null) {
                obj = factory.createInstance();
                if (Log.isLoggable("FactoryPools", 2)) {
                    obj.getClass().toString();
                }
            }
            if (obj instanceof Poolable) {
                ((Poolable) obj).getStateHolder().released = false;
            }
            return (T)obj;
        }

        /**
         * Marks Poolable objects released and runs the resetter before the object goes back.
         * Returns whatever the underlying pool reports, so false may mean the object was not kept.
         */
        public final boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateHolder().released = true;
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
}
