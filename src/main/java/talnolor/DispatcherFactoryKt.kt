/*
 * Lazily creates one dispatcher per database for queries and another for transactions, storing
 * each in the database cache under its own key so later calls return the same instance.
 */
package talnolor

fun getQueryDispatcher(database: Database): Dispatcher {
    val cache = database.cache
    // On a cache miss the executor is wrapped and stored; every later call skips this step.
    var dispatcher = cache["QueryDispatcher"]
    if (dispatcher == null) {
        val queryExecutor = database.internalQueryExecutor
        dispatcher = queryExecutor.wrapExecutor()
        cache["QueryDispatcher"] = dispatcher
    }
    return dispatcher as Dispatcher
}

fun getTransactionDispatcher(database: Database): Dispatcher {
    val cache = database.cache
    var dispatcher = cache["TransactionDispatcher"]
    if (dispatcher == null) {
        val transactionExecutor = database.internalTransactionExecutor
        dispatcher = transactionExecutor.wrapExecutor()
        cache["TransactionDispatcher"] = dispatcher
    }
    return dispatcher as Dispatcher
}
