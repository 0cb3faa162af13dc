/*
 * Starts the whole app through AppStartRunner with an HciServer and a NetworkMapServer that lists
 * one group and one map, then drives the network map list on screen. MainConfig.store.values is
 * captured when the test object is built and restored in stop, because each test adds the map
 * server's URL to it and the store outlasts the test. rows and text read the rows of the current
 * fragment's RecyclerView: the first row is the group, the second the map. Loading and downloading
 * finish asynchronously, so each step waits with idleUntil.
 */
package talnolor

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.TalnolorApp
import de.talnolor.main.navigation
import de.talnolor.main.fromOutside
import de.talnolor.main.startApp
import de.talnolor.main.tapMore
import de.talnolor.stubs.HciServer
import de.talnolor.stubs.NetworkMapServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.File

/** The app started on its network maps: a tapped map is downloaded, then shows as downloaded and opens; from More the list has its entry's title. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class NetworkMapStartTest {
    /**
     * Both servers start when the test instance is built, which JUnit does once per test method,
     * and they are stopped in stop.
     */
    private val server = HciServer().start()
    private val maps = NetworkMapServer().start().addGroup("rail", "Rail network").addMap("net1", "rail", "City rail")
    /**
     * Captured before either test adds its entry.
     */
    private val config = MainConfig.store.values

    @After
    fun stop() {
        MainConfig.store.values = config
        maps.stop()
        server.stop()
    }

    private fun rows(activity: TalnolorApp): List<View> {
        // Throws while the current fragment is not yet the list or has no view yet, so callers
        // wrap it in runCatching.
        val list = navigation(activity).currentFragment()!!.requireView().findViewById<RecyclerView>(R.id.network_map_list)
        // Returns only the children currently laid out, not every adapter item.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun tappedMapIsDownloadedThenShownAsDownloadedAndOpened() {
        MainConfig.store.values = config + ("NETWORKMAP_SERVER_URL" to maps.url())
        // Starts the app with the action intent as if from outside, so the map list is the first
        // screen.
        val activity = startApp(server, fromOutside(Intent("de.talnolor.android.ACTION_SHOW_NETWORKMAPS"))).get()
        // Two rows are expected: the group header and the one map.
        idleUntil { runCatching { rows(activity).size == 2 }.getOrDefault(false) }
        assertEquals(listOf("Rail network", "City rail"), rows(activity).map { text(it, R.id.text_network_title) })
        assertEquals("Tap to download", text(rows(activity)[1], R.id.text_network_state))

        // The first tap on the map's row starts the download of net1.
        rows(activity)[1].performClick()
        val archive = File(activity.getExternalFilesDir("tiles"), "net1.zip")
        // Waits until net1.png holds at least one entry; list() returns null while it is not yet a
        // directory.
        idleUntil { File(activity.getExternalFilesDir("tiles"), "net1.png").list()?.isNotEmpty() == true }
        // the archive stays beside its unpacked image: the map counts as downloaded, and a tap opens it
        assertTrue(archive.exists())
        // its row says so once the download is done
        idleUntil { text(rows(activity)[1], R.id.text_network_state) == "Downloaded" }
        assertEquals("Downloaded", text(rows(activity)[1], R.id.text_network_state))
        // The second tap, now on a downloaded map, opens the map instead of downloading it.
        rows(activity)[1].performClick()
        // The opened screen carries the map under EXTRA_NETWORK_MAP in its arguments.
        idleUntil { navigation(activity).currentFragment()?.arguments?.containsKey("EXTRA_NETWORK_MAP") == true }
        val screen = navigation(activity).currentFragment() as NetworkMapFragment
        assertEquals("City rail", screen.title)
        assertNotNull(screen.requireView().findViewById(R.id.network_map_image))

        // back on the list, the map shows as downloaded
        activity.onBackPressedDispatcher.onBackPressed()
        // After back, the list's view is rebuilt, so rows may throw until it exists again.
        idleUntil { runCatching { text(rows(activity)[1], R.id.text_network_state) == "Downloaded" }.getOrDefault(false) }
        assertEquals("Downloaded", text(rows(activity)[1], R.id.text_network_state))
    }

    @Test
    fun theListOpenedFromMoreShowsItsEntrysTitle() {
        MainConfig.store.values = config + ("NETWORKMAP_SERVER_URL" to maps.url())
        val activity = startApp(server).get()
        // Opens the More screen's entry labelled Network maps.
        tapMore(activity, "Network maps")
        idleUntil { runCatching { rows(activity).size == 2 }.getOrDefault(false) }
        // The action bar title is the label of the More entry.
        assertEquals("Network maps", activity.supportActionBar?.title)
    }
}
