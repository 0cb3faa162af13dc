/*
 * Reports a work spec's constraint state to a callback on every change, tracking only the
 * controllers that have a constraint for that spec.
 */
package talnolor

import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class WorkConstraintsListener(
    private val constraintsTracker: ConstraintControllers,
    private val workSpec: WorkSpec,
    private val listener: WorkConstraintsCallback
) {

    suspend fun listen() {
        val flows = constraintsTracker.controllers
            .filter { it.hasConstraint(workSpec) }
            .map { controller -> controller.track() }
        // Any constrained state takes priority; with none, the first controller's state is
        // reported, and distinctUntilChanged drops repeated states.
        combine(flows) { states -> states.firstOrNull { it.isConstrained } ?: states.first() }
            .distinctUntilChanged()
            .collect {
                listener.onConstraintsStateChanged(workSpec, it)
            }
    }
}
