/*
 * Routes one callback value to one of two screen actions, chosen by the id given at construction:
 * id 0 continues a pending connection request, and any other id writes text into a status view.
 */
package talnolor

import android.widget.TextView
import androidx.fragment.app.Fragment

class ActionCallback(private val fragment: Fragment, private val notifyingId: Int) :
    Function1<Any?, Unit> {

    override fun invoke(param1: Any?) {
        when (notifyingId) {
            0 -> {
                val request = param1 as ConnectionRequest
                val screen = fragment as ConnectionRequestScreen
                // The flag is cleared before the launch, so a second callback with the same screen
                // does not start the continuation again.
                if (screen.startLocationChosen) {
                    screen.startLocationChosen = false
                    CoroutineLauncher.launch(
                        LifecycleScopes.of(screen),
                        null,
                        null,
                        ProceedWithRequestContinuation(screen, request, null),
                        3
                    )
                }
            }
            else -> {
                val sequence = param1 as CharSequence?
                val view: TextView? = (fragment as StatusScreen).statusLazy.value
                view?.text = sequence
            }
        }
    }
}
