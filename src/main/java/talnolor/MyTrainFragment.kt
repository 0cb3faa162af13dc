package talnolor

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.utils.DateTimeUtils

open class MyTrainFragment : JourneyDetailsScreen(), EmptyContract {

    init {
        setTitle(R.string.haf_nav_title_mytrain)
    }

    final override fun createPageFactory(): BaseDetailsScreen.PageFactory = MyTrainPageFactory(this)

    /**
     * Offering "take as my train" is always off here, since this screen already shows that train.
     */
    final override fun showTakeAsMyTrain() = false

    final override fun showUseAsDeparture(): Boolean {
        return AppConfig.instance.getBoolean("MY_TRAIN_SHOW_USE_AS_DEPARTURE", false)
    }

    /**
     * The request time starts as the current moment and is then overridden: the journey date
     * replaces the day and the stop's arrival (target request) or departure replaces the time of
     * day, each only when present.
     */
    fun getRequestTime(journeyStop: Stop, isTargetRequest: Boolean): DayFilter {
        var requestTime: DayFilter = TimeConverter.convert(DateTimeUtils.now(), TimeZoneHolder.systemDefault())
        val stop: EventDate? = journey?.dateInfo?.date
        val t: ConnectionTime? = if (isTargetRequest) journeyStop.getArrivalTime() else journeyStop.getDepartureTime()
        if (stop == null) {
            t?.let { requestTime = DayFilter(requestTime.getDate(), it.time) }
        } else {
            if (t == null) {
                requestTime = DayFilter(stop, requestTime.getTime())
            } else {
                // With both a journey date and a stop time, DelayUtils.combine builds the full
                // value; the current moment is then not used at all.
                requestTime = DelayUtils.combine(stop, t)
            }
        }
        return requestTime
    }

    fun sendRequest(journeyStop: Stop, isTargetRequest: Boolean) {
        val builder = TripRequestParams.Builder()
        builder.setLocation(journeyStop.location)
        builder.setDateTime(getRequestTime(journeyStop, isTargetRequest))
        builder.setTargetRequest(isTargetRequest)
        // Journey and stop are attached only when feeder and fetcher display is enabled; otherwise
        // the trip search gets just location, time and direction.
        if (MainConfig.instance.getBoolean("LOCATIONINFO_SHOW_FEEDER_AND_FETCHER", false)) {
            builder.journey = journey
            builder.journeyStop = journeyStop
        }
        val args = ResultArgsFactory.create(null, builder.build(), false, this.isUseAsDeparture)
        FragmentNavigator.from(this).navigate(args, 7)
    }

}
