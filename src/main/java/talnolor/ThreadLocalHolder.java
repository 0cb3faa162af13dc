package talnolor;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds one value per thread. The main thread's value is kept in a plain field; values of other
 * threads are kept in a map that is replaced by a new map when a thread is added.
 */
public final class ThreadLocalHolder<T> {
    /**
     * Replaced wholesale on insert, so readers on other threads never lock and always see a
     * complete map.
     */
    public final AtomicReference<LongSparseMap> threadValues = new AtomicReference<>(MapUtils.EMPTY_MAP);

    public final Object lock = new Object();

    /**
     * Value for the main thread.
     */
    public T value;

    public final T get() {

        long threadId = Thread.currentThread().getId();

        // The main thread's value is read and written without locking, so it must only be touched
        // from that thread.
        if (threadId == MainThreadHolder.mainThreadId) {
            return value;
        } else {
            LongSparseMap values = threadValues.get();

            int thread = values.indexOfKey(threadId);

            T result = null;

            if(thread >= 0){
                result = (T) values.values[thread];
            }

            return result;
        }
    }

    public final void set(T value) {

        //the main thread does not need to synchronize

        long threadId = Thread.currentThread().getId();

        if (threadId == MainThreadHolder.mainThreadId) {
            this.value = value;
        } else {

            // The lock serialises copy-on-insert so two new threads cannot each replace the map
            // and lose the other's entry.
            synchronized (this.lock){

                LongSparseMap values = threadValues.get();

                int thread = values.indexOfKey(threadId);

                boolean update = true;

                if(thread < 0){
                    update = false;
                }

                //value overwritten if the thread already has an entry

                if(update){
                    // Writes in place into the shared array. A reader on another thread reads only
                    // its own slot, so this does not disturb it.
                    values.values[thread] = value;
                } else {
                    values = values.withEntry(threadId, value);
                    this.threadValues.set(values);
                }

            }

        }
    }
}
