/*
 * Answers a web page's OpenID auth code request through the TicketWebFragment with a token,
 * "no_user" or "error". updateItem starts requestToken in the fragment's lifecycle scope. The
 * request first asks AuthProviderRegistry for a token. If there is none and a user may sign in, it
 * runs the registered login provider and asks again. The running job is kept in requestJob so that
 * refresh can cancel it.
 */
package talnolor

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

class OpenidTicketAuthenticationHelper(fragment: FragmentActivity, val webFragment: TicketWebFragment) :
    AbstractScreenView(fragment, webFragment) {
    @JvmField
    var requestJob: Job? = null

    override fun refresh() {
        requestJob?.cancel()
    }

    fun requestToken(url: String, hasUser: Boolean) {
        // Starting a new request does not cancel an earlier one; only refresh does.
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

    /** The page's auth code request: [item] is the redirect url, [isPositive] whether the user may be asked to sign in. */
    override fun updateItem(item: String?, isPositive: Boolean) {
        // A null url starts no request.
        item?.let { requestToken(it, isPositive) }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }

    /**
     * If no login provider is registered, the token is simply fetched again. The result is true
     * only if a token exists afterwards.
     */
    private suspend fun performLogin(url: String): Boolean {
        @Suppress("UNCHECKED_CAST")
        val login = AuthProviderRegistry.getInstance(context, "de.talnolor.auth.LOGIN") as (suspend (TicketWebFragment) -> Any?)?
        login?.invoke(webFragment)
        return fetchToken(url)
    }

    suspend fun fetchToken(url: String): Boolean {
        val token = AuthProviderRegistry.getInstance(context, "de.talnolor.auth.TOKEN") as String?
        coroutineContext.ensureActive()
        if (token == null) return false
        webFragment.sendAuthCode("openid", url, "token", token)
        return true
    }
}

/** The web ticketing screen's name for it. */
typealias OpenidTicketAuthHelper = OpenidTicketAuthenticationHelper
