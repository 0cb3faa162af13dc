/*
 * Places the state node's placeable at the given offset, in a parent placement scope picked by the
 * mode check, or in the fallback's scope when that scope is null.
 */
package talnolor

import androidx.compose.ui.unit.IntOffset

class MapDrawLambda(
    private val state: MapState2,
    private val fallback: PathObject,
    private val time: IntOffset,
) : () -> Unit {
    override fun invoke() {
        val a =
            when (val scope = if (MapStateUtils.check(state.mode)) state.node().parent?.placementScope else state.node().parent?.placeable()?.placementScope) {
                null -> fallback.scope()
                else -> scope
            }
        with(a) { state.node().placeable()!!.place(time) }
    }
}
