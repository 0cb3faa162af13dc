/*
 * Converts WorkManager's stored rows (WorkInfoPojo) into public WorkInfo objects, one per row, and
 * returns null for null input. Each row's fields are copied across, while progress, tags,
 * periodicity and the next run time are derived as shown below. A companion helper rescales a
 * float linearly.
 */
package talnolor

import androidx.arch.core.util.Function
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec
import java.util.HashSet
import java.util.UUID

class WorkSpecMapper : Function<List<WorkSpec.WorkInfoPojo>?, List<WorkInfo>?> {
    override fun apply(input: List<WorkSpec.WorkInfoPojo>?): List<WorkInfo>? {
        return input?.map { pojo ->
            val progress: Data = if (pojo.progress.isNotEmpty()) {
                pojo.progress[0]
            } else {
                Data.EMPTY
            }
            // Throws IllegalArgumentException if the stored id is not a valid UUID string.
            val id: UUID = UUID.fromString(pojo.id)
            val tags: MutableSet<String> = HashSet(pojo.tags)
            // A zero interval marks one-time work and gives no periodicity info.
            val periodicityInfo: WorkInfo.PeriodicityInfo? =
                if (pojo.intervalDuration != 0L) WorkInfo.PeriodicityInfo(
                    pojo.intervalDuration,
                    pojo.flexDuration
                ) else null
            // Only enqueued work gets a computed next run time, and any other state reports
            // Long.MAX_VALUE.
            val nextScheduleTimeOverride =
                if (pojo.state === WorkInfo.State.ENQUEUED) {
                    WorkSpec.calculateNextRunTime(
                        pojo.state === WorkInfo.State.ENQUEUED && pojo.runAttemptCount > 0,
                        pojo.runAttemptCount,
                        pojo.backoffPolicy,
                        pojo.backoffDelayDuration,
                        pojo.lastEnqueueTime,
                        pojo.periodCount,
                        pojo.intervalDuration != 0L,
                        pojo.initialDelay, pojo.flexDuration, pojo.intervalDuration, pojo.nextScheduleTimeOverride
                    )
                } else {
                    Long.MAX_VALUE
                }
            WorkInfo(
                id, pojo.state, tags,
                pojo.output, progress, pojo.runAttemptCount, pojo.generation,
                pojo.constraints, pojo.initialDelay, periodicityInfo, nextScheduleTimeOverride, pojo.stopReason
            )
        }
    }

    companion object {
        /**
         * For value 5, offset 1, scale 2 and base 10 the result is (5 - 1) * 2 + 10 = 18.
         */
        @JvmStatic
        fun rescale(value: Float, offset: Float, scale: Float, base: Float) = (value - offset) * scale + base
    }
}
