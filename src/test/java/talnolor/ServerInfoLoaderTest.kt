package talnolor

import de.talnolor.stubs.HciServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start's server info load through the app's HCI client against the HCI stand-in, and the product filters it keeps. */
@RunWith(RobolectricTestRunner::class)
class ServerInfoLoaderTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: HciServer

    @Before
    fun startServer() {
        server = startHciServer(context)
        // Cleared so that the success test can only read this load's answer and the failure test
        // can expect null.
        ServerInfoCache.cached = null
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun request() = ServerInfoRequest(emptyList(), true, true, false, true, true, true, false)

    @Test
    fun theServersAnswerIsKeptForTheAppsConfiguration() = runBlocking {
        assertTrue(ServerInfoLoader.load(context, request()).isSuccess)
        val info = ServerInfoCache.cached!!
        // the timetable period of the stand-in's network data
        assertTrue(info.fpB!! <= info.sD!! && info.sD!! <= info.fpE!!)
        // the client filters asked for are the result screen's filters: the stand-in's products
        val products = RequestFilterStore.find("PROD")!!
        assertEquals(listOf("All", "Regional train", "Bus", "Tram"), products.options.map { it.ui?.getText() })
        // The 'All' option carries no value; each product option carries its own value string.
        assertEquals(listOf(null, "1", "000001", "0001"), products.options.map { it.value })
        RequestFilterStore.setFilters(emptyList())
    }

    @Test
    fun anUnreachableServerFailsTheLoadAndKeepsNoAnswer() = runBlocking {
        server.stop()
        assertTrue(ServerInfoLoader.load(context, request()).isFailure)
        assertEquals(null, ServerInfoCache.cached)
    }

    @Test
    fun theStoredProductFiltersBecomeTheServersFiltersAtTheStart() = runBlocking {
        // A stored filter configuration is written to the app's private files before the start
        // reads it, overwriting any earlier one.
        val stored = """[{"id":"trains","options":[{"value":"1","title":"ICE","icon":null,"defaultSelected":true,"minZoom":null,"maxZoom":null}]}]"""
        context.openFileOutput("product_filter_config.json", 0).use { it.write(stored.toByteArray()) }
        assertTrue(AppStartup.load(context, true).isSuccess)
        assertEquals("trains", MapConfigStore.serverProductsFlow.value.single().id)
        // '[{' is cut-off JSON, so reading the file fails and the whole start load reports
        // failure.
        context.openFileOutput("product_filter_config.json", 0).use { it.write("[{".toByteArray()) }
        assertTrue(AppStartup.load(context, true).isFailure)
        MapConfigStore.serverProductsFlow.value = emptyList()
    }
}
