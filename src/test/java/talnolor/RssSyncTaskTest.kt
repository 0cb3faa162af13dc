package talnolor

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
import org.robolectric.shadows.ShadowDialog

/** The start's news task refreshes the feeds, then shows the next unread item of a channel shown on its own; OK marks it read. */
@RunWith(RobolectricTestRunner::class)
class RssSyncTaskTest {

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
    fun unreadItemOfAnAutomaticallyShownChannelIsShownAndMarkedRead() {
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        RssSyncTask(activity).job.start()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog?

        // only the service channel is shown automatically; its one item is unread
        assertEquals("Customer centre closed on 24 December", dialog!!.findViewById<TextView>(R.id.news_item_title)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val dao = RssRepository.instance.rssDao
        fun readDate() = runBlocking { dao.getChannelWithItems("service")!! }.items.single().readDate
        idleUntil { readDate() != null }
        assertNotNull(readDate())
    }
}
