/*
 * Supplies the writable state's current value for snapshotFlow to observe changes.
 */
package talnolor

import androidx.compose.runtime.State

internal class FocusStateValueLambda(
    private val writeable: State<Boolean>
) : () -> Boolean {
    override fun invoke(): Boolean {
        return writeable.value
    }
}
