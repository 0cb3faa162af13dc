/*
 * Maps HCI journey stops into Stop values. Platform types become PlatformKind, and icon indexes
 * become a color through common's icon list. Locations come from common's location list by index.
 * toMapStop fills Stop's arrival slots from the a-prefixed fields and toSecondaryMapStop fills the
 * departure slots from the d-prefixed fields, while buildMapStop uses MapStopBuilder instead.
 */
package talnolor

/**
 * Gives null when getOrNull finds no icon for idx or the icon has no foreground color.
 */
fun HciCommon.getPlatformInfo(idx: Int?): ColorValue? {
    // look up the icon and map its foreground color
    return HciUtils.getOrNull(icoL, idx)?.let { icon -> icon.foreground?.let { ColorMapper.toColorValue(it) } }
}

/**
 * A null txt becomes empty platform text, and any type without a case maps to UNKNOWN.
 */
fun HciPlatform.toPlatformStop() = Platform(
    txt.orEmpty(), when (type) {
        HciPlatformType.PL -> PlatformKind.PLATFORM
        HciPlatformType.ST -> PlatformKind.STOP_PLATFORM
        HciPlatformType.GA -> PlatformKind.GATE
        HciPlatformType.PI -> PlatformKind.PIER
        HciPlatformType.SL -> PlatformKind.PARKING_LOT
        HciPlatformType.FL -> PlatformKind.FLOOR
        HciPlatformType.CI -> PlatformKind.CHECK_IN
        HciPlatformType.CO -> PlatformKind.CHECK_OUT
        HciPlatformType.X -> PlatformKind.IGNORE
        HciPlatformType.H -> PlatformKind.HIDDEN
        HciPlatformType.U -> PlatformKind.UNKNOWN
        else -> PlatformKind.UNKNOWN
    }
)

fun HciJourneyStop.toMapStop(
    common: HciCommon,
    showStop: Boolean
): Stop {
    val location = LocationMapper.toLocation(HciUtils.getOrThrow(common.locL, locX), common)
    // The location's own messages come first, with the stop's msgL messages appended after them.
    val messages = location.messages.toMutableList().apply {
        addAll(
            MessageMapper.map(
                msgL,
                common
            )
        )
    }
    val cancelled = aCncl
    val platformPlanned = aPltfS?.toPlatformStop()
    val platformReal = aPltfR?.toPlatformStop()
    val timePlanned = aTimeS?.parseTypeCode()
    val timeReal = aTimeR?.parseTypeCode()
    val color = common.getPlatformInfo(aIconIndex)
    // Departure slots get null or false here, and only location, isAdd and messages are shared
    // with the secondary mapping.
    return Stop(
        location, timeReal, null, timePlanned, null, platformPlanned, platformReal, null, null,
        cancelled, false, showStop, false, aPltfCh, false, isAdd, color, null, aHide, false, messages
    )
}

fun HciJourneyStop.buildMapStop(
    common: HciCommon,
    showStop: Boolean
) = MapStopBuilder(this, common, showStop).apply {
    setStopInfo()
    setWingInfo()
}.build()

/**
 * Mirror of the arrival mapping, using departure fields in the departure slots of Stop.
 */
fun HciJourneyStop.toSecondaryMapStop(
    common: HciCommon,
    showStop: Boolean
): Stop {
    val location = LocationMapper.toLocation(HciUtils.getOrThrow(common.locL, locX), common)
    val messages = location.messages.toMutableList().apply {
        addAll(
            MessageMapper.map(
                msgL,
                common
            )
        )
    }
    val cancelled = dCncl
    val platformPlanned = dPltfS?.toPlatformStop()
    val platformReal = dPltfR?.toPlatformStop()
    val timePlanned = dTimeS?.parseTypeCode()
    val timeReal = dTimeR?.parseTypeCode()
    val color = common.getPlatformInfo(dIconIndex)
    // Time, platform, cancelled, showStop, platform-change, color and hidden values each sit one
    // position after their toMapStop counterpart, while location, isAdd and messages keep the same
    // slots.
    return Stop(
        location, null, timeReal, null, timePlanned, null, null, platformPlanned, platformReal,
        false, cancelled, false, showStop, false, dPltfCh, isAdd, null, color, false, dHide, messages
    )
}
