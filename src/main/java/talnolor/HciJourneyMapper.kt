package talnolor

import kotlinx.datetime.toKotlinLocalDate
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The journey of an HCI result (a station board or line details entry) as the app shows it: its
 * product from the answer's product list (with its icon, whose long text is the name, as a
 * location's lines have it), its direction and its id, by which its stops are loaded.
 */
fun toJourney(journey: HciJourney, common: HciCommon): Journey {
    val item = journey.prodX?.let { common.prodL.getOrNull(it) }
    return Journey(
        product = LocationProduct(
            name = item?.name,
            icon = item?.let { LocationConverter.toProductIcon(it, common) } ?: Icon(),
            productClass = ProductMask(item?.productClass ?: 0),
        ),
        destination = journey.dirTxt,
        handle = journey.jid?.let { JourneyId(it) },
        // Its stops can be loaded (HCI JourneyDetails) by its id.
        isStopsAvailable = journey.jid != null,
        frequency = journey.freq?.let { freq ->
            JourneyFrequency(freq.minC ?: freq.maxC ?: 0, freq.maxC ?: freq.minC ?: 0, freq.jnyL.map { toJourney(it, common) })
        },
        overviewStyle = StyledLine(),
        detailStyle = StyledLine(),
    )
}

/**
 * A journey's call at a stop as the app's [Stop]: its location from the answer's location list, its
 * scheduled and real-time times and cancellations.
 */
fun toStop(stop: HciJourneyStop, common: HciCommon): Stop {
    val location = LocationConverter.toLocation(common.locL[stop.locX ?: 0], common)
    val time = { value: String? -> value?.toIntOrNull()?.let { ConnectionTime.fromInt(it) } }
    return Stop(
        location,
        arrivalTime = time(stop.aTimeS),
        departureTime = time(stop.dTimeS),
        rtArrivalTime = time(stop.aTimeR),
        rtDepartureTime = time(stop.dTimeR),
        isArrivalCanceled = stop.aCncl,
        isDepartureCanceled = stop.dCncl,
    )
}

/**
 * The operation days of service days within the timetable period from [fpB] to [fpE] (yyyyMMdd):
 * the hexadecimal day bits (sDaysB, four days a digit, from the period's first day) and the
 * description (sDaysR); without a period only the description is kept.
 */
fun parseBitmaskRange(days: ServiceDays, fpB: String?, fpE: String?, fromIndex: Int, toIndex: Int): OperationDays {
    val date = { value: String? -> value?.let { LocalDate.parse(it, DateTimeFormatter.BASIC_ISO_DATE).toKotlinLocalDate() } }
    val begin = date(fpB)
    val end = date(fpE)
    val bits = days.serviceDaysBitmap?.flatMap { digit -> (3 downTo 0).map { (digit.digitToInt(16) shr it) and 1 == 1 } }
    val bitfield = if (begin != null && end != null && bits != null) {
        BooleanArray(DateUtils.daysBetween(begin, end) + 1) { bits.getOrElse(it) { false } }
    } else {
        null
    }
    return OperationDays(begin, end, bitfield, days.serviceDaysRange, fromIndex, toIndex)
}
