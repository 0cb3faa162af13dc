/*
 * Worker loop that drains a TaskQueue. It takes the next task under the queue's lock, runs it
 * through TaskQueue.runTask, and stops when nextTask returns null. With FINE logging on, it logs
 * the start and the finish or failure of each run, with the elapsed time.
 */
package talnolor

import java.util.logging.Level

class QueueRunnable(val queue: TaskQueue) : Runnable {
    override fun run() {
        while (true) {
            // stop once no task is left to run
            val task = synchronized(queue) {
                queue.nextTask()
            } ?: return

            // A task without a parent throws NullPointerException here.
            val parent = task.parent!!
            val tlogger = TaskQueue.logger
            val loggable = tlogger.isLoggable(Level.FINE)
            var startTime: Long = -1
            if (loggable) {
                startTime = System.nanoTime()
                TaskLog.log(task, parent, "starting")
            }

            var completedNormal = false
            try {
                try {
                    TaskQueue.runTask(queue, task)
                    completedNormal = true
                } finally {
                    // If the run threw, this same runnable is posted to the backend again before
                    // the error propagates, so the remaining tasks still get a worker.
                    if (!completedNormal) {
                        queue.backend.execute(this)
                    }
                }
            } catch (e: Throwable) {
                if (loggable) {
                    val elapsed = System.nanoTime() - startTime
                    TaskLog.log(task, parent, "failed a run in " + TaskLog.format(elapsed))
                }
                throw e
            }
            if (loggable) {
                val elapsed = System.nanoTime() - startTime
                TaskLog.log(task, parent, "finished run in " + TaskLog.format(elapsed))
            }
        }
    }
}
