package de.talnolor.data.history

import java.util.concurrent.Executors

/**
 * Writes history items one after another on a single background thread, in the order they were
 * handed in.
 */
object HistoryStorageThread {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun storeHistory(task: Runnable) {
        executor.execute(task)
    }
}
