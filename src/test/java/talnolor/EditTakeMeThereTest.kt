package talnolor

import android.view.ViewGroup
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.navigation
import de.talnolor.main.pick
import de.talnolor.main.startApp
import de.talnolor.main.tapDrawer
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import de.talnolor.ui.takemethere.view.TakeMeThereView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The drawer's take-me-there entry: a place added through its screen's add row and the location search
 * (against the HCI server stand-in) is in the take-me-there store and shows in the take-me-there bar.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class EditTakeMeThereTest {
    private val server = HciServer().start()

    @After
    fun stop() {
        server.stop()
        Webbug.disableTracking()
    }

    @Test
    fun aPlaceAddedThroughTheScreenIsStoredAndShowsInTheBar() {
        val activity = startApp(server).get()
        tapDrawer(activity, "Take me there")
        idleUntil { (navigation(activity).currentFragment() as? EditTakeMeThereFragment)?.view != null }
        // The add row is taken as the last child of the screen root's first child, so this lookup
        // depends on that layout order.
        val places = (navigation(activity).currentFragment()!!.requireView() as ViewGroup).getChildAt(0) as ViewGroup
        places.getChildAt(places.childCount - 1).performClick()
        pick(activity, "park", "North Park")
        // A new store is built on each check, so the wait ends only once the pick has been stored.
        idleUntil { TakeMeThereStore().items.isNotEmpty() }

        assertEquals(listOf("North Park"), TakeMeThereStore().items.map { it.position?.name })
        val bar = TakeMeThereView(activity, null)
        activity.addContentView(bar, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        idleUntil { bar.childCount > 0 }
        // The bar's child carries its place as a Location under the drag-and-drop tag.
        assertEquals("North Park", (bar.getChildAt(0).getTag(R.id.tag_drag_and_drop) as Location).name)
    }
}
