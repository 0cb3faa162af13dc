package talnolor

/** Runnable that computes and posts new LiveData values. */
class LiveDataRunnable<T>(private val wrapped: InvalidationLiveData<T>) : Runnable {
    override fun run() {
        val b = this.wrapped
        // compareAndSet lets only the first run add the observer, even with concurrent runs.
        if (b.registered.compareAndSet(false, true)) {
            // Register the observer with the invalidation tracker only once.
            val tracker = b.database.invalidationTracker
            tracker.addObserver(InvalidationTracker.WeakObserver(tracker, b.observer))
        }
        var computed: Boolean
        var compareAndSet: Boolean
        do {
            computed = false
            // Only one thread computes at a time; others skip and rely on the loop below.
            if (b.computing.compareAndSet(false, true)) {
                try {
                    var value: T? = null
                    while (true) {
                        // Keeps recomputing while new invalidations arrive, so only the latest
                        // value is posted.
                        compareAndSet = b.invalid.compareAndSet(true, false)
                        if (!compareAndSet) {
                            break
                        }
                        try {
                            /** Call computation method. */
                            value = b.callable.call()
                            computed = true
                        } catch (e: java.lang.Exception) {
                            // A failure in the callable is rethrown unchecked; the finally still
                            // clears computing.
                            throw RuntimeException("Exception while computing database live data.", e)
                        }
                    }
                    if (computed) {
                        // Nothing is posted unless at least one computation happened.
                        b.postValue(value)
                    }
                } finally {
                    b.computing.set(false)
                }
            }
            /** Re-check invalidation after posting, as it may have changed while computing. */
        } while (computed && b.invalid.get())
    }
}
