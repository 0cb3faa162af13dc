/*
 * Robolectric tests of the navigation cards that ConnectionItemsViewModel builds from a
 * Connection. The view model comes from a plain host Fragment through ViewModelProvider, and each
 * card fragment is added as that fragment's child. Each card then reads its item by the CARD_INDEX
 * argument, so buildItems runs before a card is added. The tests cover which items a connection
 * yields, what two card kinds show at an index, the journey card's stop list and message dialog,
 * and that card after a rebuild.
 */
package talnolor

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.StopLineView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import de.talnolor.android.R
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Robolectric is needed as the later tests build an activity and inflate card views.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationCardsTest {

    /**
     * Every stop sits at the same point; only the names differ.
     */
    private fun stop(name: String) = Stop(Location(name, LocationType.STATION, GeoPoint(52_000_000, 13_000_000)))

    /**
     * A GIS section between two named stops; hidden is set for the walk that is left out of the
     * shown trip.
     */
    private fun leg(type: ConSectionType, from: String, to: String, hidden: Boolean = false) =
        GisConSection(type = type, stops = StopSequence(stops = listOf(stop(from), stop(to))), isHidden = hidden)

    /**
     * Check-in, hidden walk, check-in, ride, check-out: the first check-in borders the hidden
     * walk, while the second and the check-out border the ride.
     */
    private val connection = Connection(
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

    @Test
    fun theCardsAreTheTripThenItsSectionsWithCheckInAndOutOnlyBesideShownSections() {
        val viewModel = ConnectionItemsViewModel()
        // The items are read straight after buildItems, with no looper idling, so they are there
        // at once.
        viewModel.buildItems(connection)

        // the first check-in is left out, as the walk after it is hidden
        val cards = viewModel.itemsRef.value!!
        // Indexes are positions in the section list: the check-in at 0 has no card, the hidden
        // walk at 1 still has one, and only the ride at 3 gets a DetailedSectionCard; the summary
        // takes -1.
        assertEquals(
            listOf("ConnectionSummaryCard -1", "SectionCard 1", "SectionCard 2", "DetailedSectionCard 3", "SectionCard 4"),
            cards.map { it.javaClass.simpleName + " " + it.index },
        )
    }

    @Test
    fun aCardFragmentShowsTheCardAtItsIndexInTheScreensCardsWhenItIsOfItsKind() {
        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val screen = Fragment()
        host.supportFragmentManager.beginTransaction().add(screen, "screen").commitNow()
        ViewModelProvider(screen)[ConnectionItemsViewModel::class.java].buildItems(connection)

        // Adds the card as a child of screen, where it finds the screen's cards, and idles the
        // main looper before reading its title and text.
        fun show(card: NavigationHeadFragment<*>, index: Int): Pair<CharSequence, CharSequence> {
            card.arguments = Bundle().apply { putInt("de.talnolor.arguments.CARD_INDEX", index) }
            screen.childFragmentManager.beginTransaction().add(card, "card$index").commitNow()
            ShadowLooper.idleMainLooper()
            val view = card.requireView()
            return view.findViewById<TextView>(R.id.text_navigate_card_title).text to view.findViewById<TextView>(R.id.text_navigate_card_text).text
        }
        // CARD_INDEX is a position in the card list, not a section index: 0 is the summary, 1 the
        // walk's card and 3 the ride's detailed card.
        assertEquals("To C" to "Walk from A", show(ArrivalCardFragment(), 0))
        // The walk's card reads its start as title and its end as text.
        assertEquals("Walk from A" to "To B", show(TransferCardFragment(), 1))
        // the ride's card is not a transfer card: nothing is shown
        assertEquals("" to "", show(TransferCardFragment(), 3))
    }

    @Test
    fun theJourneyCardListsTheRidesStopsAndATapOnAStopsMessageShowsItInFull() {
        // Only the middle stop carries a message, tagged NavigateLocation.
        val works = Message(head = "Works", lead = "Stop moved", text = "The stop is moved 50 m north.", tags = setOf("NavigateLocation"))
        val ride = JourneySection(Journey.createSample(), stops = StopSequence(stops = listOf(stop("B"), stop("X").copy(messages = listOf(works)), stop("C"))))
        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        AppSettings(host, ConfigStore(host))
        val screen = Fragment()
        host.supportFragmentManager.beginTransaction().add(screen, "screen").commitNow()
        // The connection holds only the ride, so its card sits at position 1, after the summary at
        // 0.
        ViewModelProvider(screen)[ConnectionItemsViewModel::class.java].buildItems(Connection(LocalDate(2026, 12, 15), listOf(ride), transferCount = 0))

        val card = NavigateJourneyCard()
        card.arguments = Bundle().apply { putInt("de.talnolor.arguments.CARD_INDEX", 1) }
        screen.childFragmentManager.beginTransaction().add(card, "card").commitNow()
        ShadowLooper.idleMainLooper()
        val list = card.requireView().findViewById<CustomListView>(R.id.list_navigate_card_stops)
        // The rows are the list's StopLineView children, one for each stop in order.
        val rows = list.children.filterIsInstance<StopLineView>().toList()

        // Each row's stop name is the first child of its stopNameView.
        assertEquals(listOf("B", "X", "C"), rows.map { (it.stopNameView.getChildAt(0) as TextView).text.toString() })
        // the ride's first stop shows its departure alone, its last its arrival alone
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), rows.map { it.arrivalTimeView.visibility })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), rows.map { it.departureTimeView.visibility })

        // No dialog is open before the tap, so the one read afterwards comes from the tap.
        assertNull(ShadowDialog.getLatestDialog())
        // single requires exactly one clickable message view in the middle row.
        rows[1].realtimeMessageList.children.single { it.isClickable }.performClick()
        // The dialog shows the head and the text on two lines; the lead is not part of it.
        assertEquals("Works\nThe stop is moved 50 m north.", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun theJourneyCardShowsTheStopsOfTheTripAsRebuilt() {
        // Builds a connection of one ride through the given stop names.
        fun trip(vararg stops: String) = Connection(
            LocalDate(2026, 12, 15),
            listOf(JourneySection(Journey.createSample(), stops = StopSequence(stops = stops.map { stop(it) }))),
            transferCount = 0,
        )
        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        AppSettings(host, ConfigStore(host))
        val screen = Fragment()
        host.supportFragmentManager.beginTransaction().add(screen, "screen").commitNow()
        val cards = ViewModelProvider(screen)[ConnectionItemsViewModel::class.java]
        cards.buildItems(trip("B", "X", "C"))
        val card = NavigateJourneyCard()
        card.arguments = Bundle().apply { putInt("de.talnolor.arguments.CARD_INDEX", 1) }
        screen.childFragmentManager.beginTransaction().add(card, "card").commitNow()
        ShadowLooper.idleMainLooper()

        // the trip is rebuilt with other stops, as an update of the connection does
        cards.buildItems(trip("B", "Y", "Z", "C"))
        ShadowLooper.idleMainLooper()
        val list = card.requireView().findViewById<CustomListView>(R.id.list_navigate_card_stops)
        val rows = list.children.filterIsInstance<StopLineView>().toList()
        // Four rows show that the card replaced its rows rather than keeping the three old ones.
        assertEquals(listOf("B", "Y", "Z", "C"), rows.map { (it.stopNameView.getChildAt(0) as TextView).text.toString() })
    }
}
