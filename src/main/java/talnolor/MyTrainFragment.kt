/*
 * Shows journey details as the "my train" screen and starts a trip search from a stop on that
 * journey. getRequestTime picks the search time from the journey date and the stop time.
 * sendRequest puts that time into trip request parameters and navigates to the results.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.utils.DateTimeUtils
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone

open class MyTrainFragment : JourneyDetailsScreen(), EmptyContract {

    init {
        setTitle(R.string.haf_nav_title_mytrain)
    }

    final override val showTakeAsMyTrain: Boolean
        get() = false

    /**
     * The value is read from the configuration on each access and defaults to false.
     */
    final override val showUseAsDeparture: Boolean
        get() = AppConfig.instance.getBoolean("MY_TRAIN_SHOW_USE_AS_DEPARTURE", false)

    fun getRequestTime(journeyStop: Stop, isTargetRequest: Boolean): LocalDateTime {
        // Starts from the current time in the system time zone and replaces it with stop data
        // where that data exists.
        var requestTime: LocalDateTime = TimeConverter.convert(DateTimeUtils.now(), TimeZone.systemDefault())
        val stop: LocalDate? = journey?.stops?.departureDate
        // Arrival time is used for target requests, departure time otherwise.
        val t: ConnectionTime? = if (isTargetRequest) journeyStop.arrivalTime else journeyStop.departureTime
        if (stop == null) {
            // With no journey date, the stop time is applied to today; for example, at 09:00 with
            // a stop time of 14:05 the result is today at 14:05. If there is no time either, the
            // current time is kept.
            t?.let { requestTime = LocalDateTime(requestTime.date, it.time) }
        } else {
            if (t == null) {
                // With a journey date D but no stop time, the result is D at the current time of
                // day.
                requestTime = LocalDateTime(stop, requestTime.time)
            } else {
                // With both a date and a time, DelayUtils.toDateTime combines them.
                requestTime = DelayUtils.toDateTime(stop, t)
            }
        }
        return requestTime
    }

    fun sendRequest(journeyStop: Stop, isTargetRequest: Boolean) {
        val builder = TripRequestParams.Builder()
        builder.setStartLocation(journeyStop.location)
        builder.setRequestTime(getRequestTime(journeyStop, isTargetRequest))
        // A target request searches by arrival, so departing is its opposite.
        builder.setDepart(!isTargetRequest)
        // The journey and reference stop are attached only when this configuration flag is set.
        if (MainConfig.instance.getBoolean("LOCATIONINFO_SHOW_FEEDER_AND_FETCHER", false)) {
            builder.journey = journey
            builder.referenceStop = journeyStop
        }
        val args = ResultArgsFactory.create(null, builder.build(), false, isRealtimeJourney)
        FragmentNavigator.from(this).navigate(args, 7)
    }

}
