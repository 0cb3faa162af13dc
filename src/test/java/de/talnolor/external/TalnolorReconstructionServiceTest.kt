package de.talnolor.external

import android.content.Intent
import de.talnolor.app.AppStartRunner
import de.talnolor.app.MainConfig
import de.talnolor.app.TalnolorApplication
import de.talnolor.data.history.History
import de.talnolor.main.startApp
import de.talnolor.stubs.HciServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import talnolor.ConnectionRequest2
import kotlinx.datetime.LocalDateTime
import talnolor.HciConnectionDataSource
import talnolor.Location
import talnolor.LocationType
import talnolor.idleUntil

/** Another app saves a trip by its reconstruction context through the service, and removes it again. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class TalnolorReconstructionServiceTest {
    private val server = HciServer().start()
    private var key: String? = null
    /**
     * Snapshot taken before startApp adds HCI_URL; stop() writes it back.
     */
    private val config = MainConfig.store.values

    /**
     * Reads the history again on every call, so idleUntil can poll it until the service's change
     * shows.
     */
    private fun saved() = History.getConnectionHistory().items.filter { it.data.reconstructionKey == key }

    @After
    fun stop() {
        // This runs even when the test failed part-way, so a saved trip does not stay in the
        // history for later tests.
        saved().forEach { History.delete(it.data, true) }
        MainConfig.store.values = config
        server.stop()
    }

    @Test
    fun anotherAppsSaveRequestKeepsTheTripAmongTheSavedTripsAndItsRemoveRequestRemovesIt() {
        startApp(server)
        val context = RuntimeEnvironment.getApplication()
        val request = ConnectionRequest2(
            Location("Central Station", LocationType.STATION, extId = "8600001"),
            Location("Airport", LocationType.STATION, extId = "8600004"),
            time = LocalDateTime(2026, 3, 16, 8, 20)
        )
        val found = runBlocking { HciConnectionDataSource(context).searchConnections(request) }.getOrThrow().connections.first()
        key = found.reconstructionKey
        val service = Robolectric.buildIntentService(TalnolorReconstructionService::class.java).create()
        // Builds the intent another app would send: the action, limited to this package, with the
        // key in the recon extra. The intent is checked against the manifest and then given
        // straight to onStartCommand.
        fun send(action: String) {
            val intent = Intent(action).setPackage(context.packageName).putExtra("recon", key)
            // the manifest leads the other app's intent to the service
            assertEquals(TalnolorReconstructionService::class.java.name, context.packageManager.resolveService(intent, 0)?.serviceInfo?.name)
            service.get().onStartCommand(intent, 0, 1)
        }

        send("de.talnolor.reconstruction.action.save")
        // Polls the history until the saved trip appears, instead of asserting right after
        // onStartCommand.
        idleUntil { saved().isNotEmpty() }
        // Exactly one item is saved, and its checksum equals the searched connection's, so the
        // trip was rebuilt from the key alone.
        assertEquals(listOf(found.checksum), saved().map { it.data.checksum })

        send("de.talnolor.reconstruction.action.remove")
        idleUntil { saved().isEmpty() }
        assertEquals(0, saved().size)
        service.destroy()
    }
}
