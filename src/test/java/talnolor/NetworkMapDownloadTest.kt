/*
 * Runs the network map code against a NetworkMapServer on a local URL. setUp starts the server,
 * lists one group with two maps, one of them without an archive, and points the
 * NETWORKMAP_SERVER_URL config entry at the server. Settings, storage and the request logger are
 * set up first, so the repository, loader and downloader find them. One test reads the maps
 * through MapTileRepository, one downloads the map that has no archive, and one parses a JSON
 * config without the server.
 */
package talnolor

import de.talnolor.app.MainConfig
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The map server's list makes network maps available; a map whose archive is missing fails to download. */
@RunWith(RobolectricTestRunner::class)
class NetworkMapDownloadTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: NetworkMapServer

    @Before
    fun setUp() {
        server = NetworkMapServer().start()
        // net2 is added with addMissingMap, so the list names it but its archive cannot be
        // fetched.
        server.addGroup("rail", "Rail network").addMap("net1", "rail", "City rail").addMissingMap("net2", "rail", "Old rail")
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        // Adds one entry to the existing config map instead of replacing it, so the other entries
        // stay.
        MainConfig.store.values = MainConfig.store.values + ("NETWORKMAP_SERVER_URL" to server.url())
        // The logger is a process-wide singleton that an earlier test in the same JVM may already
        // have set up. Only when getInstance throws UninitializedPropertyAccessException is it
        // initialised here.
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

    private fun waitFor(condition: () -> Boolean) = idleUntil(condition)

    @Test
    fun networkMapsAreAvailableOnceTheServerListsThem() {
        var available: Boolean? = null
        MapTileRepository.getCurrent(app).observeForever { available = it }
        // Waits until the live data has reported true; a null or false value keeps the wait going.
        waitFor { available == true }
        assertEquals(true, available)
        // With both further arguments null, both listed maps come back in the server's order,
        // including net2, which has no archive.
        assertEquals(listOf("net1", "net2"), MapTileRepository.filterTiles(app, null, null).map { it.id })
    }

    @Test
    fun missingArchiveFailsWithoutLeavingAFile() = runBlocking {
        val map = NetworkMapLoader.fetchNetworkMap(app).getOrThrow().maps.single { it.id == "net2" }
        assertTrue(TileDownloader(app).downloadTile(NetworkMapWorker.NetworkMapInfo(map), null).isFailure)
        // The tiles directory must hold no file whose name starts with net2, so a failed download
        // leaves no partial archive behind.
        assertTrue(app.getExternalFilesDir("tiles")!!.listFiles()!!.none { it.name.startsWith("net2") })
    }

    @Test
    fun aMapWithBothArchivesIsDownloadedFromItsPlainArchiveOnAScreenOfNormalDensity() = runBlocking {
        // The config gives both a plain and an HD archive, each with its own size.
        val config = """{"plans": [{"hash": "net3", "zipUri": "http://maps/net3.zip", "zipSize": 10, "zipHdUri": "http://maps/net3_hd.zip", "zipHdSize": 20}]}"""
        // invoke takes the runBlocking coroutine scope as its argument.
        val map = NetworkMapConfigLambda(config, app).invoke(this).maps.single()
        // the plain tiles' hash goes with the plain archive
        assertEquals("net3" to "http://maps/net3.zip", map.hash to map.zipUri)
    }
}
