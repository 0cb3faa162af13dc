package talnolor

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.NetworkMaps
import de.talnolor.maps.NetworkMapWorker
import de.talnolor.stubs.NetworkMapServer
import de.talnolor.utils.logger.RequestFileLogger
import de.talnolor.utils.logger.RequestLogger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The NetworkMaps action lists the map server's maps; a tapped map is downloaded and unpacked. */
@RunWith(RobolectricTestRunner::class)
class NetworkMapDownloadTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: NetworkMapServer

    @Before
    fun setUp() {
        server = NetworkMapServer().start()
        server.addGroup("rail", "Rail network").addMap("net1", "rail", "City rail").addMissingMap("net2", "rail", "Old rail")
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        MainConfig.store.values = MainConfig.store.values + ("NETWORKMAP_SERVER_URL" to server.url())
        try {
            RequestLogger.getInstance()
        } catch (e: UninitializedPropertyAccessException) {
            RequestLogger.init(RequestFileLogger(app))
        }
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun listedMapIsDownloaded() {
        // as androidx.startup does in the app; Robolectric's application info names no process
        WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(app.packageName).build())
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val screen = NetworkMaps.createScreen(activity)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.network_map_list)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)

        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_network_title).text.toString() }
        assertEquals(listOf("Rail network", "City rail", "Old rail"), titles)

        list.getChildAt(1).performClick()
        val unpacked = File(app.getExternalFilesDir("tiles"), "net1.png")
        waitFor { unpacked.listFiles()?.singleOrNull()?.length() ?: 0L > 0L } // the file shows before its text is written
        assertEquals("map City rail", unpacked.listFiles()!!.single().readText())
    }

    @Test
    fun networkMapsAreAvailableOnceTheServerListsThem() {
        var available: Boolean? = null
        MapTileRepository.getCurrent(app).observeForever { available = it }
        waitFor { available == true }
        assertEquals(true, available)
        assertEquals(listOf("net1", "net2"), MapTileRepository.filterTiles(app, null, null).map { it.id })
    }

    @Test
    fun missingArchiveFailsWithoutLeavingAFile() = runBlocking {
        val map = NetworkMapLoader.fetchNetworkMap(app).getOrThrow().maps.single { it.id == "net2" }
        assertTrue(TileDownloader(app).downloadTile(NetworkMapWorker.NetworkMapInfo(map), null).isFailure)
        assertTrue(app.getExternalFilesDir("tiles")!!.listFiles()!!.none { it.name.startsWith("net2") })
    }
}
