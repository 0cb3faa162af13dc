/*
 * Checks what ApiClientFactory builds from the configuration. It covers a location search that
 * reaches a locally started HCI server, the server URL with and without the debug override, and
 * trip search options merged from the configuration and the request. A server is started before
 * each test and stopped after it. The override flag is switched off again so that no test inherits
 * it.
 */
package talnolor

import de.talnolor.app.MainConfig
import de.talnolor.data.request.location.HciLocationRepository
import de.talnolor.stubs.HciServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The HCI clients the factory builds from the configuration, against the HCI server stand-in
 * that the configuration's HCI_URL names.
 */
@RunWith(RobolectricTestRunner::class)
class ApiClientFactoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: HciServer

    @Before
    fun startServer() {
        server = startHciServer(context)
    }

    @After
    fun stopServer() {
        // Switched back off so that the next test's configuration uses the configured URL again.
        AppPrefs.setFlag("hci_url_override_enable", false)
        server.stop()
    }

    @Test
    fun theLocationSearchRunsOnTheFactorysClient() = runBlocking {
        // The repository gets its client from the factory, so a match for "park" coming back from
        // the local server shows that the factory points there.
        val found = HciLocationRepository(context).locationMatchSearch(LocationMatchRequest(Location("park"))).getOrThrow()
        assertEquals(listOf("North Park"), found.map { it.name })
    }

    @Test
    fun theServerUrlIsTheDebugOverrideOnlyWhileItIsSwitchedOn() {
        // Replacing the configured HCI_URL while an override URL is already stored shows that
        // storing the override alone changes nothing.
        MainConfig.store.values = MainConfig.store.values + ("HCI_URL" to "https://hci.example/gate?aid=x")
        AppPrefs.setPref("hci_url_override_url", server.url())
        // off: the configured URL, its parameters continued with '&'
        assertEquals("https://hci.example/gate?aid=x&", ApiClientFactory.createConfiguration(context).url)

        AppPrefs.setFlag("hci_url_override_enable", true)
        // Once the flag is on, the override URL is used as given, without the added '&'.
        assertEquals(server.url(), ApiClientFactory.createConfiguration(context).url)
    }

    @Test
    fun theTripSearchOptionsAreTheConfiguredOnesWithTheRequestsValues() = runBlocking {
        val request = ConnectionRequest2().apply { params = mapOf("bikeCarriage" to "yes", "sleeper" to "yes") }
        // The options come from the options file, restricted to the configured request options,
        // with the request's params as the chosen values.
        val options = ApiClientFactory.loadTripSearchOptions(context, request)
        // "sleeper" stands in the options file but not in the request options configuration
        assertFalse("sleeper" in (options as LocalTripSearchOptions))
        val filters = ArrayList<JourneyFilter>().also { options.collectFilters(it, null) }
        // bikeCarriage set to yes yields exactly one filter, whose type, mode and value are joined
        // for a compact check.
        assertEquals(listOf("ATTRJ INC FB"), filters.map { "${it.type} ${it.mode} ${it.value}" })

        // the configured default adds no filter
        val byDefault = ApiClientFactory.loadTripSearchOptions(context, ConnectionRequest2().apply { params = mapOf("bikeCarriage" to "no") })
        assertEquals(emptyList<JourneyFilter>(), ArrayList<JourneyFilter>().also { byDefault.collectFilters(it, null) })
    }
}
