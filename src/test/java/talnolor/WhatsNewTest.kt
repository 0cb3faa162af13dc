/*
 * A single Robolectric test: it puts the page's text into a ConfigStore, builds AppSettings from
 * it, runs the action on a host activity, and finds the dialog's WebView by walking its view tree.
 * The test then checks the loaded data and that the skip address both is handled by the client and
 * dismisses the dialog.
 */
package talnolor

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import de.talnolor.app.menu.WhatsNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The what's new action (the settings screen's What's new row) shows the configured page, which its skip link closes. */
@RunWith(RobolectricTestRunner::class)
class WhatsNewTest {

    /**
     * Depth-first search: returns the first WebView in child order, or null when the tree has
     * none.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun entryShowsThePageAndItsSkipLinkClosesIt() {
        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val store = ConfigStore(host.application)
        store.values = store.values + ("WHATS_NEW_TEXT" to "<p>New: departures nearby</p>")
        AppSettings(host.application, store)

        WhatsNew.execute(host)

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val page = findWebView(dialog.window!!.decorView)!!
        assertEquals("<p>New: departures nearby</p>", shadowOf(page).lastLoadDataWithBaseURL.data)
        // A true result means the client handled the skip address itself, and the dialog is closed
        // by then.
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "whatsnew://skip"))
        assertFalse(dialog.isShowing)
    }
}
