/*
 * Treats the work as constrained whenever the tracked Boolean is false. It applies to work specs
 * whose constraints flag b is true and reports reason 6.
 */
package talnolor

import androidx.work.impl.model.WorkSpec

class UnmeteredConstraintController(
    tracker: ConstraintTracker<Boolean>
) : ConstraintController<Boolean>(tracker) {

    override val reason: Int = 6

    override fun isConstrained(value: Boolean): Boolean = !value

    override fun hasConstraint(workSpec: WorkSpec): Boolean = workSpec.constraints.b
}
