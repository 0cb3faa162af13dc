package talnolor

import android.os.Bundle
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.data.rss.RssRepository
import de.talnolor.data.rss.setUpRss
import de.talnolor.stubs.RssFeedServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A news item opened in its screen is shown and marked read. */
@RunWith(RobolectricTestRunner::class)
class NewsFeedItemScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: RssFeedServer

    @Before
    fun setUp() {
        server = setUpRss(app)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun openedItemIsShownAndMarkedRead() {
        val dao = RssRepository.instance.rssDao
        runBlocking { RssRepository.instance.refresh(app) }

        val screen = NewsFeedItemScreen()
        screen.arguments = Bundle().apply { putString("NewsFeedItemScreen.EXTRA_ITEM_ID", "n-101:network") }
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val title = screen.requireView().findViewById<TextView>(R.id.news_item_title)
        // the item is read from the database in the screen's coroutine
        idleUntil { title.text.isNotEmpty() }

        assertEquals("New night bus line N7", title.text.toString())
        assertNotNull(runBlocking { dao.getChannelWithItems("network")!! }.items.single { it.id == "n-101:network" }.readDate)
        assertEquals(1, runBlocking { dao.getChannelWithItems("network")!!.countUnvisited() })
    }
}
