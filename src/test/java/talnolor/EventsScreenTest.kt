package talnolor

import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.tapMore
import de.talnolor.stubs.HciServer
import android.os.Looper
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The More screen's Events: the day's events with their start and place, a tapped event's details, its map and the trip to its place. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class EventsScreenTest {
    private val server = HciServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun theDaysEventsShowWithTheirPlacesAndATappedOnesDetailsMapAndTripToItsPlace() {
        deviceAt(55.6726, 12.5648)
        val activity = startApp(server).get()
        tapMore(activity, "Events")
        fun screen() = navigation(activity).currentFragment()!!
        // the list composes its rows once laid out (a frame that the test's looper does not draw)
        fun shown(): View = screen().requireView().apply {
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1000, 2000)
            shadowOf(Looper.getMainLooper()).idle()
        }
        idleUntil { screen() is EventOverviewScreen && composeTexts(shown()).any { " at " in it } }
        // the stand-in's events of the day (EVENT lines), by their start
        assertEquals(
            listOf("University open day 10:00 AM at University", "Harbour festival 6:00 PM at Harbour Front", "Summer concert 8:00 PM at Harbour Front"),
            composeTexts(shown()).filter { " at " in it }
        )

        clickCompose(shown(), "Harbour festival")
        idleUntil { screen() is EventDetailsFragment && composeTexts(screen().requireView()).isNotEmpty() }
        val details = screen() as EventDetailsFragment
        assertEquals("Harbour festival", details.title)
        assertEquals(listOf("Harbour festival", "6:00 PM at Harbour Front"), composeTexts(details.requireView()).take(2))

        // its map selects its place
        clickCompose(details.requireView(), "Show on map")
        idleUntil { (screen() as? MapScreenFragment)?.mapViewModel?.selection?.value != null }
        assertEquals("Harbour Front", (screen() as MapScreenFragment).mapViewModel.selection.value!!.location.name)
        // back closes the place's flyout, then the map
        repeat(2) {
            activity.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
        }
        idleUntil { screen() === details && details.view != null }

        // the trip from where the device is to its place, arriving by its start
        clickCompose(details.requireView(), "Plan a trip there")
        idleUntil { (screen() as? ConnectionOverviewFragment)?.overviewViewModel?.selectedGroupLoadingState?.value?.status == LoadResult.Status.COMPLETE }
        val params = (screen() as ConnectionOverviewFragment).overviewViewModel.searchParams.value!!
        assertEquals(listOf("Harbour Front", false, 18), listOf(params.target?.name, params.isDeparture, params.time?.hour))
        assertEquals(55.6726, params.start!!.geoPoint!!.latitude, 1e-6)
        assertEquals(true, composeTexts(screen().requireView()).any { " – " in it })
    }
}
