/*
 * Session callback that stores sizeToDp of the session size in sizeState. It then updates
 * progressAnimatable with the root's offsetY plus half of the low 32 bits of the packed size.
 */
package talnolor

import androidx.compose.runtime.MutableState

private class SizeChangeHandler(
    private val density: DensityScope, private val sizeState: MutableState<SizeValue>,
    private val progressAnimatable: FloatHolder,
) : (Session) -> Unit {
    override fun invoke(session: Session) {
        val value = sizeToDp(session.size, density)
        sizeState.value = SizeValue(value)
        progressAnimatable.update(offsetY(rootPosition(session)) + (session.size and 0xFFFFFFFFL).toInt() / 2)
    }
}
