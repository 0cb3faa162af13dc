/*
 * Builds the four constraint trackers once, for battery charging, battery not low, network state
 * and storage not low, and exposes them as read-only fields. Every tracker is given the
 * application context and the same task executor.
 */
package talnolor

import android.content.Context

import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.BatteryChargingTracker
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.constraints.trackers.NetworkStateTracker
import androidx.work.impl.constraints.trackers.StorageNotLowTracker
import androidx.work.impl.utils.taskexecutor.TaskExecutor

internal class ConstraintTrackers(context: Context, taskExecutor: TaskExecutor) {
    public val batteryChargingTracker: ConstraintTracker<Boolean>
    /**
     * Only this field keeps its concrete tracker type; the other three are exposed as plain
     * ConstraintTracker.
     */
    public val batteryNotLowTracker: BatteryNotLowTracker
    public val networkStateTracker: ConstraintTracker<NetworkState>
    public val storageNotLowTracker: ConstraintTracker<Boolean>

    init {
        // The application context lives as long as the process, so the trackers do not tie their
        // lifetime to a shorter-lived context passed in.
        val applicationContext: Context = context.applicationContext
        batteryChargingTracker = BatteryChargingTracker(applicationContext, taskExecutor)
        val applicationContext2: Context = context.applicationContext
        batteryNotLowTracker = BatteryNotLowTracker(applicationContext2, taskExecutor)
        val applicationContext3: Context = context.applicationContext
        networkStateTracker = NetworkStateTracker(applicationContext3, taskExecutor)
        val applicationContext4: Context = context.applicationContext
        storageNotLowTracker = StorageNotLowTracker(applicationContext4, taskExecutor)
    }
}
