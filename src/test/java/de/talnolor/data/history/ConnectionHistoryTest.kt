/*
 * Tests ConnectionHistoryRepository with one connection that has no sections. Its roles combine as
 * bit flags across puts and are removed one at a time until the entry is gone. A put with an older
 * request timestamp leaves the stored request in place. The role checks read through a new
 * repository, so they see what was stored rather than what the writing instance holds.
 */
package de.talnolor.data.history

import android.app.Application
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import talnolor.AppSettings
import talnolor.ConfigStore
import talnolor.Connection
import talnolor.ConnectionRequest2
import talnolor.Location
import talnolor.StorageUtils

@RunWith(RobolectricTestRunner::class)
class ConnectionHistoryTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Shared by both tests and identified by checksum C1. Its section list is empty.
     */
    private val connection = Connection(LocalDate(2026, 12, 15), emptyList(), transferCount = 0, _checksum = "C1")

    @Before
    fun readConfiguration() {
        // Runs before each test, before any repository is created, so the configuration and
        // storage are ready when the repository first reads.
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
    }

    /**
     * Casts each item to ConnectionHistoryItem and collects its role bit mask.
     */
    private fun roles(repository: ConnectionHistoryRepository) =
        repository.getItems().map { (it as ConnectionHistoryItem).roles }

    @Test
    fun aConnectionStaysStoredUntilItsLastRoleIsRemoved() {
        val repository = ConnectionHistoryRepository()
        repository.put(ConnectionHistoryRepository.ConnectionData(null, connection, null), ConnectionHistoryItem.ROLE_SAVED_TRIP)
        // The same connection put with a second role gives one entry, not two, with both role bits
        // ORed together.
        repository.put(ConnectionHistoryRepository.ConnectionData(null, connection, null), ConnectionHistoryItem.ROLE_ACTIVE)
        // Read back from the favourite and active stores, the roles are those of the stores holding it.
        assertEquals(listOf(ConnectionHistoryItem.ROLE_SAVED_TRIP or ConnectionHistoryItem.ROLE_ACTIVE), roles(ConnectionHistoryRepository()))

        // Removing one role keeps the entry while another role remains.
        repository.delete(connection, ConnectionHistoryItem.ROLE_ACTIVE)
        assertEquals(listOf(ConnectionHistoryItem.ROLE_SAVED_TRIP), roles(ConnectionHistoryRepository()))

        // Removing the last role removes the entry, so the reread list is empty.
        repository.delete(connection, ConnectionHistoryItem.ROLE_SAVED_TRIP)
        assertEquals(emptyList<Int>(), roles(ConnectionHistoryRepository()))
    }

    @Test
    fun anOlderSearchDoesNotReplaceTheStoredRequest() {
        val repository = ConnectionHistoryRepository()
        val newer = ConnectionRequest2(Location("Harbour"), Location("Airport"))
        val older = ConnectionRequest2(Location("Harbour"), Location("Museum"))
        repository.put(ConnectionHistoryRepository.ConnectionData(newer, connection, Instant.fromEpochSeconds(2000)), ConnectionHistoryItem.ROLE_SAVED_TRIP)
        // This put has the older timestamp, 1000 s against 2000 s, so it does not replace the
        // stored request to Airport.
        repository.put(ConnectionHistoryRepository.ConnectionData(older, connection, Instant.fromEpochSeconds(1000)), ConnectionHistoryItem.ROLE_SAVED_TRIP)

        val item = repository.getItems().single() as ConnectionHistoryItem
        assertEquals("Airport", item.request.target?.name)
        assertEquals(Instant.fromEpochSeconds(2000), item.requestTimestamp)
        // Without sections the connection has no departure, so the listing marks it as past.
        assertEquals(true, item.isExpired)
    }
}
