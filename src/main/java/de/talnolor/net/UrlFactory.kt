/*
 * Builds URL parts from a base address and rewrites URL templates for the current locale. An
 * instance splits the base into scheme, host, path and a parameter table that callers extend with
 * addParameter. The companion's localizeUrl first resolves resource-backed URLs, then replaces
 * language tokens and registered placeholders. Its two-argument form first resolves a relative
 * address against a base.
 */
package de.talnolor.net

import android.content.Context
import android.net.Uri

import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.proguard.Keep
import de.talnolor.utils.TalnolorTextUtils

import talnolor.UrlPlaceholders

import java.io.IOException
import java.net.URL
import java.net.URLConnection
import java.util.Hashtable

@Keep
open class UrlFactory(val baseUrl: String, path: String?) {
    // A base URL with a scheme ("http://host:port/path?key=value") is taken apart into scheme,
    // host, path and parameters; one without a scheme is the host itself.
    private val uri = Uri.parse(baseUrl).takeIf { it.scheme != null }

    /**
     * Defaults to https unless the base URL or the three-argument constructor gives another scheme.
     */
    var scheme: String = uri?.scheme ?: "https"
    /**
     * encodedAuthority keeps any port and user info, so host is not a bare host name when those
     * are present.
     */
    val host: String = uri?.encodedAuthority ?: baseUrl
    /**
     * An explicit path argument takes precedence over the path parsed from the base URL.
     */
    val path: String? = path ?: uri?.encodedPath
    val parameters = Hashtable<String, String>().apply {
        // The fallback to an empty string keeps null out of the Hashtable, which rejects null
        // values.
        uri?.queryParameterNames?.forEach { put(it, uri.getQueryParameter(it) ?: "") }
    }

    constructor(scheme: String, baseUrl: String, path: String) : this(baseUrl, path) {
        this.scheme = scheme
    }

    fun addParameter(key: String, value: String?) {
        if (value == null) {
            throw IllegalArgumentException("Incomplete URI parameter: $key=$value")
        } else {
            // A repeated key replaces the earlier value.
            parameters[key] = value
        }
    }

    companion object {
        @Keep
        @JvmStatic
        fun localizeUrl(context: Context, url: String): String {
            var localizedUrl = url
            val uri = Uri.parse(localizedUrl)

            // With this scheme the URL's host part names a string resource whose value replaces
            // the whole URL; a missing resource throws IllegalArgumentException.
            if ("haf_res_url" == uri.scheme) {
                val baseUrl = TalnolorTextUtils.getResourceStringByName(context, uri.host, -1)
                requireNotNull(baseUrl) { "resource for URL " + uri.host + "cannot be found" }

                localizedUrl = baseUrl
            }
            // Each language token is replaced only at its first occurrence, because indexOf is
            // called once per token; a second <LANG> stays in the result.
            val posLang = localizedUrl.indexOf("<LANG>")
            if (posLang > -1) {
                localizedUrl =
                    (localizedUrl.substring(0, posLang) + context.getString(R.string.haf_config_language_key) + localizedUrl.substring(
                        posLang + "<LANG>".length
                    ))
            }
            val posLang2 = localizedUrl.indexOf(LOC_IDENTIFIER_LANG2)
            if (posLang2 > -1) {
                localizedUrl = (localizedUrl.substring(0, posLang2)
                        + context.getString(R.string.haf_config_language_key2)
                        + localizedUrl.substring(posLang2 + LOC_IDENTIFIER_LANG2.length))
            }
            // The match is case-sensitive, so only this lowercase escaped form of the token is
            // found.
            val posLang2Encoded = localizedUrl.indexOf("%3cLANG2%3e")
            if (posLang2Encoded > -1) {
                localizedUrl =
                    (localizedUrl.substring(0, posLang2Encoded) + context.getString(R.string.haf_config_language_key2) + localizedUrl.substring(
                        posLang2Encoded + "%3cLANG2%3e".length
                    ))
            }
            val posLang3 = localizedUrl.indexOf("<LANG3>")
            if (posLang3 > -1) {
                localizedUrl =
                    (localizedUrl.substring(0, posLang3) + context.getString(R.string.haf_config_language_key3) + localizedUrl.substring(
                        posLang3 + "<LANG3>".length
                    ))
            }

            // Every registered placeholder is tried in both the angle-bracket form and the
            // double-underscore form.
            for ((key, value) in UrlPlaceholders.placeholders) {
                var pattern = "<$key>"
                localizedUrl = UrlPlaceholders.replace(localizedUrl, pattern, value)

                pattern = "__${key}__"
                localizedUrl = UrlPlaceholders.replace(localizedUrl, pattern, value)
            }

            // drop everything up to the first "://" only when the URL contains it more than once
            localizedUrl.indexOf("://").takeIf { it != localizedUrl.lastIndexOf("://") }?.let {
                // With no "://" or a single one, indexOf and lastIndexOf agree (both -1 or the
                // same index) and nothing is cut. With two, where the first starts at index 5, the
                // string from index 8 on is kept.
                localizedUrl = localizedUrl.substring(it + 3)
            }
            return localizedUrl
        }

        /**
         * [url] taken relative to [baseUrl] (the ticketing host's address; a full address stays as it is) and
         * localized as above; an empty [url] stays empty.
         */
        @JvmStatic
        fun localizeUrl(baseUrl: String, url: String): String {
            if (url.isEmpty()) return url
            // The two-argument URL constructor resolves url against baseUrl and throws
            // MalformedURLException for an unparsable base or url.
            val resolved = if (baseUrl.isEmpty()) url else URL(URL(baseUrl), url).toString()
            return localizeUrl(MainConfig.getInstance().context, resolved)
        }

        const val LOC_IDENTIFIER_LANG2 = "<LANG2>"

        @JvmStatic
        fun encodeString(str: String?): String? {
            return Uri.encode(str)
        }

        @JvmStatic
        fun decodeString(str: String?): String? {
            return Uri.decode(str)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openConnection(context: Context, url: String): URLConnection {
            // openConnection only creates the connection object; no network traffic happens until
            // it is connected.
            return URL(url).openConnection()
        }
    }
}
