package talnolor

import android.content.Context
import android.os.Build
import android.text.TextUtils
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.net.UrlFactory
import de.talnolor.utils.AppUtils
import de.talnolor.utils.UserAgentUtils
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/** The factory under the name the push subscriptions call it by. */
typealias HciFactory = ApiClientFactory

/** The push server client under the name the factory and the push subscriptions give it. */
typealias PushAboClient = haf.PushApi

/**
 * Utility class to assemble the dependency tree of the different API parts.
 * A new HTTP client and a new configuration are created for each service.
 */
object ApiClientFactory {
    /**
     * One instance per app instance for authentication
     */
    private val authConfig: AuthConfig = AuthConfig(MainConfig.instance.config.getString("HCI_AUTH_AID", null))

    /**
     * Creates the HCI service (the geo feature client: searches in an area, routes and geometries)
     */
    fun createHciService(context: Context): GeoFeatureClient {
        val cfg = createConfiguration(context)
        return GeoFeatureClient(cfg, createHttpClient())
    }

    /**
     * Creates the location service (stops and places: location search, nearby stops, details)
     */
    fun createStationService(context: Context): LocationQueryService {
        val cfg = createConfiguration(context)
        return LocationQueryService(cfg, createHttpClient())
    }

    /**
     * Creates the journey service (journey details, positions and matches)
     */
    fun createLocationService(context: Context): JourneyRequestHelper {
        val cfg = createConfiguration(context)
        return JourneyRequestHelper(cfg, createHttpClient())
    }

    /**
     * Creates the subscription service
     */
    fun createSubscriptionService(context: Context): PushAboClient {
        val optionsLoader: suspend (NavigationConfig) -> RequestFilterSource = { navigationConfig ->
            loadTripSearchOptions(context, navigationConfig)
        }
        return PushAboClient(createConfiguration(context), createHttpClient(), optionsLoader)
    }

    /**
     * Creates a new HTTP client
     */
    fun createHttpClient(): HttpClient {
        // Each service gets its own client; nothing here closes it.
        return HttpClient(Android, HttpClientConfigurer(DefaultClientConfig(0)))
    }

    fun createConfiguration(context: Context): ServerConfig {
        // The debug preference override wins when its flag is set; otherwise the stored override
        // is read, and the configured HCI_URL is used only when neither yields a URL.
        val overrideUrl = if (AppPrefs.getFlag("hci_url_override_enable")) {
            AppPrefs.getPref("hci_url_override_url")
        } else {
            // Blocks the calling thread until the stored override is read.
            runBlocking { UrlOverrideStorage(context)() }
        }
        val factory = UrlFactory(overrideUrl ?: requireConfig("HCI_URL"), null)
        // Assemble scheme, host, path and query parameters
        val builder = StringBuilder(factory.scheme)
        builder.append("://")
        val host = factory.host
        val path = factory.path
        if (!TextUtils.isEmpty(host)) {
            builder.append(host)
            // Slash is added only when a host precedes a relative path, so "host" + "api" becomes
            // "host/api" while an absolute "/api" is kept as is.
            if (path != null && path[0] != '/') {
                builder.append("/")
            }
        }
        if (path != null) {
            builder.append(path)
        }
        val parameters = factory.parameters
        if (parameters.size > 0) {
            // Parameters continue an existing query, so a URL already ending in '?' or '&' gets no
            // second separator, and one holding a '?' gets '&' instead of a new '?'.
            val last = builder[builder.length - 1]
            if (last != '?' && last != '&') {
                builder.append(if (builder.indexOf("?") >= 0) '&' else '?')
            }
        }
        for ((key, value) in parameters) {
            builder.append(UrlFactory.encodeString(key))
            // An empty value is sent as a bare key with no '='.
            if (!TextUtils.isEmpty(value)) {
                builder.append('=')
                builder.append(UrlFactory.encodeString(value))
            }
            // Every parameter, including the last, is followed by '&', so the built URL ends in a
            // trailing '&' whenever parameters exist.
            builder.append('&')
        }
        val url = UrlFactory.localizeUrl(context, builder.toString())
        val clientId = requireConfig("HCI_CLIENT_ID")
        val protocolVersion = requireNotNull(AppUtils.getHciVersion()) { "missing BuildConfig.HCI_VERSION" }
        val language = context.getString(R.string.haf_config_language_key3)
        val systemInfo = "Android " + Build.VERSION.RELEASE
        val clientName = MainConfig.instance.config.getString("HCI_CLIENT_NAME", AppUtils.getVersionLabel())
        val userAgent = UserAgentUtils.getUserAgent(context)
        // The layout override applies only when its flag is on; otherwise HCI_CLIENT_L is used,
        // and an empty value becomes null.
        val clientLanguage = run {
            AppPrefs.getPref("hci_layout_override_value")?.takeIf {
                AppPrefs.getFlag("hci_layout_override_enable")
            } ?: MainConfig.instance.getString("HCI_CLIENT_L")?.takeIf {
                it.isNotEmpty()
            }
        }
        val versionCode = AppUtils.getVersionCode()
        val extension = MainConfig.instance.config.getString("HCI_EXT", null)
        val connectionFetcher = ConnectionFetcher(context)
        return ServerConfig(url, clientId, protocolVersion, language, authConfig, systemInfo, clientName, userAgent, clientLanguage, versionCode, extension, connectionFetcher)
    }

    /**
     * Cached after the first local load for the life of this object and never refreshed.
     */
    private var optionsCache: Map<String, TripSearchOption>? = null

    /**
     * The trip search options a request is built with: the options of the app's configuration,
     * with the values the request holds. The server's options (USE_SERVER_TRIP_SEARCH_OPTIONS) and
     * the product filter of the trip search options wait in TripSearchOptionsLoader; until then the
     * local options stand, and a request without products asks for all of them.
     */
    suspend fun loadTripSearchOptions(context: Context, navCfg: NavigationConfig): RequestFilterSource {
        val tripSearchOptions = optionsCache
            ?: withContext(Dispatchers.IO) { context.getTripSearchOptions() }.also { optionsCache = it }
        val defaultProducts = ProductMask.DEFAULT
        val searchFlow = MainConfig.instance.getConnectionRequestOptions()
        return LocalTripSearchOptions(tripSearchOptions, HIMSearchSelection(searchFlow, navCfg), defaultProducts)
    }

    // The trip search options of the app's configuration: the raw options file, limited to the
    // options the connection request options configuration names (OptionsHandlersLoader is the
    // decompiled body of this step).
    private fun Context.getTripSearchOptions(): Map<String, TripSearchOption> =
        resources.openRawResource(R.raw.haf_hci_connection_options).use {
            loadConfig(it, MainConfig.instance.getConnectionRequestOptions().keys)
        }

    /**
     * Specialized config getter throwing a more meaningful error
     */
    private fun requireConfig(name: String): String {
        return MainConfig.instance.config.getString(name, null) ?: throw IllegalArgumentException("missing configuration for: $name")
    }
}
