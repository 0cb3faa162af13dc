package talnolor

import android.content.Context
import de.talnolor.utils.runCatchingCancellable
import io.ktor.client.HttpClient
import kotlinx.datetime.toKotlinLocalDate

/**
 * The journey service in the form the journey details provider calls it: the details of each
 * journey, one HCI JourneyDetails request per id in one call, as the app's [Journey] with its stops.
 */
open class JourneyDetailsClient(config: ServerConfig, client: HttpClient) : BaseTalnolorClient(config, client) {

    /** Answers without a journey or its common data give no entry; a server error is thrown. */
    suspend fun loadJourneyDetails(vararg journeyIds: JourneyId): List<Journey> {
        if (journeyIds.isEmpty()) return emptyList()
        val frames = journeyIds.map { ServiceRequest(JourneyDetailsRequest(it.id), HciServiceMethod.JOURNEY_DETAILS) }
        return requestAll(frames.toTypedArray()).svcResL.mapNotNull { frame ->
            if (frame.err != StatusCode.OK) throw HciException("journey details failed: ${frame.errTxt}")
            val result = frame.res as? JourneyDetailsResult
            val journey = result?.journey
            val common = result?.commonInfo
            if (journey != null && common != null) toJourney(journey, common).copy(stops = toStops(journey, common)) else null
        }
    }

    /**
     * The online journey match: the journeys whose name matches the pattern, at the stop, date and
     * time given, with their first and last stops.
     */
    suspend fun match(params: JourneyMatchRequestParams): Result<List<MatchingJourney>> = runSuspendCatching {
        val request = JourneyMatchRequest(
            date = params.date?.let { HciUtils.formatLocalDate(it) },
            extId = params.location?.extId,
            time = params.time?.let { HciUtils.formatValue(it) },
        )
        request.input = params.pattern
        val frame = requestSingle(request, HciServiceMethod.JOURNEY_MATCH)
        if (frame.err != StatusCode.OK) throw HciException("journey match failed: ${frame.errTxt}")
        val result = frame.res as? JourneyMatchResult ?: return@runSuspendCatching emptyList()
        JourneyRequestHelper.parseConnections(result)
    }
}

/** The journey's calls of a details answer as its stop sequence, on the journey's day (yyyyMMdd). */
private fun toStops(journey: HciJourney, common: HciCommon): StopSequence = StopSequence(
    departureDate = journey.date?.let { java.time.LocalDate.parse(it, java.time.format.DateTimeFormatter.BASIC_ISO_DATE).toKotlinLocalDate() },
    stops = journey.stopL.map { toStop(it, common) },
)

/** The online journey matcher under the name the product selector creates it by. */
fun createContextProvider(context: Context): JourneyDetailsClient = ApiClientFactory.createLocationService(context)

/** [runCatchingCancellable] under the name the product selector calls it by. */
inline fun <R> runSuspendCatching(block: () -> R): Result<R> = runCatchingCancellable(block)

/** The app's request failure under the name the product selector throws it by. */
typealias RequestException = TalnolorException
