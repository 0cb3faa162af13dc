package talnolor

import de.talnolor.app.AppStartRunner
import de.talnolor.app.MainConfig
import de.talnolor.app.TalnolorApplication
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.main.startApp
import de.talnolor.stubs.HciServer
import de.talnolor.stubs.SalesPlatformServer
import de.talnolor.tracking.Webbug
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The app's start syncs the stored tickets with the sales platform (EntitlementSynchronizationTask). */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class StoredTicketSyncTest {
    private val server = SalesPlatformServer().start()
    private val hci = HciServer().start()
    private val config = MainConfig.store.values

    @After
    fun stop() {
        MainConfig.store.values = config
        StorageUtils.getPrefs("spf").remove("spfDeviceId")
        server.stop()
        hci.stop()
        Webbug.disableTracking()
    }

    // read from the database itself: the repository's lock may be held by a sync waiting for the main thread
    private fun stored(id: String) = runBlocking { EntitlementRepository.instance.entitlementDao.findById(id) }

    @Test
    fun theStartStoresTheSalesPlatformsEntitlementsOfThisDevice() {
        MainConfig.store.values = MainConfig.store.values +
            ("SALES_PLATFORM_URL" to server.url())
        StorageUtils.getPrefs("spf").putString("spfDeviceId", "device-1")

        startApp(hci)
        idleUntil { stored("spf-2") != null }

        val day = stored("spf-1")!!.metadata
        assertEquals("Day ticket", day.name)
        assertEquals(0, day.sortingIndex)
        assertEquals(EntitlementStatus.VALID, day.entitlementStatus)
        assertEquals(LoadState.LOADED, day.loadingState)
        assertEquals(EntitlementBookeeType.BIKE, stored("spf-2")!!.metadata.bookeeType)
        // another user's ticket
        assertNull(stored("spf-3"))
    }
}
