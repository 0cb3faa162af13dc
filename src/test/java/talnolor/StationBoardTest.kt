package talnolor

import de.talnolor.app.MainConfig
import de.talnolor.stubs.HciServer
import de.talnolor.utils.ErrorMessageFormatter
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The station board search of the departure screens and widgets, through the repository the app
 * creates, against the HCI stand-in at the configured HCI_URL.
 */
@RunWith(RobolectricTestRunner::class)
class StationBoardTest {
    private lateinit var server: HciServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = HciServer().start()
        MainConfig.store.values = MainConfig.store.values + ("HCI_URL" to server.url())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private val morning = LocalDateTime(2026, 3, 16, 8, 0)

    private fun stop(id: String, name: String) = Location(name, LocationType.STATION, extId = id)

    private fun board(request: TripRequestParams) = runBlocking { StationTableRepositoryFactory.createRepository(app).fetchPage(request) }

    @Test
    fun boardListsTheDeparturesOfTheStopInTimeOrder() {
        val board = board(TripRequestParams(stop("8600001", "Central Station"), morning)).getOrThrow()

        assertTrue(board.isDeparture())
        assertTrue(board.size > 1)
        assertTrue(board.all { it.stop.location.name == "Central Station" })
        val times = board.map { it.stop.departureTime!! }
        assertEquals(times.sorted(), times)
        assertTrue(times.first() >= ConnectionTime(0, 8, 0, 0))
        // the selected products keep only their journeys
        assertEquals(board.size, StationTableSubsetEntry(board, ProductMask.ALL).entries.size)
        assertTrue(StationTableSubsetEntry(board, ProductMask.EMPTY).entries.isEmpty())
    }

    @Test
    fun scannedStopCodeOpensTheBoardOfItsStop() {
        val code = TripRequestParams(Location("QR-Code", LocationType.DUMMY), morning, stboardUrl = "A=1@O=Town Hall Square@L=8600002@")
        val board = board(code).getOrThrow() as StationTableResult

        assertTrue(board.isDummyRequest)
        assertTrue(board.isNotEmpty())
        assertEquals("Town Hall Square", board.boardLocation!!.name)
    }

    @Test
    fun laterDeparturesStartAfterTheLastShownOne() = runBlocking {
        val request = TripRequestParams(stop("8600001", "Central Station"), morning)
        val repository = StationTableRepositoryFactory.createRepository(app)
        val first = repository.fetchPage(request).getOrThrow()
        val later = repository.scrollConnections(first, request).getOrThrow()

        assertTrue(later.isNotEmpty())
        assertTrue(later.first().stop.departureTime!! > first.last().stop.departureTime!!)
    }

    @Test
    fun unknownStopOrNoStopIsTheAppsError() {
        val unknown = board(TripRequestParams(stop("9999999", "Nowhere"), morning)).exceptionOrNull() as TalnolorException
        assertTrue(unknown.error.hasError())
        assertTrue(ErrorMessageFormatter.formatErrorForOutput(app, unknown).isNotEmpty())

        val none = StationTableRepositoryFactory.createRepository(app).validateRequest(TripRequestParams())
        assertEquals(RequestError.ErrorCode.REQUEST_INVALID, none!!.errorCode)
    }
}
