package talnolor

import java.time.format.DateTimeFormatter
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toKotlinLocalDate

/**
 * The station board of an HCI StationBoard answer: one entry per journey that calls at the board's
 * stop, with that call as the entry's stop. [isDummyRequest] marks a request without a real stop
 * (a scanned code), whose stop then comes from the answer.
 */
class StationTableResult(
    private val request: TripRequestParams,
    response: ServiceResponse,
    val isDummyRequest: Boolean
) : EntryList, AbstractList<StationTableEntry>() {

    private val entries: List<StationTableEntry>

    /** The stop the board is for, as the answer names it. */
    val boardLocation: Location?

    /** The answer's messages for the whole board (globMsgs), shown under it. */
    override val messages: List<Message>

    init {
        val board = response.svcResL.firstNotNullOfOrNull { it.res as? StationBoardResult }
        val common = board?.common
        entries = if (board == null || common == null) emptyList() else board.journeys.mapNotNull { journey ->
            val call = journey.stbStop ?: return@mapNotNull null
            Entry(toJourney(journey, common), toStop(call, common), parseDate(journey.date ?: board.sDate))
        }
        boardLocation = entries.firstOrNull()?.stop?.location
        messages = board?.globMsgs?.convertMessages(common).orEmpty()
    }

    override val size: Int
        get() = entries.size

    override fun get(index: Int): StationTableEntry = entries[index]

    override fun getRequest(): TripRequestParams = request

    override fun isDeparture(): Boolean = request.bdepart

    override fun getResponse(): TalnolorResponse? = null

    override fun isOfflineResult(): Boolean = false

    private class Entry(private val journey: Journey, private val stop: Stop, private val date: LocalDate) : StationTableEntry {
        override fun getJourney() = journey
        override fun getStop() = stop
        override fun getDate() = date
    }

    private companion object {
        fun parseDate(date: String?): LocalDate =
            (if (date.isNullOrEmpty()) java.time.LocalDate.now() else java.time.LocalDate.parse(date, DateTimeFormatter.BASIC_ISO_DATE)).toKotlinLocalDate()
    }
}
