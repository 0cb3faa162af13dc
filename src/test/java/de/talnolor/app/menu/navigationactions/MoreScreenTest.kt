package de.talnolor.app.menu.navigationactions

import android.view.ViewGroup
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.app.menu.MoreScreenBuilderKt.buildMoreScreenItems
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.tapDrawer
import de.talnolor.main.texts
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import talnolor.MoreScreenFactory
import talnolor.WebViewScreen
import talnolor.idleUntil

/**
 * The drawer's More entry opens the More screen under its title, with a block for each group its configuration lists: the
 * app's other screens, the loyalty programme's, help, then the FAQ, privacy and imprint entries, each with its description; a
 * tap on each of these opens its page on the stack, back returns.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class MoreScreenTest {
    private val server = HciServer().start()

    @After
    fun stop() {
        server.stop()
        Webbug.disableTracking()
    }

    @Test
    fun moreEntryShowsTheMoreScreenAndAnEntryOpensItsPage() {
        val activity = startApp(server).get()
        tapDrawer(activity, "More")
        idleUntil { navigation(activity).currentFragment() is MoreScreenFactory }
        val screen = navigation(activity).currentFragment() as MoreScreenFactory

        assertEquals("More", screen.title)
        val groups = screen.requireView().findViewById<ViewGroup>(R.id.container_more_screen)
        assertEquals(buildMoreScreenItems().size, groups.childCount)
        val entries = groups.getChildAt(0) as ViewGroup
        val titles = (0 until entries.childCount).map { entries.getChildAt(it).findViewById<TextView>(R.id.settings_button_title).text.toString() }
        // the app's other screens, the loyalty programme's, then help and the information pages
        assertEquals(listOf("Saved trips", "Train search", "Events"), titles.take(3))
        assertEquals(listOf("Coupons", "Campaign events", "Inbox", "Tutorial", "Feedback", "FAQ", "Privacy", "Imprint"), titles.takeLast(8))
        val faq = entries.getChildAt(titles.indexOf("FAQ"))
        assertEquals(activity.getString(R.string.haf_more_faq_descr), faq.findViewById<TextView>(R.id.settings_button_description).text.toString())
        for ((i, page) in listOf("faq", "privacy", "imprint").withIndex()) {
            entries.getChildAt(titles.size - 3 + i).performClick()
            idleUntil { (navigation(activity).currentFragment() as? WebViewScreen)?.webView?.let { shadowOf(it).lastLoadedUrl } != null }
            val web = navigation(activity).currentFragment() as WebViewScreen
            assertEquals(titles[titles.size - 3 + i], web.title)
            assertEquals("http://127.0.0.1:8086/$page.html", shadowOf(web.webView).lastLoadedUrl)
            activity.onBackPressedDispatcher.onBackPressed()
            idleUntil { navigation(activity).currentFragment() === screen }
            assertEquals(screen, navigation(activity).currentFragment())
        }
    }
}
