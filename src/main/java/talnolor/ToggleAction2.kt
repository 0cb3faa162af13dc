/*
 * A no-argument callback that passes the inverse of a fixed flag to onToggle.
 */
package talnolor

internal class ToggleAction2(private val onToggle: (Boolean) -> Unit, private val flag: Boolean) : () -> Unit {
    override fun invoke() {
        onToggle(!flag)
    }
}
