/*
 * Queries station boards through the repository that StationTableRepositoryFactory creates,
 * answered by the HciServerRule's server, and checks the results at several layers. These layers
 * are the raw page, the result view model with its facade, the list adapter's footer, the grouped
 * item provider, the request screen model and the journey details view model. Most tests share
 * boardOnResultViewModel, which wires a facade into the view model the way the screen does, starts
 * the search and waits until loading leaves LOADING. Tests that change MainConfig.store.values
 * restore them in finally. One test stops the rule's server and binds a new HttpServer on the same
 * port, which forwards each request body to the rule server's answer.
 */
package talnolor

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.sun.net.httpserver.HttpServer
import de.talnolor.app.MainConfig
import de.talnolor.utils.ErrorMessageFormatter
import java.net.InetSocketAddress
import java.net.URI
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The station board search of the departure screens and widgets, through the repository the app
 * creates, against the HCI stand-in at the configured HCI_URL.
 */
@RunWith(RobolectricTestRunner::class)
class StationBoardTest {
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val hci = HciServerRule()

    /**
     * Shared request time for the tests that expect departures.
     */
    private val morning = LocalDateTime(2026, 3, 16, 8, 0)

    /**
     * Builds a STATION location identified by its extId; the tests use the name only to check what
     * the board reports back.
     */
    private fun stop(id: String, name: String) = Location(name, LocationType.STATION, extId = id)

    /**
     * Creates a new repository for each call and blocks on fetchPage; callers unwrap the result
     * with getOrThrow or exceptionOrNull.
     */
    private fun board(request: TripRequestParams) = runBlocking { StationTableRepositoryFactory.createRepository(app).fetchPage(request) }

    @Test
    fun boardListsTheDeparturesOfTheStopInTimeOrder() {
        val board = board(TripRequestParams(stop("8600001", "Central Station"), morning)).getOrThrow()

        assertTrue(board.isDeparture())
        assertTrue(board.size > 1)
        assertTrue(board.all { it.stop.location.name == "Central Station" })
        val times = board.map { it.stop.departureTime!! }
        // Comparing the list with its sorted copy checks the order while still allowing equal
        // departure times.
        assertEquals(times.sorted(), times)
        assertTrue(times.first() >= ConnectionTime(0, 8, 0, 0))
        // the selected products keep only their journeys
        assertEquals(board.size, StationTableSubsetEntry(board, ProductMask.ALL).entries.size)
        assertTrue(StationTableSubsetEntry(board, ProductMask.EMPTY).entries.isEmpty())
    }

    /** The result screen's view model with a departure board searched as the screen starts it from its arguments. */
    private fun boardOnResultViewModel(request: TripRequestParams): Pair<StationTableViewModel, StationTableFacade> {
        // A plain FragmentActivity is enough to own the view model and supply its application.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[StationTableViewModel::class.java]
        // The request travels as its request string under ARG_REQUEST_PARAMS and is parsed back,
        // so it takes the same path as the screen's arguments.
        viewModel.requestParams = StationTableViewModel.retrieveRequestParams(bundleOf("ARG_REQUEST_PARAMS" to request.toRequestString(0)))
        val facade = with(viewModel) {
            // The facade is built from the view model's own members, so negativeSearchHandler and
            // negativeSearchText are shared between the two.
            StationTableFacade(requestParams, getApplication(), viewModelScope, negativeSearchHandler, negativeSearchText, addon, config)
        }
        // Values of the view model that read stationTableFacadeLive see this facade from now on.
        viewModel.stationTableFacadeLive.value = facade
        facade.startSearch(facade.searchMode)
        // A null state means the search has not reported yet; the wait ends on any settled state,
        // SUCCESS or ERROR, and the tests check which one.
        idleUntil { facade.loadingStateData.value.let { it != null && it != LoadingState.LOADING } }
        return viewModel to facade
    }

