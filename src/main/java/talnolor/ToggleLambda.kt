/*
 * Callback that reports the opposite of the item's current checked state.
 */
package talnolor

class ToggleLambda(
    val owner: ToggleItem
) : Function0<Unit> {
    override operator fun invoke() {
        owner.onCheckedChange(!owner.checked)
    }
}
