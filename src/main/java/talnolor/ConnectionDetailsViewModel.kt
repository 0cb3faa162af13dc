/*
 * Holds one connection in a state flow and turns it into observable data for a details screen: the
 * minutes since the connection was calculated, a list of trip segments that is rebuilt over time,
 * and export or share actions. slicedConnection maps each section to a walk, transfer or
 * means-of-transport segment and adds a destination segment. It emits that list, then sleeps until
 * the next stop-state change before rebuilding it. A new connection value cancels the running
 * rebuild loop and starts a fresh one. Separately, request runs a data-source call through one
 * shared runner, reports the outcome as a result or error event, and toggles a loading flag that
 * the caller supplies.
 */
package talnolor

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.android.R
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.RealtimeFormatterBase
import de.talnolor.utils.StringUtils
import de.talnolor.utils.Text
import de.talnolor.utils.departurePlatformTextForDetails
import de.talnolor.utils.getDistanceFormatter
import de.talnolor.utils.distanceText
import de.talnolor.utils.getAlternativesText
import de.talnolor.utils.toText
import de.talnolor.utils.transferPlatformTextForDetails
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toJavaLocalDate
import kotlin.time.DurationUnit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.setEvent

class ConnectionDetailsViewModel(
    application: Application,
) : BaseViewModel(application) {

    /**
     * connection, minutesSinceLastUpdate and slicedConnection all derive from this flow, so
     * assigning its value updates all three.
     */
    val connectionState = MutableStateFlow<Connection?>(null)
    val connection = connectionState.asLiveData()

    var requestParams: ConnectionRequest2? = null

    /**
     * This is recomputed on every tick of the time flow and on every connection change, and it is
     * null when there is no connection or no calculation time. The difference is truncated to
     * whole minutes, so a connection calculated at 10:00:00 shows 7 at 10:07:59.
     */
    val minutesSinceLastUpdate = DateTimeUtils.currentTimeAsFlow()
        .combine(connectionState) { time, connection ->
            connection?.calculationTime?.let { (time - Instant.fromEpochMilliseconds(it.toEpochMillis())).toLong(DurationUnit.MINUTES).toInt() }
        }.asLiveData()

    val exporting = MutableStateFlow(false)
    val exportingFlow = exporting.asLiveData()

    val applicationValue = lazy(ApplicationValueProvider(0, application))

    /**
     * transformLatest cancels a loop that is still waiting for the old connection as soon as a new
     * one arrives, so the old connection's segments are never emitted after the switch.
     */
    internal val slicedConnection = connectionState.transformLatest { ca -> // restarts for each new connection
        // rebuilds the segments whenever one of them reaches its next state change
        while (true) {
            val now = Clock.System.now()
            val segments = if (ca != null) {
                // One formatter and one reference date, the connection's departure date, are
                // shared by every time text built in this pass.
                val realtimeFormatter = RealtimeFormatterBase()
                val referenceDate = EventDate(ca.departureDate.toJavaLocalDate())
                buildList<TripSegment> {
                    ca.sections.forEachIndexed { i, g ->
                        when {
                            // A walk section becomes a Walk segment only when it is the first or
                            // last section. A walk in between falls through to the transfer and
                            // platform checks, and a section that matches none of the three
                            // branches adds no segment.
                            g.type == ConSectionType.WALK && (i == 0 || i == ca.sections.lastIndex) -> add(
                                TripSegment.Walk(
                                    consectionConfig = ConSectionUtils.consectionConfig(g),
                                    departureStopName = g.departureLocation.location.name,
                                    arrivalStopName = g.arrivalLocation.location.name,
                                    departureTime = realtimeText(g.departureLocation, true, referenceDate, realtimeFormatter),
                                    arrivalTime = realtimeText(g.arrivalLocation, false, referenceDate, realtimeFormatter),
                                )
                            )

                            // The neighbouring sections give the transfer its platform context;
                            // getOrNull yields null before the first section and after the last.
                            ConSectionUtils.transferTypes.contains(g.type) -> add(
                                TripSegment.Transfer(
                                    consectionConfig = ConSectionUtils.consectionConfig(g),
                                    title = StringUtils.formatTransferDuration(g) ?: Text.Empty,
                                    description = g.transferPlatformTextForDetails(
                                        ca.sections.getOrNull(i - 1),
                                        ca.sections.getOrNull(i + 1),
                                    ),
                                )
                            )

                            ConSectionUtils.platformTypes.contains(g.type) -> add(
                                TripSegment.MeansOfTransport(
                                    startIcon = g.icon,
                                    styledLine = g.styledLine(),
                                    departureLocation = g.departureLocation.location.name,
                                    departureTime = realtimeText(g.departureLocation, true, referenceDate, realtimeFormatter),
                                    arrivalLocation = g.arrivalLocation.location.name,
                                    arrivalTime = realtimeText(g.arrivalLocation, false, referenceDate, realtimeFormatter),
                                    signet = signetFor(g, true),
                                    departurePlatform = g.departurePlatformTextForDetails(),
                                    durationInfo = when (g) {
                                        is JourneySection -> {
                                            // The stop count serves as both the plural quantity
                                            // and the first format argument. A missing duration is
                                            // formatted as zero seconds.
                                            val stopCount = StopIndexUtils.countStopSegments(g.stops, true)
                                            Text.FromPlurals(
                                                R.plurals.nxt_connection_details_text_number_of_stops,
                                                stopCount,
                                                stopCount,
                                                StringUtils.formatDurationSeconds(g.durationInSeconds ?: 0, StringUtils.DurationFormatType.NORMAL)
                                            )
                                        }

                                        is GisConSection -> g.distanceText(getDistanceFormatter())?.let { it.toText() }
                                    },
                                    // only journey sections carry a stop list
                                    stops = when (g) {
                                        is JourneySection -> {
                                            // The stop list takes its colour from the journey's
                                            // detail foreground colour.
                                            g.journey.detailStyle.foregroundColor.let { color ->
                                                val stops = buildList<StopSlice> {
                                                    // Each stop's effective times are resolved against
                                                    // the reference date and the device's current time
                                                    // zone. Both times must be non-null, because !!
                                                    // throws otherwise.
                                                    g.stops.forEach { scs ->
                                                        val departureInstant = DateShifter.toDateTime(
                                                            referenceDate,
                                                            scs.effectiveDepartureTime!!,
                                                        ).toInstant(TimeZone.currentSystemDefault())
                                                        val arrivalInstant = DateShifter.toDateTime(
                                                            referenceDate,
                                                            scs.effectiveArrivalTime!!,
                                                        ).toInstant(TimeZone.currentSystemDefault())

                                                        // A stop is PASSED with no further update once its
                                                        // departure has passed. Between arrival and
                                                        // departure it is CURRENT until departure. Before
                                                        // arrival it is APPROACHING when it is the first
                                                        // stop or follows a PASSED stop, and FUTURE
                                                        // otherwise, updating at arrival. Example at 10:05,
                                                        // with A departing 10:00, B arriving 10:10 and
                                                        // departing 10:12, and C arriving 10:20: A is
                                                        // PASSED, B is APPROACHING until 10:10, and C is
                                                        // FUTURE until 10:20.
                                                        val timing = when {
                                                            now > departureInstant ->
                                                                StopTiming(currentState = StopState.PASSED, nextUpdate = null)

                                                            now >= arrivalInstant ->
                                                                StopTiming(currentState = StopState.CURRENT, nextUpdate = departureInstant)

                                                            else -> {
                                                                // lastOrNull reads the stop slices already built by
                                                                // this buildList, so it sees the previous stop of
                                                                // the same journey, not the previous section.
                                                                val previousState = lastOrNull()?.timing?.currentState
                                                                if (previousState != null && previousState != StopState.PASSED) {
                                                                    StopTiming(currentState = StopState.FUTURE, nextUpdate = arrivalInstant)
                                                                } else {
                                                                    StopTiming(currentState = StopState.APPROACHING, nextUpdate = arrivalInstant)
                                                                }
                                                            }
                                                        }

                                                        // A stop flagged to hide its arrival or departure
                                                        // time gets null for that text instead of a
                                                        // formatted time.
                                                        add(
                                                            StopSlice(
                                                                stationText = scs.location.name,
                                                                arrivalTime = if (!scs.isArrivalHideTime) {
                                                                    realtimeText(
                                                                        s = scs,
                                                                        isDeparture = false,
                                                                        referenceDate = referenceDate,
                                                                        formatter = realtimeFormatter,
                                                                    )
                                                                } else null,
                                                                departureTime = if (!scs.isDepartureHideTime) {
                                                                    realtimeText(
                                                                        s = scs,
                                                                        isDeparture = true,
                                                                        referenceDate = referenceDate,
                                                                        formatter = realtimeFormatter,
                                                                    )
                                                                } else null,
                                                                timing = timing,
                                                            )
                                                        )
                                                    }
                                                }

                                                StopList(
                                                    items = stops,
                                                    color = color,
                                                )
                                            }
                                        }

                                        is GisConSection -> null
                                    },
                                    alternativesSummary = when (g) {
                                        is JourneySection -> g.getAlternativesText()
                                        is GisConSection -> null
                                    },
                                    alternativeJourneys = when (g) {
                                        is JourneySection -> g.journey.frequency?.journeys?.mapTo(ArrayList()) { frequencyJourney ->
                                            TripSegment.MeansOfTransport.Alternative(
                                                departureTime = frequencyJourney.stops
                                                    ?.firstOrNull()
                                                    ?.let { scs -> realtimeText(scs, true, referenceDate, realtimeFormatter) },
                                                signet = frequencyJourney.signet()
                                            )
                                        }

                                        is GisConSection -> null
                                    }
                                )
                            )
                        }
                    }

                    // The destination segment is always appended after all section segments and
                    // uses the connection's overall arrival location.
                    add(
                        TripSegment.Destination(
                            destinationText = ca.arrivalLocation.location.name,
                            arrivalTime = realtimeText(
                                s = ca.arrivalLocation,
                                isDeparture = false,
                                referenceDate = referenceDate,
                                formatter = realtimeFormatter,
                            )
                        )
                    )
                }
            } else {
                // With no connection, null is emitted and the loop then ends, because there is no
                // next change.
                null
            }

            emit(segments)

            // firstNotNullOfOrNull takes the value from the first segment in list order that
            // reports one, not the earliest value across all segments.
            val nextChange = segments?.firstNotNullOfOrNull { segment ->
                segment.findNextDeparture(now)
            }
            // stop refreshing when no segment changes in the future
            if (nextChange == null || nextChange <= now) break
            // The loop sleeps until that change and then rebuilds everything with a fresh now. For
            // example, now at 10:05 and a change at 10:10 give a five-minute delay.
            delay(nextChange - now)
        }

        awaitCancellation() // suspends until the next connection value cancels this block
    }.asLiveData()

    /**
     * Nothing happens when no connection is set. With export true, the export runs as a coroutine
     * in viewModelScope and is cancelled together with the view model. Otherwise the share dialog
     * is shown if ShareDialog produced one.
     */
    fun export(activity: FragmentActivity, export: Boolean) {
        connectionState.value?.let {
            if (export) {
                viewModelScope.launch { exportConnection(activity, it) }
            } else {
                ShareDialog(activity, it).dialog?.show()
            }
        }
    }

    private val _resultLiveData = MutableLiveData<Event<Connection>>(null)
    val result: LiveData<Event<Connection>>
        get() = _resultLiveData

    private val _errorLiveData = MutableLiveData<Event<Throwable>>(null)
    val error: LiveData<Event<Throwable>>
        get() = _errorLiveData

    private val _loadingFlag = MutableLiveData(false)
    val loading: LiveData<Boolean>
        get() = _loadingFlag

    private val _updatingFlag = MutableLiveData(false)
    val updating: LiveData<Boolean>
        get() = _updatingFlag

    /**
     * Every request block runs with this data source as its receiver.
     */
    private val dataSource = HciConnectionDataSource(application)

    private val requestRunner = ControlledRunner<Unit>()

    /**
     * The caller chooses which flag shows progress. A successful call emits its connection as a
     * result event and a failed one emits its exception as an error event, so at most one of the
     * two fires per call, and neither fires when the call is cancelled.
     */
    fun request(loadingFlag: MutableLiveData<Boolean>, block: suspend ConnectionDataSource.() -> Result<Connection>) {
        viewModelScope.launch {
            // Every call goes through the same requestRunner instance, so overlapping requests
            // pass through its cancelPreviousThenRun.
            requestRunner.cancelPreviousThenRun {
                loadingFlag.value = true
                try {
                    val result = dataSource.block()
                    // Checking exceptionOrNull first means getOrThrow below runs only on a success
                    // and therefore cannot throw.
                    val failure = result.exceptionOrNull()
                    if (failure == null) {
                        _resultLiveData.setEvent(result.getOrThrow())
                    } else {
                        _errorLiveData.setEvent(failure)
                    }
                } finally {
                    // This flag is reset after a normal finish, on cancellation and on an exception.
                    loadingFlag.value = false
                }
            }
        }
    }
}
