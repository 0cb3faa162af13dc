package de.talnolor.data.history

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import talnolor.AppSettings
import talnolor.ConfigStore
import talnolor.ConnectionRequest2
import talnolor.GeoPoint
import talnolor.Location
import talnolor.LocationType
import talnolor.StorageUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * A stop marked as favourite in the location history is stored and read back by the next start.
 */
@RunWith(RobolectricTestRunner::class)
class LocationHistoryTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
    }

    /** Waits until the history thread has written what was handed to it before. */
    private fun awaitHistoryThread() = CountDownLatch(1).let { written ->
        HistoryStorageThread.storeHistory { written.countDown() }
        assertTrue(written.await(30, TimeUnit.SECONDS))
    }

    @Test
    fun aFavouriteIsStoredAndShownAgainAfterAReload() {
        val park = Location("North Park", LocationType.STATION, geoPoint = GeoPoint(55.7004, 12.55))
        History.add(park)
        assertTrue(History.markAsFavorite(park, true))
        awaitHistoryThread()

        History.resetRepositories()
        val reloaded = History.getLocationHistory().items.single()
        assertEquals("North Park", reloaded.data.location.name)
        assertTrue(reloaded.isFavorite)
        // a platform of the stop counts as the stop
        assertTrue(History.isFavorite(Location("North Park 2", LocationType.STATION, mainMast = park)))
        assertFalse(History.isFavorite(Location("South Park", LocationType.STATION)))
    }

    @Test
    fun aCompleteTripRequestIsRememberedWithItsStops() {
        val from = Location("North Park", LocationType.STATION)
        val to = Location("Old Town", LocationType.STATION)
        // no target, or a request that rebuilds a known connection: not remembered
        History.add(ConnectionRequest2(from))
        History.add(ConnectionRequest2(from, to, reconCtx = "ctx"))
        assertTrue(History.getConnectionRequestHistory().items.isEmpty())

        History.add(ConnectionRequest2(from, to))
        awaitHistoryThread()

        History.resetRepositories()
        val stored = History.getConnectionRequestHistory().items.single().data
        assertEquals("North Park", stored.departure?.name)
        assertEquals("Old Town", stored.arrival?.name)
        assertEquals(setOf("North Park", "Old Town"), History.getLocationHistory().items.map { it.data.location.name }.toSet())
    }

    @Test
    fun theOldStoredFormMovesIntoTheHistoryAtTheFirstLoad() {
        // the old store: "§"-separated fields (id, type, lat, lon, name, ...), use times, favourites
        StorageUtils.getPrefs("bhflist").put("1", "null§1§0§0§Old Town§§0")
        StorageUtils.getPrefs("bhflist").put("2", "null§2§§§Harbour Road 3")
        StorageUtils.getPrefs("bhftime").put("1", "1700000000000")
        StorageUtils.getPrefs("bhftime").put("2", "not a time")
        StorageUtils.getPrefs("mapStorage").put("1", "")

        val items = LocationHistoryRepository().items.associateBy { it.data.location.name }

        val stop = items.getValue("Old Town")
        assertEquals(LocationType.STATION, stop.data.location.type)
        assertTrue(stop.isFavorite)
        assertEquals(1700000000000, stop.mruTimestamp)
        val address = items.getValue("Harbour Road 3")
        assertEquals(LocationType.ADDRESS, address.data.location.type)
        assertFalse(address.isFavorite)
        assertEquals(0, address.mruTimestamp)
        // moved, not copied
        assertTrue(StorageUtils.getPrefs("bhflist").getAll().isEmpty())
    }

    @Test
    fun anOldStoredStopWhoseTariffHasAnUnknownKeyStillMovesIntoTheHistory() {
        // fields 7 to 12 empty or unset, field 13 the stop's tariff with a key the model does not know
        StorageUtils.getPrefs("bhflist").put("3", "null§1§0§0§Ferry Pier§§0§§§null§§null§0§{\"additionalData\":\"x\",\"fareHint\":\"y\"}")
        StorageUtils.getPrefs("bhflist").put("4", "null§2§§§Harbour Road 5")

        val stop = LocationHistoryRepository().items.map { it.data.location }.single { it.name == "Ferry Pier" }
        assertEquals("x", stop.tariff?.additionalData)
    }
}
