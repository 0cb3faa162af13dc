/*
 * Helpers for the navigation feature. They find the first stop of a section that is still ahead,
 * build the banner text for a section, and tell whether a connection's arrival has passed. They
 * also show the stop-navigation confirmation dialog and open screens through the Talnolor view
 * navigation. Stop and arrival times are anchored to the connection's departure date via
 * DateShifter and compared with DateTimeUtils.now() in the system time zone.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import de.talnolor.android.R
import de.talnolor.utils.DateTimeUtils
import kotlinx.datetime.TimeZone

object NavigationUtils {
    @JvmStatic
    fun indexOfSection(con: Connection, sec: ConSection): Int {
        val secSequence = sec.stops
        // Returns -1 when every stop time is already past or there are no stops.
        val now = DateTimeUtils.now()
        for (k in 0 until secSequence.size) {
            val time = DateShifter.shift(con.departureDate, secSequence[k].getEffectiveDepartureTime())
            if (time != null && DateShifter.toTimestamp(time, TimeZone.currentSystemDefault()) > now) {
                return k
            }
        }
        return -1
    }

    @JvmStatic
    fun getBannerText(context: Context, conn: Connection, section: Int, nofStops: Int): String {
        val sec = conn.getSection(section)
        val res = context.resources
        val name = sec.departureLocation.location.name
        return when(sec.type) {
            ConSectionType.JOURNEY -> {
                // A nofStops of 0 counts as 1. With 5 stops, nofStops 0 gives 4 and nofStops 2
                // gives 3. The same num selects the plural and fills the text.
                val num = sec.stops.size - nofStops.let { if(it == 0) 1 else it }
                res.getQuantityString(R.plurals.haf_naivgation_banner_notification_journey, num, num, name)
            }
            ConSectionType.TRANSFER -> {
                var lineName: String? = null
                // The next section is read only when one exists, and only a JourneySection
                // supplies a line name.
                if(section < conn.sections.size - 1) {
                    val nextSec = conn.getSection(section + 1)
                    if(nextSec is JourneySection) {
                        lineName = nextSec.journey.product.name
                    }
                }
                // The first and last sections, or a transfer with no line name, use the walk text
                // instead of the transfer text.
                if(section == 0 || section == conn.sections.size - 1 || TextUtils.isEmpty(lineName)) {
                    res.getString(R.string.haf_navigation_banner_notification_walk, name)
                } else {
                    res.getString(R.string.haf_navigation_banner_notification_transfer, lineName)
                }
            }
            ConSectionType.BIKE, ConSectionType.KISSRIDE, ConSectionType.PARKRIDE, ConSectionType.TAXI -> {
                res.getString(R.string.haf_navigation_banner_notification_drive, name)
            }
            else -> {
                res.getString(R.string.haf_navigation_banner_notification_walk, name)
            }
        }
    }

    @JvmStatic
    fun hasEnded(connection: Connection): Boolean {
        // The time compared is the arrival location's, anchored to the connection's departure
        // date. The connection has ended once that time is not after now.
        val arrivalDate = DateShifter.shift(connection.departureDate, connection.getArrivalLocation().getEffectiveArrivalTime())
            ?: return false
        return DateShifter.toTimestamp(arrivalDate, TimeZone.currentSystemDefault()) <= DateTimeUtils.now()
    }

    /**
     * Only the positive button calls the callback. The negative button just closes the dialog.
     * replace picks the message, while the title stays the same.
     */
    @JvmStatic
    fun showStopNavigationDialog(context: Context, replace: Boolean, callback: ConfirmCallback) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.haf_navigation_stop_title)
        builder.setMessage(if (replace) R.string.haf_navigation_replace_message else R.string.haf_navigation_stop_message)
        builder.setPositiveButton(R.string.haf_yes) { _, _ -> callback.onConfirmed() }
        builder.setNegativeButton(R.string.haf_no, null)
        builder.show()
    }

    /** Leaves the screen of [fragment]. */
    @JvmStatic
    fun navigateBack(fragment: Fragment) = provideTalnolorViewNavigation(fragment).navigateBack()

    /**
     * Opens the web page at [url] in the web ticketing screen, with the arguments of [extras] (the ticket
     * overview's reload action); with [clearBackStack] the screens before it are dropped first.
     */
    @JvmStatic
    fun navigateToAddress(fragment: Fragment, url: String, extras: NavigatorExtras, clearBackStack: Boolean) {
        val screen = TicketWebFragment().apply {
            // The extras' arguments are copied into a new Bundle, so the URL is added without
            // changing extras.
            arguments = Bundle(extras.arguments).apply { putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_URL", url) }
        }
        val navigation = provideTalnolorViewNavigation(fragment)
        if (clearBackStack) navigation.clearBackStack()
        navigation.navigateTo(screen, null, 7)
    }

    /**
     * Implemented by callers of showStopNavigationDialog and run when the user confirms.
     */
    interface ConfirmCallback {
        fun onConfirmed()
    }
}
