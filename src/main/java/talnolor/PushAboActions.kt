/*
 * Prepares trip search parameters for a push subscription and opens the matching screen.
 * fetchAlternatives fills requestParams using a preferred date and time from getPreferredTime,
 * then calls the callback; tryShowOverview later reads those params. openAbo branches on the
 * subscription type, and PushAboResultListener handles the result of a connection reload by
 * clearing the shared loading dialog and showing details or an error toast.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.BarrierfreeRequestHolder
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.push.PushRepository
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.daysUntil
import kotlinx.datetime.plus
import kotlin.math.abs

/**
 * Actions that can be performed on a given [PushAbo].
 */
class PushAboActions(val abo: PushAbo) {

    /**
     * Shared by the preparation methods, which write it, and tryShowOverview, which reads it;
     * openAbo sets it directly for interval abos.
     */
    var requestParams: ConnectionRequest2? = null

    /**
     * Cleared by PushAboResultListener after it is dismissed, so a second dismiss does nothing.
     */
    var dialog: LoadingDialog? = null

    /**
     * Prepares the request params used to load alternatives for this [PushAbo] and calls
     * [callback] once they are available.
     *
     * If the MainConfig flag "PUSH_ALTERNATIVES_USE_SOT" is disabled, the params are taken
     * from the abo itself.
     */
    fun fetchAlternatives(context: Context, callback: Callback) {
        val params = requestParams
        if (params != null) {
            // Params that are already prepared only get their wish time refreshed, and the
            // callback runs synchronously.
            requestParams = params.copyWith(wish = getPreferredTime().toFields())
            callback.onFinished()
        } else if (MainConfig.instance.getBoolean("PUSH_ALTERNATIVES_USE_SOT", false)) {
            // For a repeating abo that is not a ConnectionPushAbo, nothing happens and callback is
            // not called.
            if (abo.isRepetitionSet) {
                (abo as? ConnectionPushAbo)?.let { connectionAbo ->
                    Reloader(context, connectionAbo).reload(AlternativesReloadListener(this, callback))
                }
            } else if (abo is ConnectionPushAbo) {
                // Non-repeating abos of other types get no params and no callback.
                createRequestFromConnection(abo.connection, callback)
            }
        } else {
            // requestFromAboParams casts abo to ConnectionPushAbo.
            requestFromAboParams(callback)
        }
    }

