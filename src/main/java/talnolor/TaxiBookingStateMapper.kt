/*
 * Maps taxi booking state strings to the color, icon, text and error-detail resources a status
 * view shows. Matching is exact and case-sensitive, and a null state matches no branch. For
 * unlisted states, color and text fall back to the base mapper, while icon and error detail return
 * 0.
 */
package talnolor

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.talnolor.app.StatusView
import de.talnolor.spf.R

class TaxiBookingStateMapper(statusView: StatusView) : BookingStateMapper(statusView) {

    override fun getBackgroundColor() = R.color.haf_booking_state_medium

    override fun getStateColor(databaseObject: ResultData, bookingState: String?): Int {
        // All in-progress states share yellow and only ARRIVED is green. Finished states use the
        // same medium color as the background, and both error states are red.
        return when (bookingState) {
            "OFFERED" -> R.color.haf_booking_state_yellow
            "ACCEPTED" -> R.color.haf_booking_state_yellow
            "NEARBY" -> R.color.haf_booking_state_yellow
            "APPROACHING" -> R.color.haf_booking_state_yellow
            "ARRIVED" -> R.color.haf_booking_state_green
            "COMPLETED" -> R.color.haf_booking_state_medium
            "CANCELED" -> R.color.haf_booking_state_medium
            "NETWORK_ERROR" -> R.color.haf_booking_state_red
            "ERROR" -> R.color.haf_booking_state_red
            else -> super.getStateColor(databaseObject, bookingState)
        }
    }

    @DrawableRes
    override fun getStateIcon(bookingState: String?): Int {
        // Only the two error states get an icon; every other state, including null, yields 0.
        return when (bookingState) {
            "NETWORK_ERROR" -> R.drawable.haf_ic_rt_critical
            "ERROR" -> R.drawable.haf_ic_rt_critical
            else -> 0
        }
    }

    @StringRes
    override fun getStateText(databaseObject: ResultData, bookingState: String?): Int {
        return when (bookingState) {
            "OFFERED" -> R.string.haf_booking_state_taxi_offered
            "ACCEPTED" -> R.string.haf_booking_state_taxi_accepted
            "NEARBY" -> R.string.haf_booking_state_taxi_nearby
            "APPROACHING" -> R.string.haf_booking_state_taxi_approaching
            "ARRIVED" -> R.string.haf_booking_state_taxi_arrived
            "COMPLETED" -> R.string.haf_booking_state_taxi_completed
            "CANCELED" -> R.string.haf_booking_state_taxi_canceled
            "NETWORK_ERROR" -> R.string.haf_booking_state_taxi_network_error
            "ERROR" -> R.string.haf_booking_state_taxi_error
            else -> super.getStateText(databaseObject, bookingState)
        }
    }

    @StringRes
    override fun getErrorDetailRes(bookingState: String?, detailedBookingState: String?): Int {
        // The detailed state is checked only for CANCELED. For example, CANCELED with
        // STORNIERT_DURCH_BESTELLER gives the user-cancel text, while CANCELED with a null or
        // unknown detail gives 0, as does any state that is neither an error nor CANCELED.
        return when (bookingState) {
            "NETWORK_ERROR" -> R.string.haf_booking_state_taxi_network_error_additional
            "ERROR" -> R.string.haf_booking_state_taxi_error_additional
            "CANCELED" -> when (detailedBookingState) {
                "STORNIERT_UNVERMITTELBAR" -> R.string.haf_booking_state_taxi_canceled_unplacable
                "STORNIERT_DURCH_ZENTRALE" -> R.string.haf_booking_state_taxi_canceled_dispatch
                "STORNIERT_KEIN_TAXI_VERFUEGBAR" -> R.string.haf_booking_state_taxi_canceled_unavailable
                "STORNIERT_DURCH_BESTELLER" -> R.string.haf_booking_state_taxi_canceled_usercancel
                else -> 0
            }
            else -> 0
        }
    }

}
