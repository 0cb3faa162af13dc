package talnolor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.News
import de.talnolor.data.rss.setUpRss
import de.talnolor.stubs.RssFeedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * The News action's screen lists the channels of the RSS stand-in; a channel's row opens its items,
 * newest first; a subscription that fails tells why.
 */
@RunWith(RobolectricTestRunner::class)
class NewsScreenTest {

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

    private fun rows(list: RecyclerView, id: Int, count: Int): List<String> {
        idleUntil { list.measure(0, 0); list.layout(0, 0, 500, 2000); (list.adapter?.itemCount ?: 0) >= count }
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString()
        }
    }

    @Test
    fun channelsAreListedAndAChannelShowsItsItems() {
        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        News.populate(host, host.viewNavigation)

        val channels = host.stack.last().requireView().findViewById<RecyclerView>(R.id.news_channel_list)
        assertEquals(listOf("Network news", "Service"), rows(channels, R.id.news_feed_title, 2))

        channels.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val feed = host.stack.last() as NewsFeedScreen
        val items = feed.requireView().findViewById<RecyclerView>(R.id.news_list_view)
        assertEquals(listOf("Tram 3 back on its usual route", "New night bus line N7"), rows(items, R.id.text_title_lines, 2))
        assertEquals("Network news", feed.title)
    }

    @Test
    fun subscribingAChannelWithoutPushSetUpTellsSo() {
        val config = MainConfig.store.values
        MainConfig.store.values = config + ("PUSH_MODES" to "0")
        try {
            alarmOfTheServiceChannel()
        } finally {
            MainConfig.store.values = config
        }
        assertEquals(app.getString(R.string.haf_error_push_not_set_up), ShadowToast.getTextOfLatestToast())
    }

    private fun alarmOfTheServiceChannel() {
        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        News.populate(host, host.viewNavigation)
        val channels = host.stack.last().requireView().findViewById<RecyclerView>(R.id.news_channel_list)
        rows(channels, R.id.news_feed_title, 2)
        channels.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // the service channel's alarm button in the feed's header
        val feed = host.stack.last() as NewsFeedScreen
        idleUntil { feed.channel != null }
        feed.requireView().findViewById<View>(R.id.news_feed_header).findViewById<View>(R.id.news_feed_alarm).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
    }
}
