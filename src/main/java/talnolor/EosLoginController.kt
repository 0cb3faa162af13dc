/*
 * Answers a ticket web screen's request for an EOS access token by driving a lazily loaded
 * TicketEosConnector and reporting each outcome back through screen.sendAuthCode under the
 * "eos_shop" name. updateItem stores the request's token and picks exactly one path: an error
 * code, a token request whose answer arrives in onAccessToken or onAccessTokenFailed, or the login
 * screen. After a login screen is shown, the request resumes either on the lifecycle's ON_RESUME
 * or on the connector's logged-in event, whichever comes first. The pending token and login flag
 * live in the companion object, so they are shared by every instance rather than kept per screen.
 */
package talnolor

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import de.talnolor.ticketing.EosLoginEventListener
import de.talnolor.ticketing.TicketEosConnector

public class EosLoginController(
    context: FragmentActivity,
    screen: TicketWebFragment
) : AbstractScreenView(context, screen), EosLoginEventListener, EosTokenHandler {

    /**
     * Set by refresh and cleared by each updateItem; while set, outcomes still clear the pending
     * token but nothing is sent to the screen.
     */
    @JvmField
    var suppressErrors = false

    /**
     * Resolved on first access through EosConnectorLoader; a null connector means no shop, which
     * updateItem reports as "no_shop".
     */
    @JvmField
    val connector: Lazy<TicketEosConnector?> = lazy(EosConnectorLoader())

    override fun register() {
        super.register()
        // Registering as listener is what lets onUserLoggedIn and onUserLoggedOut reach this
        // controller; unregister must undo it.
        connector.value?.addLoginEventListener(this)
    }

    override fun unregister() {
        super.unregister()
        connector.value?.removeLoginEventListener(this)
    }

    override fun refresh() {
        suppressErrors = true
    }

    override fun updateItem(token: String?, allowLogin: Boolean) {
        suppressErrors = false
        pendingToken = token
        // With the EOS feature disabled nothing is reported, but the token is still kept as
        // pending.
        if (FeatureFlags.isEnabled(FeatureFlags.Feature.EOS)) {
            // The branches are checked in order, so a missing connector wins over a missing token,
            // and a logged-in user gets a token request even when allowLogin is false.
            when {
                connector.value == null -> {
                    reportError("no_shop")
                }
                token == null -> {
                    reportError("error")
                }
                connector.value?.isUserLoggedIn(context) == true -> {
                    connector.value?.requestAccessToken(context, token, this)
                }
                allowLogin -> {
                    // Marks the request as waiting so resumePendingLogin will continue it once the
                    // login screen is left.
                    loginPending = true
                    connector.value?.showLoginScreen(context, true)
                }
                else -> {
                    reportError("no_user")
                }
            }
        }
    }

    /**
     * Resumes a request that was waiting for the user to log in.
     */
    public fun resumePendingLogin() {
        // The flag is cleared before anything else, so if both ON_RESUME and onUserLoggedIn
        // arrive, the request is continued only once.
        if (loginPending) {
            loginPending = false
            if (connector.value?.isUserLoggedIn(context) == true) {
                // allowLogin is false here, so a user who is still logged out cannot loop back
                // into another login screen.
                updateItem(pendingToken, false)
            } else {
                reportError("no_user")
            }
        }
    }

    public fun getTicketEosConnector(): TicketEosConnector? = connector.value

    public fun reportError(errorCode: String) {
        if (!suppressErrors) {
            screen.sendAuthCode("eos_shop", pendingToken, errorCode, null)
        }
        // The pending token is dropped even when the report is suppressed, so a later outcome
        // cannot be sent with it.
        pendingToken = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            resumePendingLogin()
        }
    }

    // EosTokenHandler callbacks: the connector's answer to requestAccessToken

    override fun onAccessToken(user: String, token: String) {
        if (!suppressErrors) {
            // Success is sent with the code "token" and the received token as the last argument.
            screen.sendAuthCode("eos_shop", pendingToken, "token", token)
        }
        pendingToken = null
    }

    override fun onAccessTokenFailed(user: String, errorCode: Int) {
        reportError("error")
    }

    // EosLoginEventListener callbacks

    override fun onUserLoggedIn() {
        resumePendingLogin()
    }

    override fun onUserLoggedOut() {
        // A logout is reported as "no_user" even when no request is pending, in which case the
        // token sent is null.
        reportError("no_user")
    }

    /**
     * Because these are static, one instance can resume or report a request that another instance
     * started.
     */
    public companion object {
        /* Pending token and login state, shared by all instances */
        @JvmField
        var pendingToken: String? = null

        @JvmField
        var loginPending = false
    }
}

/** The EOS login's name for the answer of TicketEosConnector.requestAccessToken. */
typealias EosTokenHandler = AccessTokenCallback
