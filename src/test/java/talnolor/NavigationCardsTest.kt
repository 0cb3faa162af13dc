package talnolor

import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationCardsTest {

    private fun stop(name: String) = Stop(Location(name, LocationType.STATION, GeoPoint(52_000_000, 13_000_000)))

    private fun leg(type: ConSectionType, from: String, to: String, hidden: Boolean = false) =
        GisConSection(type = type, stops = StopSequence(stops = listOf(stop(from), stop(to))), isHidden = hidden)

    @Test
    fun theCardsAreTheTripThenItsSectionsWithCheckInAndOutOnlyBesideShownSections() {
        val connection = Connection(
            LocalDate(2026, 12, 15),
            listOf(
                leg(ConSectionType.CHECKIN, "A", "A"),
                leg(ConSectionType.WALK, "A", "B", hidden = true),
                leg(ConSectionType.CHECKIN, "B", "B"),
                JourneySection(Journey.createSample(), stops = StopSequence(stops = listOf(stop("B"), stop("C")))),
                leg(ConSectionType.CHECKOUT, "C", "C"),
            ),
            transferCount = 0,
        )
        val viewModel = ConnectionItemsViewModel()
        viewModel.buildItems(connection)

        // the first check-in is left out, as the walk after it is hidden
        val cards = viewModel.itemsRef.value!!
        assertEquals(
            listOf("ConnectionSummaryCard -1", "SectionCard 1", "SectionCard 2", "DetailedSectionCard 3", "SectionCard 4"),
            cards.map { it.javaClass.simpleName + " " + it.index },
        )
    }
}
