/*
 * Puts mode 1 into the tab's arguments under its extra key, pushes the tab onto a bare screen host
 * activity and checks the result once the main looper has drained.
 */
package talnolor

import android.os.Bundle
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The trip planner's ticket tab as its history tabs open it: the list replaces its wait text. */
@RunWith(RobolectricTestRunner::class)
class TicketListTest {
    @Test
    fun theTicketTabShowsItsListInPlaceOfTheWaitText() {
        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val tab = TicketListFragment().apply {
            arguments = Bundle().apply { putInt("de.talnolor.ticketing.TicketListFragment.EXTRA_MODE", 1) }
        }
        host.viewNavigation.push(tab, null, 0)
        // Idling the main looper runs the posted work that fills the list and hides the wait text;
        // asserting before it would see the wait text still shown.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, tab.waitTextView.visibility)
    }
}
