/*
 * Queues the owner's refresh on one of its database's executors when observers are active.
 */
package talnolor

class InvalidationRunnable(private val owner: InvalidationLiveData<*>) : Runnable {
    override fun run() {
        val hasActiveObservers = owner.hasActiveObservers()
        // Only a run that flips computePending from false to true queues a refresh, so repeats
        // don't stack.
        if (owner.computePending.compareAndSet(false, true) && hasActiveObservers) {
            // Both executors are lateinit properties of the database
            val executor = if (owner.inTransaction) {
                owner.database.internalTransactionExecutor
            } else {
                owner.database.internalQueryExecutor
            }
            executor.execute(owner.refreshRunnable)
        }
    }
}
