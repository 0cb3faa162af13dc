/*
 * Drives the news screens of the started app against an RSS feed server set up by setUpRss, while
 * an HciServer serves the app's start. setUp fills the RSS repository with a blocking refresh
 * before each test, so the channels are stored before the More screen's News entry is opened.
 * stopServer clears that database, stops both servers, restores the config and turns tracking off,
 * because all of these outlast a test. rows lays out a RecyclerView until its adapter has enough
 * items, then reads one text view from each row.
 */
package talnolor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.MainConfig
import de.talnolor.app.TalnolorApplication
import de.talnolor.data.rss.RssRepository
import de.talnolor.data.rss.setUpRss
import de.talnolor.main.TalnolorApp
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.tapMore
import de.talnolor.stubs.HciServer
import de.talnolor.stubs.RssFeedServer
import de.talnolor.tracking.Webbug
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The More screen's News entry lists the channels of the RSS stand-in; a channel's row opens its items,
 * newest first; a subscription that fails tells why.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class NewsScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started with the test instance and stopped in stopServer.
     */
    private val hci = HciServer().start()
    /**
     * Config snapshot taken before any test adds PUSH_MODES.
     */
    private val config = MainConfig.store.values
    private lateinit var server: RssFeedServer

    @Before
    fun setUp() {
        server = setUpRss(app)
        // runBlocking makes sure the channels and items are stored before the test starts the app.
        runBlocking { RssRepository.instance.refresh(app) }
    }

    @After
    fun stopServer() {
        // the app-start tests share the news database: its popup item would show at the next start
        runBlocking { RssRepository.instance.clearDatabase() }
        server.stop()
        hci.stop()
        MainConfig.store.values = config
        // Webbug's tracking setting is global, so it is switched off and the next test starts
        // without it.
        Webbug.disableTracking()
    }

    private fun rows(list: RecyclerView, id: Int, count: Int): List<String> {
        // Nothing lays the list out in this test, so measure and layout are called on every poll.
        // The 500 by 2000 box must fit every row so each one gets a view holder; otherwise
        // findViewHolderForAdapterPosition below returns null and the !! throws.
        idleUntil { list.measure(0, 0); list.layout(0, 0, 500, 2000); (list.adapter?.itemCount ?: 0) >= count }
        // Reads every adapter item, which may be more than count.
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString()
        }
    }

    /** The channels' list of the news screen, opened from the More screen. */
    private fun openChannels(): Pair<TalnolorApp, RecyclerView> {
        val activity = startApp(hci).get()
        tapMore(activity, "News")
        // The wait ends once the News screen is the current fragment.
        idleUntil { navigation(activity).currentFragment() is NewsScreen }
        return activity to navigation(activity).currentFragment()!!.requireView().findViewById(R.id.news_channel_list)
    }

    @Test
    fun channelsAreListedAndAChannelShowsItsItems() {
        val (activity, channels) = openChannels()
        // Channels appear in adapter order: Network news first, Service second.
        assertEquals(listOf("Network news", "Service"), rows(channels, R.id.news_feed_title, 2))

        // Position 0 is the Network news channel.
        channels.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { navigation(activity).currentFragment() is NewsFeedScreen }
        val feed = navigation(activity).currentFragment() as NewsFeedScreen
        val items = feed.requireView().findViewById<RecyclerView>(R.id.news_list_view)
        // Items are listed newest first.
        assertEquals(listOf("Tram 3 back on its usual route", "New night bus line N7"), rows(items, R.id.text_title_lines, 2))
        assertEquals("Network news", feed.title)
    }

    @Test
    fun aChannelShownAgainShowsTheItemsItsFeedGotMeanwhile() {
        // The controller is kept so the activity can be sent to the background and brought back.
        val controller = startApp(hci)
        val activity = controller.get()
        tapMore(activity, "News")
        idleUntil { navigation(activity).currentFragment() is NewsScreen }
        val channels = navigation(activity).currentFragment()!!.requireView().findViewById<RecyclerView>(R.id.news_channel_list)
        rows(channels, R.id.news_feed_title, 2)
        channels.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Waits until the feed screen has its channel, not only until it is current.
        idleUntil { (navigation(activity).currentFragment() as? NewsFeedScreen)?.channel != null }
        val items = navigation(activity).currentFragment()!!.requireView().findViewById<RecyclerView>(R.id.news_list_view)
        rows(items, R.id.text_title_lines, 2)

        // the feed gets an item while the app is in the background
        server.addItem("network", "n-103", "Bus 12 diverted", "Road works.", "http://127.0.0.1/news/n-103", "Sun, 13 Dec 2026 06:00:00 +0000")
        // The test calls no refresh itself; only the lifecycle pass from pause to resume runs
        // before the new item is expected.
        controller.pause().stop().start().resume()
        // The added item comes first, ahead of the two seen before, so three rows are now awaited.
        assertEquals(listOf("Bus 12 diverted", "Tram 3 back on its usual route", "New night bus line N7"), rows(items, R.id.text_title_lines, 3))
    }

    @Test
    fun subscribingAChannelWithoutPushSetUpTellsSo() {
        // With PUSH_MODES set to 0, the subscription ends in the error string checked below.
        MainConfig.store.values = config + ("PUSH_MODES" to "0")
        val (activity, channels) = openChannels()
        rows(channels, R.id.news_feed_title, 2)
        // Position 1 is the Service channel.
        channels.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // the service channel's alarm button in the feed's header
        idleUntil { (navigation(activity).currentFragment() as? NewsFeedScreen)?.channel != null }
        val feed = navigation(activity).currentFragment() as NewsFeedScreen
        feed.requireView().findViewById<View>(R.id.news_feed_header).findViewById<View>(R.id.news_feed_alarm).performClick()
        // The toast appears only after asynchronous work, so the test waits for any toast text
        // before comparing it.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.haf_error_push_not_set_up), ShadowToast.getTextOfLatestToast())
    }
}
