/*
 * Creates threads named by a prefix chosen by isTaskExecutor, followed by a counter starting at 1.
 */
package talnolor

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class WorkerThreadFactory(private val isTaskExecutor: Boolean) : ThreadFactory {
    /**
     * incrementAndGet is atomic, so concurrent newThread calls each get a distinct number.
     */
    private val counter: AtomicInteger = AtomicInteger(0)

    override fun newThread(runnable: Runnable): Thread {
        val threadNamePrefix = if (isTaskExecutor) "WM.task-" else "androidx.work-"
        return Thread(
            runnable,
            StringBuilderUtil.create(threadNamePrefix)
                .append(counter.incrementAndGet())
                .toString()
        )
    }
}
