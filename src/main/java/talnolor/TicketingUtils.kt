package talnolor

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView
import de.talnolor.app.AppConfig
import de.talnolor.app.MainConfig
import de.talnolor.net.UrlFactory
import de.talnolor.utils.AppUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

// Helpers for the ticket shop web view.

fun buildTicketingUrl(context: Context, url: String): String {
    // A debug override URL replaces the configured base only when the override is enabled and the
    // URL is non-empty; otherwise TICKETING_BASE_URL is used, defaulting to an empty string.
    val overrideUrl = DebugSettings.getString("spf_url_override_url")
    val overrideEnabled = DebugSettings.getBoolean("spf_url_override_enable")
    val baseUrl = overrideUrl.takeIf { overrideEnabled && !it.isNullOrEmpty() }
            ?: MainConfig.instance.properties.getString("TICKETING_BASE_URL", "")

    // insert ticketing base url
    var urlForWebView = url.replace("<TICKETING_BASE_URL>", baseUrl!!)
    // append additional parameters
    val uriBuilder = Uri.parse(urlForWebView).buildUpon()
    // Without package info the version code becomes empty, and the empty-value filter below then
    // drops appVersion from the query.
    val packageInfo: PackageInfo? = try {
        PackageInfoLookup.forContext(context).getPackageInfo(PackageManager.GET_META_DATA, context.packageName)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
    val parameters = mapOf(
            "appType" to "android",
            "lang" to UrlFactory.localizeUrl(context, "<LANG2>"),
            "appVersion" to (packageInfo?.versionCode?.toString() ?: ""),
            "clientId" to AppConfig.main.properties.getString("TICKETING_CLIENT_ID", ""))
    // empty parameters are left out
    parameters.filterValues { it.isNotEmpty() }
            .forEach(uriBuilder::appendQueryParameter)
    return uriBuilder.build().toString()
}

/**
 * Encodes the string form of [o] as a JSON string literal for use in javascript calls. (Therefore
 * note that the result is wrapped in double quotes and may contain escape characters.)
 *
 * @param o an object to encode, its toString content is used
 * @return a json string literal, or `null` if [o] is null
 */
fun toJsonString(o: Any?): String {
    // A null argument yields the JavaScript literal null without quotes; every other value becomes
    // a quoted JSON string, so numbers arrive in JavaScript as strings.
    return if (o != null) {
        Json.encodeToString(JsonElement.serializer(), JsonPrimitive(o.toString()))
    } else {
        "null"
    }
}

/**
 * Calls the javascript function [functionName] in [this] on the UI thread, with each of [args] encoded by [toJsonString].
 *
 * @param functionName the name of the js function to call
 * @param args the parameters for the js function
 * @receiver [WebView] to use when executing js function
 */
fun WebView.callJavaScript(functionName: String, vararg args: Any?) {
    // Each argument is JSON-encoded so that quotes or backslashes in values cannot break the
    // generated call. For example, callJavaScript("f", 1, null) produces f("1", null).
    var code = functionName + "(" + args.joinToString(", ", transform = ::toJsonString) + ")"
    AppUtils.runOnUiThread(WebViewJsRunner(this, code))
}

/**
 * Only an empty ticketWebURL counts as absent.
 */
fun hasTicketWebUrl(): Boolean {
    return AppConfig.main.ticketWebURL.isNotEmpty()
}

/**
 * Web ticketing is available when its shop page is configured.
 */
fun isTicketingAvailable(): Boolean = hasTicketWebUrl()

/**
 * The shop's "show tickets" opens the app's own list of stored tickets when tickets are kept in the
 * app.
 */
fun isTicketListEnabled(): Boolean = MainConfig.getInstance().isTicketsEnabled()

/**
 * Closes the web ticketing screen.
 */
fun kill(navigation: TalnolorViewNavigation) {
    navigation.close()
}

/**
 * Makes [stack] the active stack; the web ticketing bridge names the switch with its animation
 * flag, which the stack navigation does not use.
 */
fun TalnolorViewNavigation.push(stack: NavigationStack, animate: Boolean) = push(stack)

/** The ticket fetchers' form of showing a screen; this navigation keeps no tag. */
fun TalnolorViewNavigation.showFragment(fragment: TalnolorFragment, tag: String?, flags: Int) = insert(fragment, flags)

/**
 * Kotlin callers reach the functions of this file as TicketingUtils.f(...).
 */
typealias TicketingUtils = TicketingUtilsObject

object TicketingUtilsObject {
    fun buildTicketingUrl(context: Context, url: String): String = talnolor.buildTicketingUrl(context, url)
    fun toJsonString(o: Any?): String = talnolor.toJsonString(o)
    fun callJavaScript(webView: WebView, functionName: String, vararg args: Any?) = webView.callJavaScript(functionName, *args)
    fun hasTicketWebUrl(): Boolean = talnolor.hasTicketWebUrl()
    fun isTicketingAvailable(): Boolean = talnolor.isTicketingAvailable()
    fun isTicketListEnabled(): Boolean = talnolor.isTicketListEnabled()
    fun kill(navigation: TalnolorViewNavigation) = talnolor.kill(navigation)
}

/** The web ticketing screen's name for the app's web view client. */
typealias TalnolorWebViewClient = BaseWebViewClient
