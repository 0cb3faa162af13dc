package talnolor

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPageLinksTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val webView = WebView(activity)

    @Test
    fun pagesBesideTheShownPageStayInTheWebViewAndOthersOpenInTheBrowser() {
        val client = BaseWebViewClient(activity, true, "http://127.0.0.1:8086/pages/faq.html?lang=en", null)
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1:8086/pages/faq.html?lang=de"))
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1:8086/pages/imprint.html"))
        assertNull(shadowOf(activity).nextStartedActivity)

        assertTrue(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1:8086/other/page.html"))
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("http://127.0.0.1:8086/other/page.html", browser.dataString)
    }

    @Test
    fun mailLinksLeaveTheWebViewWhileOtherPagesLoadInside() {
        val client = BaseWebViewClient(activity)
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1:8086/any.html"))
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:service@example.org"))
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, mail.action)
        assertEquals("mailto:service@example.org", mail.dataString)
    }
}
