/*
 * Exercises TalnolorClient, LocationQueryService and LineDetailsClient against a local HCI server.
 * startServer builds the first two from MainConfig's HCI settings and the app's HCI version and
 * code. Tests send raw service requests and map the answers to the app's model (ConnectionLoader,
 * LocationMapper). They also cover nearby-stop search, an error answer that checkResponse turns
 * into TalnolorException, and a line lookup that yields null. Each test gets a fresh server and
 * fresh clients, and the server is stopped afterwards.
 */
package talnolor

import de.talnolor.app.MainConfig
import de.talnolor.hci.model.HCILocMatchDataSource
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.stubs.HciServer
import de.talnolor.utils.AppUtils
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import talnolor.HciUtils.checkResponse

/**
 * Trip search, departure board and location match through the app's HCI client against the HCI server stand-in,
 * whose address the configuration's HCI_URL names.
 */
@RunWith(RobolectricTestRunner::class)
class HciClientTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Set in startServer, which runs before each test.
     */
    private lateinit var server: HciServer
    private lateinit var client: TalnolorClient
    private lateinit var locations: LocationQueryService

    @Before
    fun startServer() {
        server = startHciServer(context)
        val config = MainConfig.instance.config
        // getString with a null default followed by !! makes each of HCI_URL and HCI_CLIENT_ID
        // required: a missing key throws here. The language is fixed to en.
        val serverConfig = ServerConfig(
            config.getString("HCI_URL", null)!!, config.getString("HCI_CLIENT_ID", null)!!, AppUtils.getHciVersion()!!, "en",
            AuthConfig(config.getString("HCI_AUTH_AID", null)), "Android", config.getString("HCI_CLIENT_NAME", null), null, null,
            AppUtils.getVersionCode(), null, ConnectionFetcher(context)
        )
        // This client runs on the plain Android engine, without the HttpClientConfigurer the
        // location service below is given.
        client = TalnolorClient(serverConfig, HttpClient(Android))
        // the location service on a client configured as the app configures its HCI clients
        locations = LocationQueryService(serverConfig, HttpClient(Android, HttpClientConfigurer(DefaultClientConfig(0))))
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * An HCI location with only its external id set, which is all the requests here send for a
     * stop.
     */
    private fun stop(extId: String) = HciLocation().apply { this.extId = extId }

    /**
     * A trip search between two stops on a fixed day, with the time given as six digits (hours,
     * minutes, seconds), sent as the TRIP_SEARCH method.
     */
    private fun tripSearch(from: String, to: String, time: String) = ServiceRequest(
        TripSearchRequest(arrivalLocations = listOf(stop(to)), departureLocations = listOf(stop(from))).apply {
            outDate = "20260316"
            outTime = time
        },
        HCIServiceMethod.TRIP_SEARCH
    )

    @Test
    fun tripSearchAndDepartureBoardAreAnsweredThroughTheClient() = runBlocking {
        val board = StationBoardRequest(stbLoc = stop("8600001"), date = "20260316", time = "080000", dur = 30)
        // requestSingle answers one service call, and its res is cast to the result type expected
        // for STATION_BOARD.
        val departures = client.requestSingle(board, HCIServiceMethod.STATION_BOARD).res as StationBoardResult
        assertTrue(departures.journeys.isNotEmpty())
        assertTrue(departures.common!!.locL.any { it.name == "Central Station" })

        // requestAll sends every request in the array in one call, and checkResponse throws
        // TalnolorException when the answer carries an error, as the last test but one shows.
        val response = client.requestAll(arrayOf(tripSearch("8600001", "8600004", "080000")))
        response.checkResponse()
        assertTrue((response.svcResL.single().res as TripSearchResult).outConL.isNotEmpty())
    }

    @Test
    fun aFoundConnectionIsReconstructedAsTheAppsConnection() = runBlocking {
        val found = client.requestAll(arrayOf(tripSearch("8600001", "8600004", "080000"))).svcResL.single().res as TripSearchResult
        // ctxRecon of the first outbound connection is the context ConnectionLoader reconstructs
        // from.
        val ctx = found.outConL.first().ctxRecon

        // a stored connection is loaded again by its request's reconstruction context
        val connection = ConnectionLoader.load(context, ConnectionRequest2(reconCtx = ctx))
        // The connection keeps that context as its reconstruction key and is one ride with no
        // transfer.
        assertEquals(ctx, connection.reconstructionKey)
        assertEquals(kotlinx.datetime.LocalDate(2026, 3, 16), connection.departureDate)
        assertEquals(0, connection.transferCount)
        val ride = connection.sections.single()
        assertEquals("RE 1", ride.name)
        assertEquals(listOf("Central Station", "University", "Airport"), ride.stops.map { it.location.name })
        assertEquals(kotlinx.datetime.LocalTime(8, 0), connection.getDepartureLocation().departureTime!!.time)
        assertEquals(kotlinx.datetime.LocalTime(8, 14), connection.getArrivalLocation().arrivalTime!!.time)
    }

    @Test
    fun locationMatchIsReadAsTheAppsLocations() = runBlocking {
        // The typed text goes in as an UNKNOWN-type location, converted to an HCI location for the
        // match input.
        val typed = LocationConverter.toHciLocation(Location("park", LocationType.UNKNOWN))
        val request = LocMatchRequest.create(LocSearchInput.create(typed, SearchField.S, emptyList(), 5), HCILocMatchDataSource.GS)
        // The request is built and sent in two explicit steps, and the raw response goes to
        // LocationMapper.
        val response = client.sendRequest(client.buildRequest(ServiceRequest(request, HCIServiceMethod.LOC_MATCH)))

        // single() requires the match to yield exactly one location.
        val park = LocationMapper.toLocations(response, false).single()
        assertEquals("North Park", park.name)
        assertEquals(LocationType.STATION, park.type)
        assertEquals("8600006", park.extId)
        // The latitude is compared to within 1e-6 degrees.
        assertEquals(55.7004, park.geoPoint!!.latitude, 1e-6)
        // served by a bus (class 32) only
        assertEquals(ProductMask(32), park.productMask)
    }

    @Test
    fun locationSearchAndNearbyStopsThroughTheLocationService() = runBlocking {
        assertEquals(listOf("North Park"), locations.searchLocations(LocationMatchRequest(Location("park"))).map { it.name })

        // the stops within 600 m of Central Station, nearest first
        val centre = Location("here", LocationType.COORDINATE, GeoPoint(55672500, 12564700))
        // The centre is given as integer microdegrees, and 600 is the search radius in metres.
        val nearby = locations.queryNearbyStops(TalnolorLocationGeoPosRequestParams(LocationSearchAreaCenter(600, centre), 10))
        assertEquals(listOf("Central Station", "Town Hall Square"), nearby.map { it.name })
        // Distances are in metres: 0 for the stop at the centre, 491 for the next one.
        assertEquals(listOf(0, 491), nearby.map { it.distance })
    }

    @Test
    fun aServerErrorReachesTheCallerAsTheAppsError() = runBlocking {
        // nothing runs after 23:59: the server answers the trip search with its error H890
        val noTrips = client.requestAll(arrayOf(tripSearch("8600001", "8600004", "235900")))
        // checkResponse must throw here; reaching fail means the error answer was treated as a
        // result.
        try {
            noTrips.checkResponse()
            fail("error answer passed as a result")
        } catch (e: TalnolorException) {
            // The server's H890 maps to the app's H_890 code, and the server's text is kept as the
            // error text.
            assertEquals(RequestError.ErrorCode.H_890, e.error.errorCode)
            assertEquals("no connections found", e.error.text.toString())
        }
    }

    /**
     * fetchLineDetails returns null instead of throwing when the server answers with an error for
     * an unknown line.
     */
    @Test
    fun lineDetailsOfAnUnknownLineGiveNoLine() = runBlocking {
        // the client as the line info screen's fetch creates it (LocationInfoLinesTest shows a line's messages from the start)
        val lines = LineDetailsClient(ApiClientFactory.createConfiguration(context), ApiClientFactory.createHttpClient())
        // an unknown line is an error of the server, which gives no line
        assertEquals(null, lines.fetchLineDetails("Bus 99", "Bus 99", true))
    }
}
