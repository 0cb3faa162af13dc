/*
 * Controller over a boolean tracker: isMetered returns the spec's constraints.d as is, and
 * isNotMetered negates the tracked value.
 */
package talnolor

import androidx.work.impl.model.WorkSpec

class NetworkMeteredController(
    tracker: ConstraintTracker
) : ConstraintController<Boolean>(tracker) {

    override val limit = 5

    override fun isMetered(
        spec: WorkSpec
    ) = spec.constraints.d

    override fun isNotMetered(
        tracker: Boolean
    ) = !tracker

}
