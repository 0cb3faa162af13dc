/*
 * Tests RssRepository against the RssFeedServer that setUpRss returns. A refresh stores each
 * channel with its items, and read marks lower the unvisited count and survive a later refresh. A
 * feed that fails keeps its stored items while the other feeds update. Two more tests call
 * RssParser directly: it must decode by the encoding the XML declares, and keep characters above
 * U+FFFF and a numeric reference that has no semicolon.
 */
package de.talnolor.data.rss

import android.os.Looper
import de.talnolor.stubs.RssFeedServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The news feeds of the channel list (RSS_CHANNEL_LIST_URL) fetched from the RSS stand-in and stored. */
@RunWith(RobolectricTestRunner::class)
class RssFeedsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * lateinit because setUp assigns it before each test.
     */
    private lateinit var server: RssFeedServer

    @Before
    fun setUp() {
        server = setUpRss(app)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Sorting by publish date keeps the expected title order independent of the order the DAO
     * returns. The !! makes the test fail when the channel is missing.
     */
    private fun titles(channel: String) = runBlocking {
        RssRepository.instance.rssDao.getChannelWithItems(channel)!!.items.sortedBy { it.publishDate }.map { it.title }
    }

    @Test
    fun feedsAreStoredAndAFeedThatFailsKeepsItsStoredItems() = runBlocking {
        val repository = RssRepository.instance
        repository.refresh(app)

        val network = repository.rssDao.getChannelWithItems("network")!!
        assertEquals("Network news", network.channel.name)
        assertEquals(listOf("New night bus line N7", "Tram 3 back on its usual route"), titles("network"))
        assertEquals(listOf("Customer centre closed on 24 December"), titles("service"))
        // Both network items are still unvisited after the first refresh.
        assertEquals(2, network.countUnvisited())
        // Marking the first item read lowers the count by one, from 2 to 1.
        repository.markItemsRead(arrayOf(network.items.first()))
        assertEquals(1, repository.rssDao.getChannelWithItems("network")!!.countUnvisited())

        // The service feed fails: the refresh stores the other feeds and leaves the stored service news as they were.
        server.failFeed("service")
        server.addItem("network", "n-103", "Bus 12 diverted", "Road works.", "http://127.0.0.1/news/n-103", "Sun, 13 Dec 2026 06:00:00 +0000")
        repository.refresh(app)
        // Runs the tasks the refresh queued on the main looper, so events holds the latest result
        // when it is read below.
        shadowOf(Looper.getMainLooper()).idle()

        // peek reads the result without consuming it. The finished result lists only the network
        // channel, because the service feed failed.
        val finished = repository.events.value!!.peek() as RssUpdateResult.RssUpdateFinished
        assertEquals(listOf("network"), finished.data.map { it.channel.id })
        // The two stored items plus n-103 make 3. Unvisited is 2 again: the item marked read stays
        // read, and the new one is unvisited.
        assertEquals(3, titles("network").size)
        assertEquals("a refresh keeps the read marks", 2, repository.rssDao.getChannelWithItems("network")!!.countUnvisited())
        assertEquals(listOf("Customer centre closed on 24 December"), titles("service"))
    }

    @Test
    fun aFeedInTheEncodingItDeclaresKeepsItsLetters() {
        val xml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<rss version=\"2.0\"><channel><title>Netz</title>" +
            "<item><guid>n-1</guid><title>Stra\u00dfenbahn f\u00e4hrt wieder</title><pubDate>Sun, 13 Dec 2026 06:00:00 +0000</pubDate></item></channel></rss>"
        // The bytes are ISO-8859-1, so the German letters come out right only if the parser
        // follows the declared encoding rather than assuming UTF-8.
        val feed = RssChannelWithItems.RssParser.parse(RssChannel(id = "network"), xml.toByteArray(Charsets.ISO_8859_1))
        assertEquals(listOf("Stra\u00dfenbahn f\u00e4hrt wieder"), feed.items.map { it.title })
    }

    @Test
    fun aTitleKeepsCharactersAboveUFFFFAndAReferenceWithoutSemicolon() {
        val xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel><title>Netz</title>" +
            "<item><guid>n-1</guid><title>Tram &#x1F68B; and bus &#128652; run again &#8211 lines 4 and 5</title></item></channel></rss>"
        val feed = RssChannelWithItems.RssParser.parse(RssChannel(id = "network"), xml.toByteArray())
        // &#x1F68B; and &#128652; lie above U+FFFF, so each becomes a surrogate pair. &#8211 has
        // no semicolon and stays as literal text.
        assertEquals(listOf("Tram \uD83D\uDE8B and bus \uD83D\uDE8C run again &#8211 lines 4 and 5"), feed.items.map { it.title })
    }
}
