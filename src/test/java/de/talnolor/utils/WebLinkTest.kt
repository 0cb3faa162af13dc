package de.talnolor.utils

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import de.talnolor.app.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import talnolor.AppSettings
import talnolor.ConfigStore
import talnolor.StorageUtils

/** A link of the app's own scheme in an HTML text opens its target in the app's web view activity. */
@RunWith(RobolectricTestRunner::class)
class WebLinkTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun readConfiguration() {
        // as the Application does
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
    }

    @Test
    fun appLinkOpensItsTargetInTheWebViewActivity() {
        val host = Robolectric.buildActivity(WebViewHost::class.java).setup().get()
        val text = TextView(host)
        WebContentUtils.setHtmlText(text, "Read the <a href=\"talnolor://webview?url=http://127.0.0.1:8086/faq.html\">FAQ</a>")
        val spanned = text.text as Spanned
        spanned.getSpans(0, spanned.length, ClickableSpan::class.java).single().onClick(text)

        val started = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        // another app's link of the same kind reaches it through the manifest
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, started.data)
        assertEquals(listOf(WebViewActivity::class.java.name), app.packageManager.queryIntentActivities(link, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY).map { it.activityInfo.name })
        val web = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        assertEquals("http://127.0.0.1:8086/faq.html", shadowOf(web.webView).lastLoadedUrl)

        // A link of another kind is no page of the web view: the activity gives up.
        val other = Robolectric.buildActivity(WebViewActivity::class.java, started.setData(android.net.Uri.parse("https://127.0.0.1/x"))).setup().get()
        assertTrue(other.isFinishing)
    }

    class WebViewHost : talnolor.BaseActivity()
}
