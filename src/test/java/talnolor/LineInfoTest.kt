package talnolor

import android.os.Bundle
import android.os.Looper
import de.talnolor.main.texts
import de.talnolor.utils.putProduct
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The line info screen, as a location's product list opens it: the line's messages from the HCI stand-in's line details. */
@RunWith(RobolectricTestRunner::class)
class LineInfoTest {
    @get:Rule
    val hci = HciServerRule()

    @Test
    fun theLineInfoShowsTheLinesMessages() {
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val screen = LineInfoFragment().apply {
            arguments = Bundle().apply { putProduct("ARG_PRODUCT_KEY", LocationProduct(name = "Bus 2", lineId = "Bus 2", line = "Bus 2")) }
        }
        activity.viewNavigation.push(screen, null, 7)
        shadowOf(Looper.getMainLooper()).idle()
        idleUntil { screen.messageList.adapter?.let { it.itemCount > 0 } == true }
        // the message naming Bus 2 (the lift message names only a stop)
        assertEquals(listOf("Construction at Town Hall Square Bus 2 stops at the temporary stop in front of the town hall."), texts(screen.messageList))
    }
}
