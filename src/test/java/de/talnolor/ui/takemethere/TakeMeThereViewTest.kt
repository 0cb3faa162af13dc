/*
 * Puts one quick-access SmartLocation into the location history and builds a TakeMeThereView in a
 * FragmentActivity. It checks the view's two children: tapping the place hands its candidate to
 * the listener, and tapping the empty slot starts the editing screen. setUp must run first: it
 * builds AppSettings, initialises storage and clears the "smartLocations" map and the history
 * repositories, so nothing from earlier tests shows up as a place.
 */
package de.talnolor.ui.takemethere

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.ui.takemethere.view.TakeMeThereView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import talnolor.AppSettings
import talnolor.ConfigStore
import talnolor.Location
import talnolor.LocationType
import talnolor.StorageUtils
import talnolor.TakeMeThereStore

/**
 * The take-me-there bar of the request screens: a place of the quick access history starts its
 * trip, an empty slot opens the take-me-there editing.
 */
@RunWith(RobolectricTestRunner::class)
class TakeMeThereViewTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        StorageUtils.getMap("smartLocations").clear()
        History.resetRepositories()
    }

    @Test
    fun aPlaceStartsItsTripAndAnEmptySlotOpensTheEditing() {
        History.getLocationHistoryRepository().put(
            SmartLocation(Location("Harbour Road 3", LocationType.ADDRESS), alias = "Home", iconKey = "home", quickAccessTimestamp = 1L)
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val bar = TakeMeThereView(activity, null)
        var picked: SmartLocationCandidate? = null
        // the trip planner hands its store in as the edit listener
        bar.setListener({ _, candidate -> picked = candidate }, TakeMeThereStore(activity), "tripplanner")
        activity.setContentView(bar)
        // Idling lets the bar fill in its children after being attached.
        shadowOf(Looper.getMainLooper()).idle()

        // the place, then the slot to add one
        assertEquals(2, bar.childCount)
        bar.getChildAt(0).performClick()
        assertEquals("Harbour Road 3", picked?.location?.name)

        bar.getChildAt(1).performClick()
        // The intent the slot's click started.
        val editing = shadowOf(activity).nextStartedActivity
        assertEquals("ACTION_SHOW_STACK", editing.action)
        assertEquals("editTakeMe", editing.getStringExtra("EXTRA_STACK"))
    }
}
