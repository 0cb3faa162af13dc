package talnolor

import android.content.Intent
import android.os.Looper
import android.view.View
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.navigation
import de.talnolor.main.fromOutside
import de.talnolor.main.startApp
import de.talnolor.stubs.HciServer
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The journeys' screens that the app's intents open: a notification's connection details and alternatives, and the events. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class JourneyIntentsTest {
    private val server = HciServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun aNotificationsDetailsIntentShowsItsConnectionAndItsAlternativesIntentTheAlternatives() {
        startApp(server)
        val context = RuntimeEnvironment.getApplication()
        val request = ConnectionRequest2(
            Location("Central Station", LocationType.STATION, extId = "8600001"),
            Location("Airport", LocationType.STATION, extId = "8600004"),
            time = LocalDateTime(2026, 3, 16, 8, 20)
        )
        val key = runBlocking { HciConnectionDataSource(context).searchConnections(request) }.getOrThrow().connections.first().reconstructionKey!!

        val details = startApp(server, fromOutside(Intent("de.talnolor.android.ACTION_SHOW_CONNECTION_DETAILS").putExtra("recon", key))).get()
        idleUntil { (navigation(details).currentFragment() as? ConnectionDetailsScreen2)?.let { composeTexts(it.requireView()).isNotEmpty() } == true }
        assertEquals(listOf("RE 1", "08:20 Central Station", "08:34 Airport"), composeTexts(navigation(details).currentFragment()!!.requireView()).take(3))

        // the alternatives are searched without a time, at the server's now: a morning, whatever the machine's time (none run after 23:40)
        server.at(java.time.LocalDateTime.of(2026, 3, 16, 8, 0))
        val alternatives = startApp(server, fromOutside(Intent("de.talnolor.android.ACTION_SHOW_CONNECTION_ALTERNATIVES").putExtra("recon", key))).get()
        idleUntil { (navigation(alternatives).currentFragment() as? ConnectionOverviewFragment)?.overviewViewModel?.selectedGroupLoadingState?.value?.status == LoadResult.Status.COMPLETE }
        // the result screen searches the alternatives between the connection's ends
        val overview = (navigation(alternatives).currentFragment() as ConnectionOverviewFragment).overviewViewModel
        assertEquals(LoadResult.Status.COMPLETE, overview.selectedGroupLoadingState.value?.status)
        val params = overview.searchParams.value!!
        assertEquals(ConnectionRequest2.RequestMode.ALTERNATIVES, params.requestMode)
        assertEquals(listOf("Central Station", "Airport"), listOf(params.start?.name, params.target?.name))
    }

    @Test
    fun theEventsIntentShowsTheDaysEvents() {
        val activity = startApp(server, fromOutside(Intent("de.talnolor.android.ACTION_SHOW_EVENTS"))).get()
        // the list composes its rows once laid out (a frame that the test's looper does not draw)
        fun events() = (navigation(activity).currentFragment() as? EventOverviewScreen)?.requireView()?.let {
            it.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            it.layout(0, 0, 1000, 2000)
            shadowOf(Looper.getMainLooper()).idle()
            composeTexts(it).filter { " at " in it }
        }.orEmpty()
        idleUntil { events().isNotEmpty() }
        // today's first event of the stand-in, with its start and stop
        assertEquals("University open day 10:00 AM at University", events().first())
    }
}
