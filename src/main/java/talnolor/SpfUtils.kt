/*
 * Helpers for the sales platform service. Timestamp parsing turns null or unparseable input into
 * null. Service creation builds an SpfService, taking its URL, languages, HTTP client and access
 * token from app config, developer settings, string resources and secure storage.
 */
package talnolor

import android.content.Context

import de.talnolor.app.MainConfig
import de.talnolor.spf.R
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.logger.DefaultRequestObserver

import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android

/**
 * Any exception while parsing yields null, so callers cannot tell a malformed date from a missing
 * one.
 */
fun parseInstantMillis(isoDate: String?): Long? = isoDate?.let {
    try {
        DateTimeUtils.parseInstant(isoDate)
    } catch (e: Exception) {
        null
    }
}?.toEpochMillis()

/** The sales platform's entitlement sync's name for [parseInstantMillis]. */
fun parseTimestamp(isoDate: String?): Long? = parseInstantMillis(isoDate)

/** The form EntitlementSync creates its client in. */
@JvmName("createSpfServiceFor")
fun Context.createSpfService(): SpfService = createSpfService(this)

fun createSpfService(context: Context): SpfService {
    val spfBaseUrl = MainConfig.instance.config.getString("SALES_PLATFORM_URL", "")
    // a ticketing base url override is only used when enabled and not empty
    var overrideUrl = DevSettings.getString("spf_url_override_url")
    if (!DevSettings.isEnabled("spf_url_override_enable") || overrideUrl == null || overrideUrl.length == 0) {
        overrideUrl = null
    }
    // Without a usable override, the configured TICKETING_BASE_URL is used. For example,
    // "<TICKETING_BASE_URL>/spf" with base "b" becomes "b/spf".
    val spfTokenBaseUrl = (overrideUrl ?: MainConfig.instance.config.getString("TICKETING_BASE_URL", ""))!!
    val spfUrl = spfBaseUrl.replace("<TICKETING_BASE_URL>", spfTokenBaseUrl)
    val spfLang = context.getString(R.string.haf_config_language_key2)
    val spfLang3 = context.getString(R.string.haf_config_language_key3)

    val spfConfig = SpfRequestConfig2(
        spfUrl,
        spfLang,
        spfLang3
    )

    val spfClient = HttpClient(
        Android.create(),
        SpfHttpClientSetup(DefaultRequestObserver))

    return SpfService(spfConfig, spfClient).apply {
        // The lambda reads the token each time it is invoked, not once here.
        accessTokenProvider = { SecureStorage.read(context, "de.talnolor.auth.TOKEN") }
    }
}

/**
 * Evaluating this value registers an SpfInitializer with LazyFactory as a side effect.
 */
val initialValue = 0.also { LazyFactory.register(SpfInitializer()) }

fun isUsageEnded(abstractValue: AbstractValue?): Boolean = abstractValue == AbstractValue.USAGE_ENDED || abstractValue == AbstractValue.USAGE_ENDED_AND_PRICE_AVAILABLE
