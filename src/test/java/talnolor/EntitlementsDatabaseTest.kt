package talnolor

import android.util.Base64
import de.talnolor.data.ticketing.EntitlementContent
import de.talnolor.data.ticketing.EntitlementsDatabase
import de.talnolor.stubs.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The stored tickets' database: the tickets kept in the "tickets" map before it existed move into its tables when it is
 * created, the content of tickets no longer listed goes at the clean-up, and the decryptor its migration runs the stored ids through.
 */
@RunWith(RobolectricTestRunner::class)
class EntitlementsDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun removeKeyStore() {
        // the provider is the JVM's: later tests run in other sandboxes
        java.security.Security.removeProvider("AndroidKeyStore")
    }

    @Test
    fun importsTheTicketsStoredBeforeIt() = runBlocking {
        StorageUtils.init(context)
        AndroidKeyStoreStandIn.install()
        val tickets = StorageUtils.getEncryptedMap("tickets")
        tickets.putString("ticketData", """[
            {"id":"t1","name":"Day ticket","ticketObject":"<p>day</p>","status":"LOADED","httpStatus":200,"purchasedAt":1,"validFrom":2,"validUntil":3},
            {"id":"t2","name":"Week ticket","httpStatus":0,"purchasedAt":0,"validFrom":0,"validUntil":0}]""")
        val dao = EntitlementsDatabase.getInstance(context).dao()
        val day = dao.findById("t1")!!
        assertEquals(0, day.metadata.sortingIndex)
        assertEquals(LoadState.LOADED, day.metadata.loadingState)
        assertEquals("<p>day</p>", day.content!!.value)
        val week = dao.findById("t2")!!
        assertEquals(1, week.metadata.sortingIndex)
        assertNull(week.content)
        assertNull(tickets.getString("ticketData"))
        // After a sync, the content of a ticket the stored list no longer holds goes.
        dao.insertContent(EntitlementContent("gone", "<p>old</p>"))
        dao.cleanUp()
        assertNull(dao.getContentById("gone"))
        assertEquals("<p>day</p>", dao.getContentById("t1")!!.value)
    }

    @Test
    fun decryptsWithTheKeySetAndKeepsWhatItCannotDecrypt() {
        Base64Decryptor.init(context)
        assertTrue(Base64Decryptor.initialized)
        val aead = Base64Decryptor.keysSetHandle!!.getPrimitive(DeterministicAead::class.java)
        val stored = Base64.encodeToString(aead.encryptDeterministically("ticket-1".toByteArray(), null), 0)
        assertEquals("ticket-1", Base64Decryptor.decrypt(stored))
        assertEquals("plain-id", Base64Decryptor.decrypt("plain-id"))
    }
}
