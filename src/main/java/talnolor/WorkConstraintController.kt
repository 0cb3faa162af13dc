package talnolor

import androidx.work.impl.model.WorkSpec

/**
 * Decides whether a [WorkSpec] is held back by a constraint whose state is provided by [mTracker].
 * @param <T> type of value reported by the tracker
 */
abstract class WorkConstraintController<T>(
        @JvmField val mTracker: WorkConstraintTracker<T>
) {
    abstract val reason: Int

    abstract fun hasConstraint(workSpec: WorkSpec): Boolean

    /**
     * True when the tracker's value means the work is held back.
     */
    abstract fun isConstrained(value: T): Boolean
}
