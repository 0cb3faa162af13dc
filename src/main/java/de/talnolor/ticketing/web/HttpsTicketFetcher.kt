/*
 * Loads ticket entitlements over HTTP with a single GET request and turns the reply into an HTML
 * Entitlement. canFetch gates fetch, so unsupported metadata yields null. Each fetch builds its
 * own Ktor client and closes it when the request ends. showTicket pushes a TicketFragment keyed by
 * the entitlement id onto the host's navigation.
 */
package de.talnolor.ticketing.web

import android.app.Activity
import android.content.Context
import android.webkit.URLUtil
import androidx.core.os.bundleOf
import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementType
import de.talnolor.proguard.Keep
import talnolor.HttpClientConfigurer
import talnolor.HttpClientOptions
import talnolor.LoadState
import talnolor.NavigationHost
import talnolor.TicketFetcher
import talnolor.TicketFragment
import talnolor.showFragment
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.request.get
import kotlin.coroutines.cancellation.CancellationException

@Keep
class HttpsTicketFetcher : TicketFetcher {

    override fun canFetch(entitlement: EntitlementMeta): Boolean {
        return URLUtil.isHttpsUrl(entitlement.loadURL) || entitlement.entitlementObjectType == EntitlementType.HTML && entitlement.loadingState == LoadState.LOADED
    }

    override suspend fun fetch(context: Context, entitlement: EntitlementMeta): Entitlement? {
        if (!canFetch(entitlement)) {
            return null
        }
        var state = entitlement.loadingState
        var statusCode = 0
        var type: EntitlementType? = null
        var content: String? = null
        val loadURL = entitlement.loadURL
        // With a null URL there is no request, and the copy keeps the input state with httpStatus
        // 0 and entitlementObjectType null.
        if (loadURL != null) {
            var httpClient: HttpClient? = null
            try {
                // The client is also kept in httpClient so the finally block closes it even when
                // get throws.
                val client = HttpClient(Android, HttpClientConfigurer(HttpClientOptions(0))).also { httpClient = it }
                val response = client.get(loadURL)
                statusCode = response.status.value
                // Any other status marks the entitlement FAILED and leaves content null, including
                // 2xx codes such as 204.
                if (statusCode != 200 /* HttpURLConnection.HTTP_OK */) {
                    state = LoadState.FAILED
                } else {
                    content = response.body<String?>()
                    type = EntitlementType.HTML
                    state = LoadState.LOADED
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                state = LoadState.FAILED
            } finally {
                httpClient?.close()
            }
        }
        val fetchedMeta = entitlement.copy(
            entitlementObjectType = type,
            loadingState = state,
            httpStatus = statusCode
        )
        // With no content, the constructor is called without content and falls back to its own
        // default.
        return if (content == null) {
            Entitlement(metadata = fetchedMeta)
        } else {
            Entitlement(metadata = fetchedMeta, content = content)
        }
    }

    /**
     * Nothing happens unless the activity implements NavigationHost.
     */
    override fun showTicket(activity: Activity, entitlement: Entitlement) {
        (activity as? NavigationHost)?.let { host ->
            host.navigation().showFragment(
                fragment = TicketFragment().apply {
                    arguments = bundleOf("de.talnolor.ticketing.web.TicketScreen.EXTRA_TICKET_ID" to entitlement.metadata.id)
                },
                tag = null,
                flags = 7
            )
        }
    }
}
