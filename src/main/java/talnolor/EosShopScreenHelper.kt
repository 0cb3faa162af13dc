/*
 * Answers data queries from the web ticketing screen through the EOS connector, and when a query
 * asks for it, pauses until the user has logged in. A one-permit semaphore ties the parts
 * together: handleEosQuery drains it before showing the login screen and then waits on it, and
 * either a resume of the observed lifecycle or the connector's logged-in event releases it.
 * registerObserver and unregisterObserver add this object to and remove it from the lazily loaded
 * connector's login listeners. Each supported request turns a connector callback into a suspended
 * result through one of the private callback classes.
 */
package talnolor

import de.talnolor.ticketing.EosLoginEventListener
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.ticketing.web.ProviderJsonData
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Semaphore
import kotlinx.serialization.json.Json

class EosShopScreenHelper(context: FragmentActivity, screen: TicketWebFragment) : ScreenLifecycleObserver(context, screen), EosLoginEventListener {

    /**
     * Has a single permit, and kotlinx Semaphore.release throws when a release would push the free
     * permits above that.
     */
    val retryHandler: Semaphore
    /**
     * The connector may be null, and EosConnectorLoader produces it on first access.
     */
    val connectorHolder: Lazy<TicketEosConnector?>

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // A resume with no query waiting finds the permit already free, so release throws, and
            // runCatching swallows that.
            runCatching { retryHandler.release() }
        }
    }

    override fun onUserLoggedIn() {
        runCatching { retryHandler.release() }
    }

    /**
     * Logging out has no effect on a query that is already waiting.
     */
    override fun onUserLoggedOut() {
    }

    init {
        retryHandler = Semaphore(1)
        connectorHolder = lazy(EosConnectorLoader())
    }

    override fun registerObserver() {
        super.registerObserver()
        // The first registration is what loads the connector.
        val value = connectorHolder.value as TicketEosConnector?
        if (value != null) {
            value.addLoginEventListener(this)
        }
    }

    override fun unregisterObserver() {
        super.unregisterObserver()
        val value = connectorHolder.value as TicketEosConnector?
        if (value != null) {
            value.removeLoginEventListener(this)
        }
    }

    /**
     * Returns null when json is null, otherwise a FeedResult whose status is ok, error,
     * error_query, no_provider or no_user.
     */
    suspend fun handleEosQuery(provider: String, json: String?): Any? {
        if (json == null) return null
        val data = Json.decodeFromString(ProviderJsonData.serializer(), json)
        if (data == null) return null
        // The located connector serves the actual requests, while the lazily held one is used for
        // showing the login screen and for the logged-in check below.
        val connector = ServiceLocator.get(TicketEosConnector::class.java)
        // Here && binds tighter than ||, so a storage query fails when the key is missing, when
        // the name is missing, or when it is a set without a value. For example, a get with key
        // and name but no value passes.
        if (provider == "eos_shop_customer_storage" && (data.key == null || "set" == data.request && data.value == null || data.name == null)) {
            return TicketDataFeeder.FeedResult("error_query", null)
        }
        // The pause happens only when the query asks for a login screen and the user is not logged
        // in.
        if (data.showLoginScreen && !connector.isUserLoggedIn(context)) {
            val value = connectorHolder.value as TicketEosConnector?
            // Takes any permit that is already free so that acquire below waits.
            retryHandler.tryAcquire()
            if (value != null) {
                value.showLoginScreen(context, true)
            }
            // Waits until the screen is resumed or the user has logged in
            retryHandler.acquire()
        }
        // Login is checked again after the wait, so a resume without a login ends in no_user.
        val value = connectorHolder.value as TicketEosConnector?
        if (value != null && value.isUserLoggedIn(context)) {
            // Suspends until a callback resumes the continuation, while unsupported requests
            // resume it at once with an error status.
            val result = suspendCancellableCoroutine<Any?> { continuation ->
                if (provider == "eos_shop_customer_data") {
                    if ("get" == data.request) {
                        connector.getCustomerData(context, CustomerDataReadCallback(continuation))
                    } else {
                        continuation.resume(TicketDataFeeder.FeedResult("error_query", null))
                    }
                } else if (provider == "eos_shop_customer_storage") {
                    if ("get" == data.request) {
                        // The check at the top has already returned for a storage query that lacks
                        // a name or key, so these assertions hold here.
                        val name = data.name!!
                        val key = data.key!!
                        connector.getFromCustomerStorage(context, name, key, StorageReadCallback(continuation))
                    } else if ("set" == data.request) {
                        val name = data.name!!
                        val key = data.key!!
                        // The check at the top has already returned for a set without a value.
                        val newValue = data.value!!
                        val callback = StorageSaveCallback(continuation)
                        connector.saveIntoCustomerStorage(context, name, key, newValue, callback)
                    } else if ("delete" == data.request) {
                        val name = data.name!!
                        val key = data.key!!
                        connector.deleteFromCustomerStorage(context, name, key, StorageDeleteCallback(continuation))
                    } else {
                        continuation.resume(TicketDataFeeder.FeedResult("error_query", null))
                    }
                } else {
                    // A provider is reported as unknown only when the user is logged in, because
                    // otherwise the query ends in no_user first.
                    continuation.resume(TicketDataFeeder.FeedResult("no_provider", null))
                }
            }
            return result
        }
        // Reached when no connector was loaded or the user is still not logged in.
        return TicketDataFeeder.FeedResult("no_user", null)
    }
}

// The connector's answers to a query of the shop page, handed on as the query's result.

private class CustomerDataReadCallback(private val continuation: CancellableContinuation<Any?>) : CustomerDataCallback {
    override fun onCustomerData(json: String) = continuation.resume(TicketDataFeeder.FeedResult("ok", json))

    override fun onError() = continuation.resume(TicketDataFeeder.FeedResult("error", null))
}

/**
 * On success the stored value is passed on as the payload, and it may be null.
 */
private class StorageReadCallback(private val continuation: CancellableContinuation<Any?>) : GetCallback {
    override fun onSuccess(value: String?) = continuation.resume(TicketDataFeeder.FeedResult("ok", value))

    override fun onError() = continuation.resume(TicketDataFeeder.FeedResult("error", null))
}

/**
 * Save and delete report only a status, with no payload.
 */
private class StorageSaveCallback(private val continuation: CancellableContinuation<Any?>) : SaveCallback {
    override fun onSuccess() = continuation.resume(TicketDataFeeder.FeedResult("ok", null))

    override fun onError() = continuation.resume(TicketDataFeeder.FeedResult("error", null))
}

private class StorageDeleteCallback(private val continuation: CancellableContinuation<Any?>) : DeleteCallback {
    override fun onSuccess() = continuation.resume(TicketDataFeeder.FeedResult("ok", null))

    override fun onError() = continuation.resume(TicketDataFeeder.FeedResult("error", null))
}

/** The web ticketing screen's name for it. */
typealias EosLoginHelper = EosShopScreenHelper
