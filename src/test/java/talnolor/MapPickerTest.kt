/*
 * Starts the app on the trip planner, selects the planner's third tab and waits for a resumed
 * MapScreenFragment anywhere in the fragment tree. A long press is fed to the map's view model and
 * the flyout's To here control is clicked. The planner's request holder must then hold the pressed
 * point as target, while the planner stays on screen.
 */
package talnolor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.maps.events.MapClickEvent
import de.talnolor.stubs.HciServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The trip planner's map tab (CONN_REQUEST_HISTORY_TABS with MAP): a place picked on the map goes to the planner's field. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class MapPickerTest {
    private val server = HciServer().start()

    @After
    fun stop() = server.stop()

    /**
     * Walks the fragment tree depth first, each fragment before its children.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Flattens a view hierarchy depth first, each view before its children; views that are not
     * groups end the recursion.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aPlacePickedOnThePlannersMapBecomesItsTarget() {
        val activity = startApp(server).get()
        val planner = navigation(activity).currentFragment() as ConnectionRequestFragment2
        (views(planner.requireView()).first { it is TabLayout } as TabLayout).getTabAt(2)!!.select()
        // The map fragment is not ready at once after the tab is selected, so the test waits until
        // it is resumed.
        idleUntil { fragments(activity.supportFragmentManager).any { it is MapScreenFragment && it.isResumed } }
        val map = fragments(activity.supportFragmentManager).first { it is MapScreenFragment } as MapScreenFragment
        // picker is the configuration key of the planner's map tab.
        assertEquals("picker", map.configKey)

        // a long press on the map opens the point's flyout, whose "To here" sets the planner's target
        val point = GeoPoint(55.6758, 12.5699)
        // The long press goes straight to the view model rather than through the map view.
        map.componentViewModel.onMapLongClicked(MapClickEvent(point, true))
        idleUntil { views(map.requireView()).any { it is TextView && it.text.toString() == "To here" } }
        var button = views(map.requireView()).first { it is TextView && it.text.toString() == "To here" }
        // The label itself may not take clicks, so the loop climbs to the nearest ancestor that
        // has a click listener.
        while (!button.hasOnClickListeners()) button = button.parent as View
        button.performClick()
        // The target is set after the click returns, hence the wait.
        idleUntil { planner.presenter.requestHolder.current.target != null }

        // assertSame checks the same planner instance is still current, so picking a point did not
        // open a new screen.
        assertSame(planner, navigation(activity).currentFragment())
        assertEquals(point, planner.presenter.requestHolder.current.target!!.geoPoint)
        // Only the target takes the point; the start has no geo point.
        assertNull(planner.presenter.requestHolder.current.start?.geoPoint)
    }
}
