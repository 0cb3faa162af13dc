/*
 * Runs the ticket login notice's action by taking a suspend handler from AuthProvider and calling
 * it with the host fragment.
 */
package talnolor

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import de.talnolor.app.notice.NoticeView
import kotlinx.coroutines.launch

internal class LoginNoticeLambda(
    private val view: NoticeView,
    private val host: TicketWebOverviewScreen
) : Function0<Unit> {
    override operator fun invoke() {
        // The view lifecycle scope cancels the call when the view is destroyed, and a null handler
        // skips it.
        host.viewLifecycleOwner.lifecycleScope.launch {
            (AuthProvider.getInstance(view.context, "de.talnolor.auth.LOGIN") as (suspend (Fragment) -> Unit)?)?.invoke(host)
        }
    }
}
