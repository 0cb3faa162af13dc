package talnolor

import de.talnolor.hci.model.HCIServiceError
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.stubs.HciServer
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Requests written and answers read through the app's HCI frame serializers, against the HCI
 * server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HciFrameSerializerTest {
    private lateinit var server: HciServer

    @Before
    fun startServer() {
        server = HciServer().start()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Posts the frames as the svcReqL of one HCI request and reads the answer as the client does. */
    private fun post(vararg frames: ServiceRequest): ServiceResponse {
        val svcReqL = HciJson.encodeToJsonElement(ListSerializer(HciServiceRequestFrameSerializer()), frames.toList())
        val body = JsonObject(mapOf("ver" to JsonPrimitive("1.0"), "lang" to JsonPrimitive("en"), "svcReqL" to svcReqL)).toString()
        val connection = URL(server.url()).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        val answer = connection.inputStream.use { it.readBytes().decodeToString() }
        return Json.decodeFromString(ServiceResponse.serializer(), answer)
    }

    private fun stop(extId: String) = HciLocation().apply { this.extId = extId }

    private fun tripSearch(from: String, to: String) = ServiceRequest(
        TripSearchRequest(arrivalLocations = listOf(stop(to)), departureLocations = listOf(stop(from))).apply {
            outDate = "20260316"
            outTime = "080000"
        },
        HCIServiceMethod.TRIP_SEARCH
    )

    @Test
    fun tripSearchAndDepartureBoardAreReadAsTheirResults() {
        val board = ServiceRequest(StationBoardRequest(stbLoc = stop("8600001"), date = "20260316", time = "080000", dur = 30), HCIServiceMethod.STATION_BOARD)
        val response = post(tripSearch("8600001", "8600004"), board)

        assertEquals(2, response.svcResL.size)
        val trips = response.svcResL[0]
        assertEquals(HCIServiceError.OK, trips.err)
        assertEquals(HCIServiceMethod.TRIP_SEARCH, trips.meth)
        assertTrue((trips.res as TripSearchResult).outConL.isNotEmpty())

        val departures = response.svcResL[1]
        assertEquals(HCIServiceError.OK, departures.err)
        val result = departures.res as StationBoardResult
        assertTrue(result.journeys.isNotEmpty())
        assertTrue(result.common!!.locL.any { it.name == "Central Station" })
    }

    @Test
    fun aServerErrorIsReadAsTheErrorOfItsFrame() {
        val response = post(tripSearch("8600001", "9999999"))

        val frame = response.svcResL.single()
        assertEquals(HCIServiceError.LOCATION, frame.err)
        assertEquals(null, frame.res)
    }
}
