package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

class OpenidTicketAuthenticationHelper(fragment: androidx.fragment.app.g, webFragment: TicketWebFragment) :
    AbstractScreenView(fragment, webFragment) {
    @JvmField
    var requestJob: Job? = null

    /**
     * Cancels any pending token request; a new requestToken call overwrites requestJob without
     * cancelling the previous job.
     */
    override fun refresh() {
        requestJob?.cancel()
    }

    /**
     * Order is: use an existing token, else report "no_user" when there is no user, else try a
     * login and fetch again, else report "error".
     */
    override fun requestToken(url: String, hasUser: Boolean) {
        requestJob = webFragment.lifecycleScope.launch {
            if (fetchToken(url)) return@launch
            if (!hasUser) {
                webFragment.sendAuthCode("openid", url, "no_user", null)
                return@launch
            }
            if (performLogin(url)) return@launch
            webFragment.sendAuthCode("openid", url, "error", null)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }

    private suspend fun performLogin(url: String): Boolean {
        @Suppress("UNCHECKED_CAST")
        val login = ServiceRegistry.resolve(host, "de.talnolor.auth.LOGIN") as (suspend (TicketWebFragment) -> Any?)?
        login?.invoke(webFragment)
        return fetchToken(url)
    }

    suspend fun fetchToken(url: String): Boolean {
        val token = ServiceRegistry.resolve(host, "de.talnolor.auth.TOKEN") as String?
        coroutineContext.ensureActive()
        if (token == null) return false
        webFragment.sendAuthCode("openid", url, "token", token)
        return true
    }
}

/** The web ticketing screen's name for it. */
typealias OpenidTicketAuthHelper = OpenidTicketAuthenticationHelper
