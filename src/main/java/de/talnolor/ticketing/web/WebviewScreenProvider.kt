/*
 * Turns a caller's bundle into a generic web view screen by copying the URL and an optional header
 * map from the incoming keys to the keys the screen reads.
 */
package de.talnolor.ticketing.web

import android.content.Context
import android.os.Bundle

import de.talnolor.proguard.Keep

import talnolor.TalnolorFragment
import talnolor.BundleUtils
import talnolor.KeyedValueProvider
import talnolor.WebViewScreen

@Keep
class WebviewScreenProvider : KeyedValueProvider<TalnolorFragment> {
    override val key: String = "de.talnolor.app.WEBVIEW"

    val ARG_URL: String = "de.talnolor.app.URL"

    val ARG_HEADERS: String = "de.talnolor.app.HEADERS"

    override suspend fun getValue(context: Context, data: Bundle?): TalnolorFragment {
        // A null bundle or a missing URL entry yields an empty string.
        val url = data?.getString(ARG_URL) ?: ""
        val args = Bundle().apply {
            putString("de.talnolor.framework.WebViewScreen.URL", url)
            // The headers stay null unless the stored value is a HashMap, and a null bundle skips
            // the lookup.
            putSerializable(
                "de.talnolor.framework.WebViewScreen.HEADERS",
                (data?.let { BundleUtils.getSerializableCompat(it, ARG_HEADERS, HashMap::class.java) } as? HashMap<*, *>)
            )
        }
        return WebViewScreen().apply {
            arguments = args
        }
    }
}
