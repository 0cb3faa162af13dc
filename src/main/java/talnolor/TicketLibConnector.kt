package talnolor

import android.app.Activity

/**
 * Connector of the other ticket library ([TicketingConfig.Type.LIB]); the app ships none, so the
 * ticket menu asks one only where it is present to show its tickets screen.
 */
interface TicketLibConnector {
    fun showTicketsScreen(activity: Activity, type: Int, source: String)
}
