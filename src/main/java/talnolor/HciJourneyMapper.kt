package talnolor

/**
 * The journey of an HCI result (a station board or line details entry) as the app shows it: its
 * product from the answer's product list, its direction and its id.
 */
fun toJourney(journey: HciJourney, common: HciCommon): Journey {
    val item = journey.prodX?.let { common.prodL.getOrNull(it) }
    return Journey(
        product = LocationProduct(name = item?.name, productClass = ProductMask(item?.productClass ?: 0)),
        destination = journey.dirTxt,
        handle = journey.jid?.let { JourneyId(it) },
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
