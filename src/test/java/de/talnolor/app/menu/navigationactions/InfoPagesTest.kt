/*
 * Starts the app against a local HciServer, taps the drawer's Support entry and waits until a
 * WebViewScreen is on top with a page loaded. It then checks that page's URL and the screen's
 * title.
 */
package de.talnolor.app.menu.navigationactions

import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.tapDrawer
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import talnolor.WebViewScreen
import talnolor.idleUntil

/** The drawer's support page in its web screen (MoreScreenTest opens the FAQ, privacy and imprint pages from the start). */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class InfoPagesTest {
    /**
     * JUnit creates a new instance for each test method, so each test starts its own server here
     * and stops it in stop().
     */
    private val server = HciServer().start()

    @After
    fun stop() {
        server.stop()
        Webbug.disableTracking()
    }

    @Test
    fun theSupportPageLoadsItsConfiguredPage() {
        val activity = startApp(server).get()
        tapDrawer(activity, "Support")
        // The screen and its web view appear later than the tap. While another fragment is on top
        // or nothing is loaded yet, the as? casts give null and the condition stays false instead
        // of throwing.
        idleUntil { (navigation(activity).currentFragment() as? WebViewScreen)?.webView?.let { shadowOf(it).lastLoadedUrl } != null }
        val support = navigation(activity).currentFragment() as WebViewScreen
        // The expected URL carries an empty id and view=SIDEDRAWER, so any change in how the
        // drawer entry builds its query makes this fail.
        assertEquals("http://127.0.0.1:8086/support.html?id=&view=SIDEDRAWER", shadowOf(support.webView).lastLoadedUrl)
        assertEquals(activity.getString(de.talnolor.android.R.string.haf_nav_title_msp_support), support.title)
    }
}
