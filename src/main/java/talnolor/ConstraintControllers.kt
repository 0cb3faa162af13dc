/*
 * Reports whether a work spec may run. Seven controllers are built from shared trackers, four of
 * them on the same network tracker. `constraintsMet` keeps each controller that applies to the
 * spec and finds its tracker's current state unmet, and returns true only when that list is empty.
 */
package talnolor

import androidx.work.impl.model.WorkSpec

internal class ConstraintControllers(trackers: ConstraintTrackers) {
    val controllers: List<WorkConstraintController<*>> = listOf(
        ChargingConstraint(trackers.charging),
        BatteryLevelConstraint(trackers.batteryLevel),
        StorageConstraint(trackers.storage),
        ConnectedConstraint(trackers.network),
        UnmeteredConstraint(trackers.network),
        NotRoamingConstraint(trackers.network),
        MeteredConstraint(trackers.network),
    )

    fun constraintsMet(workSpec: WorkSpec): Boolean {
        val preesConstraints =
            controllers.filter {
                @Suppress("UNCHECKED_CAST")
                val controller = it as WorkConstraintController<Any?>
                // Reads each applicable tracker's state at call time, so the result is a snapshot
                // and is not cached.
                controller.appliesTo(workSpec) && controller.isUnmet(controller.tracker.readState())
            }

        if (preesConstraints.isNotEmpty()) {
            LogTags.get()
            preesConstraints.joinToString(transform = ControllerNameMapper)
        }

        return preesConstraints.isEmpty()
    }
}
