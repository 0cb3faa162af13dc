package talnolor

import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The result screen's filter job from the server's filters to the shown trips: the stand-in's client
 * filters fill the filter trees at the start, and an option chosen on the filter screen goes out in
 * the result screen's search again (the request with the selection, as FilterSelectionHandler
 * searches it) as the journey filter of its id.
 */
@RunWith(RobolectricTestRunner::class)
class FilterJobTest {
    private val context = RuntimeEnvironment.getApplication()

    @get:Rule
    val hci = HciServerRule()

    @After
    fun clear() = RequestFilterStore.setFilters(emptyList())

    private fun shown(request: ConnectionRequest2): List<Connection> {
        val viewModel = ConnectionOverviewViewModel(context, null)
        var state: LoadResult<ConnectionResult>? = null
        viewModel.selectedGroupLoadingState.observeForever { state = it }
        viewModel.search(request)
        idleUntil { state.let { it != null && !it.loading && (it.data != null || it.error != null) } }
        return state!!.data!!.let { r -> List(r.size) { r[it] } }
    }

    private fun classes(trips: List<Connection>) =
        trips.flatMap { c -> c.sections.mapNotNull { (it as? JourneySection)?.journey?.product?.productClass } }.toSet()

    @Test
    fun aChosenFilterNarrowsTheShownConnections() {
        assertTrue(runBlocking { ServerInfoLoader.load(context, ServerInfoRequest(emptyList(), true, true, false, true, true, true, false)) }.isSuccess)
        val products = RequestFilterStore.find("PROD")!!
        val tram = products.options.single { it.ui?.getText() == "Tram" }
        val request = ConnectionRequest2(
            start = Location("Central Station", LocationType.STATION, extId = "8600001"),
            target = Location("University", LocationType.STATION, extId = "8600005"),
            time = LocalDateTime(2026, 3, 16, 8, 0),
        )
        assertTrue(classes(shown(request)).contains(ProductMask(1)))

        // the request's other text options are no filter choice: choosing or resetting filters keeps them
        val choice = mapOf(products.id to tram.value!!)
        val barrierFree = request.withOptions(mapOf("baim" to "completeBarrierfree"))
        assertEquals(choice, barrierFree.withFilterSelection(choice).filterSelection())
        assertEquals("completeBarrierfree", barrierFree.withFilterSelection(emptyMap()).options["baim"])

        val narrowed = shown(request.withFilterSelection(mapOf(products.id to tram.value!!)))
        assertTrue(narrowed.isNotEmpty())
        assertEquals(setOf(ProductMask(8)), classes(narrowed))
    }
}
