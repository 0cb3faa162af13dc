/*
 * Watches an enter/exit transition through snapshotFlow: while both the current and target states
 * are PostExit, shouldDispose takes the result of the shouldDisposeAfterExit callback, and
 * otherwise it is false. run stays suspended while it collects.
 */
package talnolor

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

internal class ShouldDisposeAfterExitCoroutine(
    val transition: Transition<EnterExitState>,
    val shouldDisposeAfterExit: MutableState<(EnterExitState, EnterExitState) -> Boolean>,
    val shouldDispose: MutableState<Boolean>
) {
    suspend fun run() {
        snapshotFlow { transition.currentState == EnterExitState.PostExit && transition.targetState == EnterExitState.PostExit }.collect {
            shouldDispose.value =
                if (it) shouldDisposeAfterExit.value(transition.currentState, transition.targetState)
                else false
        }
    }
}
