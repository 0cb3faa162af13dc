package talnolor

/**
 * The journey of an HCI result (a station board or line details entry) as the app shows it: its
 * product from the answer's product list, its direction and its id.
 */
fun toJourney(journey: HciJourney, common: HciCommon): Journey {
    val item = journey.prodX?.let { common.prodL.getOrNull(it) }
    return Journey(
        product = if (item != null) SourceCopier.toSectionModel(item, common) else LocationProduct(),
        destination = journey.dirTxt,
        handle = journey.jid?.let { JourneyId(it) },
        overviewStyle = StyledLine(),
        detailStyle = StyledLine(),
    )
}