    private fun <T> LiveData<T>.current(): T? {
        // A LiveData that is derived from others only computes while it has an active observer, so
        // an empty observer is attached (and never removed) before value is read.
        observeForever {}
        return value
    }

    @Test
    fun boardRequestedThroughTheResultViewModelShowsItsDepartures() {
        val (viewModel, facade) = boardOnResultViewModel(TripRequestParams(stop("8600001", "Central Station"), morning))

        assertEquals(LoadingState.SUCCESS, facade.loadingStateData.value)
        assertEquals("Central Station", viewModel.requestParams.startLocation!!.name)
        val shown = facade.stationTableSubsetLive.current()!!.entries
        assertTrue(shown.size > 1)
        assertTrue(shown.all { it.stop.location.name == "Central Station" && it.stop.departureTime != null })
        assertEquals(false, viewModel.isNegativeSearch.current())
        assertTrue(viewModel.connectionDateProvider.current()!!.isNotEmpty())
        // selecting the trams keeps only the tram departures
        viewModel.negativeSearchText.value = ProductMask(8)
        val trams = facade.stationTableSubsetLive.current()!!.entries
        assertTrue(trams.isNotEmpty() && trams.size < shown.size)
        assertTrue(trams.all { it.journey.product.productClass == ProductMask(8) })
    }

    @Test
    fun emptyBoardIsANegativeSearchAndAFailedOneShowsTheError() {
        // An early-night request gets an empty board: the state is ERROR and the search is flagged
        // as negative, but no secondary text is set.
        val (night, nightFacade) = boardOnResultViewModel(TripRequestParams(stop("8600001", "Central Station"), LocalDateTime(2026, 3, 16, 2, 0)))
        assertEquals(LoadingState.ERROR, nightFacade.loadingStateData.value)
        assertEquals(true, night.isNegativeSearch.current())
        assertNull(nightFacade.secondaryText.value)

        // An unknown stop is a real error: the secondary text carries a message and
        // isNegativeSearch is never set, so it stays null.
        val (unknown, unknownFacade) = boardOnResultViewModel(TripRequestParams(stop("9999999", "Nowhere"), morning))
        assertEquals(LoadingState.ERROR, unknownFacade.loadingStateData.value)
        assertFalse(unknownFacade.secondaryText.value.isNullOrEmpty())
        assertNull(unknown.isNegativeSearch.current())
    }

