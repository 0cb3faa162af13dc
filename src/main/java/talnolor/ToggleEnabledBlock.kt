/*
 * Returns true after setting the pending toggle's enabled flag and notifying the target; returns
 * false and changes nothing when none is pending.
 */
package talnolor

class ToggleEnabledBlock(private val target: ToggleTarget) : Function1<Boolean, Boolean> {
    override fun invoke(value: Boolean): Boolean = with(this) {
        target.pendingToggle?.let {
            it.enabled = value
            ToggleTarget.notifyChanged(target)
            true
        } ?: false
    }
}