    /**
     * Determines the preferred Time / Date of the abo when performing actions.
     *
     * This time / date will be set as parameters in various interfaces.
     *
     * @return The preferred time and date the abo shall be used at.
     */
    fun getPreferredTime(): DateTime {
        // For repeating abos, a null result from the matching branch falls back to now; the same
        // holds for the non-repeating branch.
        val now = DateTime(0)
        return if (abo.isRepetitionSet) {
            when (abo) {
                is IntervalPushAbo -> {
                    // earliest selected weekday whose interval (plus three hours) has not passed yet
                    val weekdayIndex = now.daysSinceReference() - 1
                    // The day index is wrapped into 0..6, so for example a start of 5 plus an
                    // offset of 3 gives 8, which becomes index 1.
                    val startWeekday = weekdayIndex % 7
                    val diff = (0..6).firstOrNull {
                        // A day qualifies when its weekday is selected and now is not later than
                        // that day's interval begin plus intervalMinutes plus 180 minutes.
                        val day = startWeekday + it
                        val index = if (day >= 7) day - 7 else day
                        if (abo.selectedWeekdays[index]) {
                            val testedTime = DateTime(weekdayIndex + it, abo.intervalBegin.getHourMinute())
                            testedTime.addMinutes(abo.reqParams.intervalMinutes)
                            testedTime.addMinutes(180)
                            now.minutesSince(testedTime) <= 0
                        } else {
                            false
                        }
                    }?.minus(1) ?: 0

                    // Subtracting one from the found offset cancels the minus one in weekdayIndex:
                    // an offset of 2 gives a diff of 1 and lands on day weekdayIndex + 2, the
                    // tested day. With no match, diff is 0.
                    DateTime(now.daysSinceReference() + diff, abo.intervalBegin.getHourMinute())
                }
                is ConnectionPushAbo -> {
                    val periodBegin = abo.connection.operationDays?.periodBegin
                    val bitfield = abo.connection.operationDays?.bitfield
                    val reloadRequest = abo.reqParams.requestTime

                    var validTime: DateTime? = null
                    if (periodBegin != null && bitfield != null && reloadRequest != null) {
                        val today = now.toFields().date
                        // The scan starts at today's offset from periodBegin, so operation days
                        // before today are never considered.
                        for (day in periodBegin.daysUntil(today) until bitfield.size) {
                            val date = periodBegin.plus(day, DateTimeUnit.DAY)
                            // ISO weekday values 1 to 7 map to selectedWeekdays indices 0 to 6.
                            if (bitfield[day] && abo.selectedWeekdays[date.dayOfWeek.value - 1]) {
                                // stop of the last valid section, or of the connection itself
                                val destination = (abo.connection.sections.size - 1 downTo 0)
                                    .firstOrNull { index ->
                                        !abo.connection.sections[index].isHidden
                                    }?.let { index ->
                                        abo.connection.sections[index].arrivalLocation
                                    } ?: abo.connection.getArrivalLocation()
                                val destTime = DateTimeConversions.fromDateTime(DateTimeConversions.combine(date, destination.arrivalTime!!))
                                // the day stays usable until two hours after that stop
                                destTime.addMinutes(120)
                                // The first day whose arrival plus two hours has not passed wins,
                                // and it is combined with the hour of the stored request time.
                                if (now.minutesSince(destTime) <= 0) {
                                    validTime = DateTimeConversions.fromDateTime(
                                        DateTimeConversions.combine(date, ConnectionTime(0, reloadRequest.hour, 0, 0))
                                    )
                                    break
                                }
                            }
                        }
                    }
                    // With no valid day, the stored request time is used; if that is also null,
                    // the outer fallback yields now.
                    validTime ?: abo.reqParams.requestTime?.let {
                        DateTimeConversions.fromDateTime(it)
                    }
                }
                is JourneyPushAbo -> {
                    // Starting at epoch 0 lets any real candidate replace it; when none qualifies,
                    // the epoch-0 value itself is returned, because closest is never null.
                    var closest = DateTime(0)
                    closest.setEpochMillis(0L)
                    val operationDays = abo.getOperationDays()
                    if (operationDays != null) {
                        val departureTime = abo.journeyDepartureTime
                        val periodBegin = operationDays.periodBegin
                        val bitfield = operationDays.bitfield
                        if (periodBegin != null && bitfield != null && departureTime != null) {
                            // operation day closest to now
                            for (dayIndex in bitfield.indices) {
                                val date = periodBegin.plus(dayIndex, DateTimeUnit.DAY)
                                if (bitfield[dayIndex] && abo.selectedWeekdays[date.dayOfWeek.value - 1]) {
                                    val candidate = DateTimeConversions.fromDateTime(
                                        DateTimeConversions.combine(
                                            date,
                                            ConnectionTime.fromInt(departureTime.getHourMinute() * 100)!!
                                        )
                                    )
                                    // The distance is absolute, so past and future days compete
                                    // equally; the strict comparison keeps the earlier day on a
                                    // tie.
                                    if (abs(candidate.minutesSince(now)) < abs(closest.minutesSince(now))) {
                                        closest = candidate
                                    }
                                }
                            }
                        }
                    }
                    closest
                }
                else -> null
            }
                ?: now
        } else {
            // BarrierfreeRequestHolder is checked before JourneyPushAbo, so an abo of both types
            // takes its stored request time.
            when (abo) {
                is BarrierfreeRequestHolder -> {
                    abo.reqParams.requestTime?.let {
                        DateTimeConversions.fromDateTime(it)
                    }
                }
                is JourneyPushAbo -> {
                    abo.journeyDepartureTime
                }
                else -> {
                    null
                }
            }
                ?: now
        }
    }

