package talnolor

import android.os.Bundle
import android.os.Looper
import de.talnolor.android.R
import de.talnolor.location.info.LineStatusLineView
import de.talnolor.main.texts
import de.talnolor.utils.putProduct
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The line info screen, as a location's product list opens it: the line's status in its head (the line, its punctuality
 * and its message count) and the line's messages from the HCI stand-in's line details.
 */
@RunWith(RobolectricTestRunner::class)
class LineInfoTest {
    @get:Rule
    val hci = HciServerRule()

    @Test
    fun theLineInfoShowsTheLinesStatusAndMessages() {
        val style = Icon(foregroundColor = ColorValue(0xFFFFFFFF.toInt()), backgroundColor = ColorValue(0xFF2E7D32.toInt()))
        val statistics = ProductStatistics(himText = "1", rtText = "92 %", himIcon = style, rtIcon = style)
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val screen = LineInfoFragment().apply {
            arguments = Bundle().apply { putProduct("ARG_PRODUCT_KEY", LocationProduct(name = "Bus 2", icon = Icon(shortText = "2", longText = "Bus 2"), lineId = "Bus 2", line = "Bus 2", statistics = statistics)) }
        }
        activity.viewNavigation.push(screen, null, 7)
        shadowOf(Looper.getMainLooper()).idle()
        idleUntil { screen.messageList.adapter?.let { it.itemCount > 0 } == true }
        val head = screen.requireView().findViewById<LineStatusLineView>(R.id.line_status_head)
        assertEquals(listOf("Bus 2", "92 %", "1"), listOf(head.signetView, head.percentageView, head.himCountView).map { it.text.toString() })
        assertEquals(0xFFFFFFFF.toInt(), head.percentageView.currentTextColor)
        // the message naming Bus 2 (the lift message names only a stop)
        assertEquals(listOf("Construction at Town Hall Square Bus 2 stops at the temporary stop in front of the town hall."), texts(screen.messageList))
    }
}
