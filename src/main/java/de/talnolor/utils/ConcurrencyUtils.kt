package de.talnolor.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ConcurrencyUtils {

    /**
     * Unbounded pool: each task may get its own thread, and idle threads are reused.
     */
    private val cachedExecutor: ExecutorService = Executors.newCachedThreadPool()
    /**
     * At most one thread with an unbounded LinkedBlockingQueue: a task submitted while another runs
     * waits in the queue and runs after it.
     */
    private val serialExecutor = ThreadPoolExecutor(
        0, 1, 60L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>()
    )

    @JvmStatic
    fun runOnBackgroundThread(runnable: Runnable) {
        cachedExecutor.execute(runnable)
    }

    @JvmStatic
    fun runOnSerialBackgroundThread(runnable: Runnable) {
        serialExecutor.execute(runnable)
    }

}
