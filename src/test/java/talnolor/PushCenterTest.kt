/*
 * Opens the push centre through the Push menu action inside a ScreenHostActivity and reads the
 * rows of its RecyclerView. store() sets up settings, storage and the RSS and push repositories,
 * then saves one interval subscription straight into the Room DAO, so it must run before the
 * screen is opened. The list is filled off the main thread, so idle() and idleUntil alternate
 * looper runs with short sleeps. rows() lays the list out at a fixed 1000 by 3000 size before
 * reading its children. @After closes and clears the cached PushDatabase so the next test opens
 * its own.
 */
package talnolor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.Push
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.push.PushDatabase
import de.talnolor.data.push.PushRepository
import de.talnolor.data.rss.RssDatabase
import de.talnolor.data.rss.RssRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The push centre, opened through the Push menu action, lists the subscriptions the push store
 * holds.
 */
@RunWith(RobolectricTestRunner::class)
class PushCenterTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() {
        PushDatabase.INSTANCE?.close()
        PushDatabase.INSTANCE = null
    }

    private fun idle() {
        // Twenty rounds of idling the main looper 10 ms apart, about 200 ms in all, give
        // background reads time to post their results.
        repeat(20) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    private fun rows(list: RecyclerView): List<String> {
        // A RecyclerView creates no child rows until it is measured and laid out. Without this,
        // childCount would be zero.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            (row.findViewById<TextView>(R.id.text_subscription_title) ?: row as TextView).text.toString()
        }
    }

    /**
     * lazy so the database is opened only when store() first needs it, through the test's
     * application.
     */
    private val dao by lazy { PushDatabase.getDatabase(app).getPushDao() }

    private fun store(id: String, from: String, to: String, status: PushAbo.Status = PushAbo.Status.ACTIVE) {
        // Each call rebuilds settings, storage and both repositories; a second call, as in
        // listsTheStoredSubscriptions, replaces them.
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        RssRepository.instance = RssRepository(RssDatabase.getInstance(app).rssDao())
        PushRepository.instance = PushRepository(dao)
        val abo = IntervalPushAbo(ConnectionRequest2(Location(name = from), Location(name = to))).apply {
            this.id = id
            this.status = status
        }
        // The save runs on Dispatchers.IO and is awaited, so the row is in the database before the
        // screen is opened. Room refuses main-thread queries by default.
        runBlocking(Dispatchers.IO) { dao.saveConnection(abo) }
    }

    private fun openList(): RecyclerView {
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val screen = Push.createScreen(activity)
        // commitNow attaches the screen at once, so requireView below has a view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        idle()
        val root = screen.requireView()
        // The root is measured and laid out so the list inside it gets a size before it is looked
        // up.
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1000, 3000)
        idle()
        val list = root.findViewById<RecyclerView>(R.id.list_subscriptions)
        idle()
        return list
    }

    private fun row(list: RecyclerView, title: String): View {
        rows(list)
        // first throws NoSuchElementException if no row carries that title.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text_subscription_title)?.text == title }
    }

    // Stored interval subscriptions show under their section with from and to, a paused one with
    // its state.
    @Test
    fun listsTheStoredSubscriptions() {
        store("A1", "Zoo", "Hafen", PushAbo.Status.DEACTIVATED_BY_USER)
        store("A2", "Markt", "Bahnhof")
        val list = openList()
        // the stored subscriptions are read on a thread of their own
        idleUntil { rows(list).containsAll(listOf("Zoo – Hafen", "Markt – Bahnhof")) }
        val shown = rows(list)
        println(shown)
        // Expected order is the interval header, the two subscriptions in either order, then the
        // add row.
        assertEquals(app.getString(R.string.haf_header_interval_push), shown[0])
        assertEquals(setOf("Zoo – Hafen", "Markt – Bahnhof"), shown.subList(1, 3).toSet())
        assertEquals(app.getString(R.string.haf_push_add_commuter_alarm), shown[3])
        // Only the DEACTIVATED_BY_USER subscription is checked for the paused text in its
        // subtitle.
        assertEquals(app.getString(R.string.haf_push_deactivated_by_user), row(list, "Zoo – Hafen").findViewById<TextView>(R.id.text_subscription_subtitle).text)
    }

    // The tab picked stays selected when the push centre's view is made again, as when a screen
    // shown over it is closed.
    @Test
    fun keepsThePickedTabWhenShownAgain() {
        store("A1", "Zoo", "Hafen")
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val screen = Push.createScreen(activity)
        val fragments = activity.supportFragmentManager
        fragments.beginTransaction().add(android.R.id.content, screen).commitNow()
        idle()
        // The pager is looked up afresh on each call because the screen's view is made again after
        // the pop. It is the second child of the tab host's first child.
        fun pager() = (screen.requireView().findViewById<ViewGroup>(R.id.tab_host_view_push_center).getChildAt(0) as ViewGroup).getChildAt(1) as ViewPager2
        pager().currentItem = 1
        idle()
        // Replacing the screen with an empty Fragment on the back stack destroys the push centre's
        // view, and popBackStack makes it again.
        fragments.beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit()
        idle()
        fragments.popBackStack()
        idle()
        assertEquals(1, pager().currentItem)
    }
}
