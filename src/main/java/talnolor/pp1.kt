/*
 * Opens the connection result screen only once the fragment's lifecycle is at least STARTED. run
 * suspends in withStateAtLeast until then and invokes ShowResultScreenAction, which builds the
 * screen request from the connection state and detail flag and navigates to it.
 */
package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast

class ShowResultScreenJob(
    private val owner: ConnectionRequestFragment,
    private val state: ConnectionRequest2,
    private val withDetail: Boolean
) {
    suspend fun run() {
        owner.lifecycleOwner.lifecycle.withStateAtLeast(
            Lifecycle.State.STARTED,
            ShowResultScreenAction(state, withDetail, owner)
        )
    }

    class ShowResultScreenAction(
        private val state: ConnectionRequest2,
        private val withDetail: Boolean,
        private val owner: ConnectionRequestFragment
    ) : () -> Unit {
        override fun invoke() {
            val request = ResultScreenFactory.create(state, withDetail)
            owner.navigation.navigate(request, 7)
        }
    }
}