    fun resetNewEventCount() {
        // Runs on GlobalScope, independent of any screen lifecycle, and returns before the reset
        // is done.
        GlobalScope.launch(Dispatchers.IO) {
            PushRepository.getInstance().dao.resetNewEventCount(abo.id)
        }
    }

    fun createRequestFromConnection(connection: Connection, callback: Callback) {
        // Casts abo to ConnectionPushAbo, builds a request from the connection and those params,
        // and then replaces only its time with the preferred time.
        val automaticConnectionRequest = ConnectionRequest2.createFromConnection(
            connection,
            (abo as ConnectionPushAbo).reqParams
        )
        val builder = ConnectionRequest2.Builder(automaticConnectionRequest)
        builder.setTime(getPreferredTime().toFields())
        requestParams = builder.build()
        callback.onFinished()
    }

    fun requestFromAboParams(callback: Callback) {
        // Same as the refresh of existing params, but starts from the abo's stored request params.
        requestParams = (abo as ConnectionPushAbo).reqParams.copyWith(
            wish = getPreferredTime().toFields()
        )
        callback.onFinished()
    }

    /**
     * Shows the trip search of the prepared [requestParams], started; nothing while none are
     * prepared.
     */
    fun tryShowOverview(activity: FragmentActivity, tag: String?, navigation: TalnolorViewNavigation) {
        // The search is started automatically when the screen opens.
        val params = requestParams ?: return
        val builder = ConfigurableScreen.Builder()
        builder.request = params
        builder.options.setAutoStartSearch(true)
        builder.show(navigation)
    }

    /**
     * Opens the abo in a view controlled by the given [navigation].
     */
    fun openAbo(activity: FragmentActivity, navigation: TalnolorViewNavigation) {
        when (abo) {
            is IntervalPushAbo -> {
                // Interval abos reuse their stored params unchanged, without applying the
                // preferred time.
                resetNewEventCount()
                NotificationBadge.update()
                requestParams = abo.reqParams
                // Launching in the activity's lifecycleScope ties navigation to the activity's
                // lifecycle.
                activity.lifecycleScope.launch {
                    navigateToIntervalAbo(activity, this@PushAboActions, abo, navigation)
                }
            }
            is ConnectionPushAbo -> {
                val reloader = Reloader(activity, abo)
                activity.lifecycleScope.launch {
                    navigateToConnectionAbo(activity, navigation, this@PushAboActions, reloader)
                }
            }
            is JourneyPushAbo -> {
                resetNewEventCount()
                NotificationBadge.update()
                navigation.show(
                    JourneyDetailsScreen.newInstance(activity, abo.journey, null), 7
                )
            }
            else -> {}
        }
    }

    /**
     * As a fun interface, Callback can be given as a lambda.
     */
    fun interface Callback {

        /**
         * Called when a call encapsulated by this [Callback] is completed.
         */
        fun onFinished()
    }

    /**
     * Being inner, the listener reads and clears the outer abo's dialog and uses its id.
     */
    inner class PushAboResultListener(
        val activity: FragmentActivity,
        val navigation: TalnolorViewNavigation
    ) : Reloader.Listener {
        override fun onReloaded(connection: Connection, requestParams: ConnectionRequest2) {
            resetNewEventCount()
            NotificationBadge.update()
            // The dialog is dismissed before navigating, so it does not stay over the details
            // screen.
            dialog?.dismiss()
            dialog = null

            val bundle = Bundle()
            bundle.writeConnection(
                activity,
                "connection",
                connection
            )
            // The details screen receives the connection, abo id and request params under these
            // keys.
            bundle.putString("de.talnolor.arguments.details.aboId", abo.id)
            bundle.putParcelable("requestParams", JsonParcel(JsonParcel.Payload.FromSerializableX(requestParams, ConnectionRequestParamsSerializer)))
            val screen = ConnectionDetailsScreen2()
            screen.arguments = bundle
            navigation.show(screen, 7)
        }

        /**
         * On failure, only the dialog is cleared and a toast is shown; requestParams stays
         * unchanged.
         */
        override fun onReloadFailed() {
            dialog?.dismiss()
            dialog = null
            activity.showToast(activity.resources.getString(R.string.haf_push_load_failed))
        }
    }
}