    @Test
    fun aNewSearchAfterAFailedOneNoLongerShowsItsError() {
        // The port is read before stopping, so the replacement server can listen where the
        // configured URL points.
        val port = URI(hci.server.url()).port
        // With the server down, the first search fails and leaves an error text on the facade.
        hci.server.stop()
        val (_, facade) = boardOnResultViewModel(TripRequestParams(stop("8600001", "Central Station"), morning))
        assertFalse(facade.secondaryText.value.isNullOrEmpty())

        // the server is back at its address: the board's next search finds the departures
        val back = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        // The handler answers with whatever the rule's server answers for the same body, sending
        // the length of the encoded bytes as the response length.
        back.createContext("/") { exchange ->
            val out = hci.server.answer(String(exchange.requestBody.readAllBytes())).toByteArray()
            exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, out.size.toLong())
            exchange.responseBody.use { it.write(out) }
        }
        back.start()
        try {
            // The same facade searches again; on success its earlier secondary text is cleared.
            facade.startSearch(facade.searchMode)
            idleUntil { facade.loadingStateData.value == LoadingState.SUCCESS }
            assertNull(facade.secondaryText.value)
        } finally {
            // A delay of 0 frees the port at once, even if the assertion failed.
            back.stop(0)
        }
    }

    @Test
    fun boardListShowsTheServiceMessagesOfItsStopUnderIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Fetches a board, gives it to a fresh adapter as both parts of its StationTableState, and
        // returns the heads of the ServiceMessage items in the footer's message adapter.
        val footerMessages = { request: TripRequestParams ->
            val board = board(request).getOrThrow()
            val list = StationTableAdapter(activity, activity, false, StationTableFooterConfig(), null)
            list.setState(StationTableState(board, board))
            (list.footerViewModel.messageAdapter.value as MessageListAdapter).items.map { (it as ServiceMessage).message.head }
        }

        assertEquals(listOf("Construction at Town Hall Square"), footerMessages(TripRequestParams(stop("8600002", "Town Hall Square"), morning)))
        // A stop without messages yields an empty list, not a missing footer.
        assertEquals(emptyList<String>(), footerMessages(TripRequestParams(stop("8600001", "Central Station"), morning)))
    }

    @Test
    fun scannedStopCodeOpensTheBoardOfItsStop() {
        // The location is only a DUMMY placeholder; the stop's name and id come from stboardUrl,
        // and the result reports that stop as boardLocation.
        val code = TripRequestParams(Location("QR-Code", LocationType.DUMMY), morning, stboardUrl = "A=1@O=Town Hall Square@L=8600002@")
        val board = board(code).getOrThrow() as StationTableResult

        assertTrue(board.isDummyRequest)
        assertTrue(board.isNotEmpty())
        assertEquals("Town Hall Square", board.boardLocation!!.name)
    }

    @Test
    fun laterButtonShowsTheDeparturesAfterTheLastShownOne() {
        val (_, facade) = boardOnResultViewModel(TripRequestParams(stop("8600001", "Central Station"), morning))
        val first = facade.stationTableSubsetLive.current()!!.entries

        // loadLater replaces the shown subset; the wait ends as soon as the first entry changes.
        facade.loadLater()
        idleUntil { facade.stationTableSubsetLive.value?.entries?.firstOrNull() != first.first() }

        val later = facade.stationTableSubsetLive.value!!.entries
        assertEquals(LoadingState.SUCCESS, facade.loadingStateData.value)
        assertTrue(later.isNotEmpty())
        // The new page starts after the last departure of the first page.
        assertTrue(later.first().stop.departureTime!! > first.last().stop.departureTime!!)
    }

    @Test
    fun storedBoardIsPlayedBackWithoutTheServer() = runBlocking {
        val request = TripRequestParams(stop("8600001", "Central Station"), morning)
        val repository = StationTableRepositoryFactory.createRepository(app)
        // STORE fetches from the server and keeps the page under the given key; the server is then
        // stopped, so the LOAD below can only come from storage.
        val stored = repository.fetchPage(request, CacheMode.STORE, "stationtable-widget-1").getOrThrow()
        hci.server.stop()

        val loaded = repository.fetchPage(request, CacheMode.LOAD, "stationtable-widget-1").getOrThrow()
        // Pages are compared by journey handle and order.
        assertEquals(stored.map { it.journey.handle }, loaded.map { it.journey.handle })
    }

    @Test
    fun boardRequestIsKeptAsAnArrivalBoardWhereDeparturesAreOff() {
        // The global configuration is captured so that finally can restore it for the other tests.
        val config = MainConfig.store.values
        MainConfig.store.values = config + ("DEPARTURE" to "false")
        try {
            val store = AppSettings2.departureRequest
            // With DEPARTURE off, the update keeps the request as an arrival request: both the
            // live value and its settings value read bdepart false.
            store.update(TripRequestParams(stop("8600001", "Central Station"), morning, true))

            assertFalse(store.value.bdepart)
            assertEquals(false, store.settings.value!!.bdepart)
            // stored where the request screen finds it again after a restart
            val saved = TalnolorRequestParams.ParamsFactory.parse(StorageUtils.getMap("AbfahrtRequest").get("rp")) as TripRequestParams
            assertEquals("Central Station", saved.startLocation!!.name)
            assertFalse(saved.bdepart)
        } finally {
            MainConfig.store.values = config
        }
    }

    @Test
    fun boardRequestScreenModelShowsTheStopAndDescribesTheDirection() {
        // The model reads the request from this MutableLiveData, so assigning a new value below
        // updates the model's derived values.
        val request = MutableLiveData<HciRequestParams>(TripRequestParams(stop("8600001", "Central Station"), morning))
        val model = RequestParamsViewModel(request)
        // The filter configuration is set before any of the model's values are read.
        model.filterConfig.value = ProductFilterConfig(app, emptyList())

        assertEquals("Central Station", model.timeText.current())
        assertEquals(false, model.hasDetails.current())
        // a direction filter is an option of the board request, which its description names
        request.value = TripRequestParams(stop("8600001", "Central Station"), morning, directions = listOf(stop("8600004", "Airport")))
        assertEquals(true, model.hasDetails.current())
        assertEquals(true, model.isVisible.current())
        assertTrue(model.header.current()!!.contains("Airport"))
    }

    @Test
    fun unknownStopOrNoStopIsTheAppsError() {
        // A successful result, or an exception of another type, would fail this cast.
        val unknown = board(TripRequestParams(stop("9999999", "Nowhere"), morning)).exceptionOrNull() as TalnolorException
        assertTrue(unknown.error.hasError())
        assertTrue(ErrorMessageFormatter.formatErrorForOutput(app, unknown).isNotEmpty())

        // Validation alone, with no fetch: an empty request is rejected as REQUEST_INVALID, and a
        // null result would fail the `!!`.
        val none = StationTableRepositoryFactory.createRepository(app).validateRequest(TripRequestParams())
        assertEquals(RequestError.ErrorCode.REQUEST_INVALID, none!!.errorCode)
    }

    @Test
    fun groupedBoardHasARowPerLineAndDirectionAndMarksTimesAfterTheDay() {
        // A late-evening request, so the board runs past midnight into the next day.
        val board = board(TripRequestParams(stop("8600001", "Central Station"), LocalDateTime(2026, 3, 16, 23, 50))).getOrThrow()
        val items = GroupedStationTableItemProvider(app, StationTableState(board, board), HeaderMessageItem(app),
            StationTableFooterItem(app, StationTableFooterConfig(), false)).createItems(false)

        // One group header for each distinct product name on the board.
        assertEquals(board.map { it.journey.product.name }.distinct().size, items.filterIsInstance<GroupHeaderItem>().size)
        val rows = items.filterIsInstance<GroupedEntryItem>().map { it.viewModel }
        // The rows together hold as many journeys as the board has entries, and each row has a
        // single destination.
        assertEquals(board.size, rows.sumOf { it.journeys.size })
        assertTrue(rows.all { row -> row.journeys.map { it.journey.destination }.distinct().size == 1 })
        // a departure after midnight is not on the board's day and gets the mark, one before it none
        val times = rows.flatMap { row -> row.journeys.mapIndexed { i, entry -> entry to row.formatTimeText(entry, i).toString() } }
        // dayOffset above zero marks a departure on a later day than the board's.
        val (late, early) = times.partition { it.first.stop.departureTime!!.dayOffset > 0 }
        assertTrue(late.isNotEmpty() && late.all { it.second.endsWith("*") })
        assertTrue(early.isNotEmpty() && early.none { it.second.endsWith("*") })
    }

    // A board entry opens its journey's details (JourneyDetailOpener), whose view model loads the
    // journey's stops by its id.
    @Test
    fun boardJourneyLoadsItsStopsForItsDetails() {
        // The first journey of the board; it must report its stops as available before details are
        // loaded.
        val journey = board(TripRequestParams(stop("8600001", "Central Station"), morning)).getOrThrow().first().journey
        assertTrue(journey.isStopsAvailable)

        val details = JourneyDetailsViewModel(app)
        details.journeyData.value = journey
        details.loadDetails()
        // loadDetails fills the stops asynchronously; the wait ends once they are set.
        idleUntil { details.journey.value?.stops != null }

        assertEquals(listOf("Central Station", "University", "Airport"), details.journey.value!!.stops!!.map { it.location.name })
    }
}
