package talnolor

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.MainConfig
import de.talnolor.app.TalnolorApplication
import de.talnolor.data.PushAbo
import de.talnolor.data.rss.RssChannelUpdater
import de.talnolor.data.rss.RssRepository
import de.talnolor.data.rss.setUpRss
import de.talnolor.main.navigation
import de.talnolor.main.fromOutside
import de.talnolor.main.startApp
import de.talnolor.main.texts
import de.talnolor.stubs.HciServer
import de.talnolor.stubs.RssFeedServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's intents to its news and info pages: a news push's notification opens the feed of the channel its
 * subscription names, over the news overview; the OnTime action opens the traffic page of INFO_URL.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class InfoIntentsTest {
    private val server = HciServer().start()
    private val config = MainConfig.store.values
    private var rss: RssFeedServer? = null

    @After
    fun stop() {
        // the app-start tests share the news database: its popup item would show at the next start
        rss?.let { runBlocking { RssRepository.instance.clearDatabase() }; it.stop() }
        server.stop()
        MainConfig.store.values = config
    }

    @Test
    fun theNewsNotificationOpensTheSubscribedChannelsFeed() {
        val app = RuntimeEnvironment.getApplication()
        rss = setUpRss(app)
        MainConfig.store.values = MainConfig.store.values + ("HCI_URL" to server.url())
        // the network channel subscribed as the news screen's alarm subscribes it, which registers the new device with the
        // push server (the start's push sync keeps what the server knows); the messaging token comes on the main thread
        val subscribing = CoroutineScope(Dispatchers.IO).async {
            RssRepository.instance.refresh(app)
            RssChannelUpdater.updateChannel(RssRepository.instance.rssDao.getChannels().single { it.id == "network" }, app, true)
            RssRepository.instance.rssDao.getChannels().single { it.id == "network" }.pushId
        }
        idleUntil { subscribing.isCompleted }
        val sid = runBlocking { subscribing.await() }
        val intent = Intent("de.talnolor.notification.NotificationAction.SHOW_RSS_NOTIFICATION").putExtra(PushAbo.INTENT_EXTRA_SID, sid)
        val activity = startApp(server, intent).get()
        idleUntil { (navigation(activity).currentFragment() as? NewsFeedScreen)?.channel != null }

        val feed = navigation(activity).currentFragment() as NewsFeedScreen
        assertEquals("Network news", feed.title)
        val items = feed.requireView().findViewById<RecyclerView>(R.id.news_list_view)
        idleUntil { (items.adapter?.itemCount ?: 0) >= 2 }
        items.measure(0, 0); items.layout(0, 0, 500, 2000)
        assertEquals("Tram 3 back on its usual route", texts(items.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.text_title_lines)).single())
        assertEquals(2, navigation(activity).stackSize())

        // its first item opens in the item screen, which marks it read
        items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val title = { (navigation(activity).currentFragment() as? NewsFeedItemScreen)?.view?.findViewById<TextView>(R.id.news_item_title)?.text.toString() }
        idleUntil { title() == "Tram 3 back on its usual route" }
        assertEquals("Tram 3 back on its usual route", title())
        val network = runBlocking { RssRepository.instance.rssDao.getChannelWithItems("network")!! }
        assertNotNull(network.items.single { it.id == "n-102:network" }.readDate)
        assertEquals(1, network.countUnvisited())
    }

    @Test
    fun theOnTimeActionOpensTheTrafficPage() {
        val activity = startApp(server, fromOutside(Intent("de.talnolor.android.ACTION_SHOW_ONTIME"))).get()
        // without line push, the plain web screen of the traffic situation
        val page = navigation(activity).currentFragment() as WebViewScreen
        assertEquals(activity.getString(R.string.haf_traffic_situation), page.title)
        assertEquals("http://127.0.0.1:8086/info.html", shadowOf(page.webView).lastLoadedUrl?.substringBefore('?'))
    }
}
