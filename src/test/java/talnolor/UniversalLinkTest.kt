package talnolor

import android.content.Intent
import android.net.Uri
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.navigation
import de.talnolor.main.fromOutside
import de.talnolor.main.startApp
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Links from outside (UniversalLinkHandler, and geo: links) into the running app: each context opens its screen;
 * a link of another linking version shows the error dialog and opens nothing.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class UniversalLinkTest {
    private val server = HciServer().start()

    @After
    fun stop() {
        server.stop()
        Webbug.disableTracking()
        // the planner's and the board's requests are objects of the process, which the start tests share
        SearchRequestFactory.reset()
        AppSettings2.departureRequest.update(TripRequestParams())
    }

    private fun link(query: String) = fromOutside(Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example.org/app?$query")))

    @Test
    fun aLinkOfEachContextOpensItsScreen() {
        val controller = startApp(server, link("context=SQ&ulVersion=1&input=Central%20Station&inputID=8600001"))
        val activity = controller.get()
        idleUntil { navigation(activity).currentFragment() is StationTableRequestFragment }
        assertTrue(navigation(activity).currentFragment() is StationTableRequestFragment)
        assertEquals("8600001", AppSettings2.departureRequest.current.startLocation?.extId)

        controller.newIntent(link("context=TP&ulVersion=1.2&S=Central%20Station&Z=North%20Park&start=1"))
        idleUntil { navigation(activity).currentFragment() is ConnectionOverviewFragment }
        val search = (navigation(activity).currentFragment() as ConnectionOverviewFragment).overviewViewModel.searchParams.value!!
        assertEquals(listOf("Central Station", "North Park"), listOf(search.start?.name, search.target?.name))

        // a geo: link plans the trip from the current position to the place it names
        controller.newIntent(fromOutside(Intent(Intent.ACTION_VIEW, Uri.parse("geo:55.6761,12.5683?q=Town+Hall+Square"))))
        idleUntil { navigation(activity).currentFragment() is ConnectionRequestFragment2 }
        val planned = SearchRequestFactory.current
        assertEquals(listOf(LocationType.CURRENT_POS, "Town Hall Square"), listOf(planned.start?.type, planned.target?.name))

        controller.newIntent(link("context=Map&ulVersion=1&X=12551300&Y=55700400"))
        idleUntil { navigation(activity).currentFragment() is MapScreenFragment }
        assertTrue(navigation(activity).currentFragment() is MapScreenFragment)

        // the data store's token: the address kept under it opens in the browser
        controller.newIntent(link("ds=k7Tq2"))
        var opened: Intent? = null
        idleUntil { opened = opened ?: shadowOf(activity).nextStartedActivity; opened?.action == Intent.ACTION_VIEW }
        assertEquals("https://www.example.com/travel/disruption-refund", opened!!.dataString)
    }

    @Test
    fun aLinkWithAnEmptyNameOrStopOpensItsScreen() {
        // an empty destination name plans to the link's coordinates under their formatted name
        val controller = startApp(server, link("context=TP&ulVersion=1&S=Central%20Station&ZKOORD=1&ZX=12568300&ZY=55676100&ZNAME="))
        val activity = controller.get()
        idleUntil { SearchRequestFactory.current.target != null }
        assertEquals(LocationType.COORDINATE, SearchRequestFactory.current.target?.type)

        // an empty stop opens the board without one
        controller.newIntent(link("context=SQ&ulVersion=1&input="))
        idleUntil { navigation(activity).currentFragment() is StationTableRequestFragment }
        assertTrue(navigation(activity).currentFragment() is StationTableRequestFragment)
    }

    @Test
    fun aLinkOfAnotherLinkingVersionShowsTheErrorDialog() {
        val activity = startApp(server, link("context=SQ&ulVersion=2&input=Central%20Station")).get()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(activity.getString(R.string.haf_universal_link_version_mismatch), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertTrue(navigation(activity).currentFragment() is ConnectionRequestFragment2)
    }
}
