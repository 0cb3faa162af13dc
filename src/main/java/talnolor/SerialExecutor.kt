/*
 * Runs submitted commands one at a time, in submission order, on the wrapped executor. Each
 * command is queued in a wrapper whose finally block hands the next task off, even when the
 * command throws. activeTask is null only when the executor is idle.
 */
package talnolor

import java.util.ArrayDeque
import java.util.concurrent.Executor

internal class SerialExecutor(val executor: Executor) : Executor {
    val tasks: ArrayDeque<Runnable> = ArrayDeque()
    var activeTask: Runnable? = null

    val lock = Any()

    fun scheduleNext() {
        synchronized(lock) {
            val next = tasks.poll()
            activeTask = next

            if (next != null) {
                executor.execute(next)
            }
        }
    }

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.offer(Runnable {
                try {
                    command.run()
                } finally {
                    scheduleNext()
                }
            })

            // Starts a task directly only when idle; otherwise the running task's finally block
            // picks this one up.
            if (activeTask == null) {
                scheduleNext()
            }

        }
    }
}
