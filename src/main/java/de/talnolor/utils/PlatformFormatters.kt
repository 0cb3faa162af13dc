/*
 * Turns a stop's planned and real-time platforms into display text and matching accessibility text
 * for the UI. The Platform extensions map each PlatformType to a long, short or spoken string
 * resource, with the platform's display name filled in. The per-stop helpers pass these values to
 * buildPlatformText, which chooses between a red change layout and plain text. The ConSection
 * helpers build connection-detail lines from the same pieces. A HIDDEN platform yields null at
 * every step, so callers leave the platform out.
 */
package de.talnolor.utils

import talnolor.ConSection
import talnolor.Platform
import talnolor.PlatformType
import talnolor.ResolvableText
import talnolor.Stop
import talnolor.StringResource
import talnolor.toPlainText
import talnolor.withArgs

/**
 * Uses the long form for the arrival side; the rt values are the real-time platform. A HIDDEN
 * planned or real-time platform arrives here as null and is treated as unknown.
 */
fun arrivalPlatformText(stop: Stop): UiText? {
    val arrivalPlatform = stop.arrivalPlatform?.longPlatformText()
    val arrivalPlatformDescription = stop.arrivalPlatform?.platformTypeDescription()
    val rtArrivalPlatform = stop.rtArrivalPlatform?.longPlatformText()
    val rtArrivalPlatformDescription = stop.rtArrivalPlatform?.platformTypeDescription()

    return buildPlatformText(
        stop.hasArrivalPlatformChange,
        arrivalPlatform,
        arrivalPlatformDescription,
        rtArrivalPlatform,
        rtArrivalPlatformDescription,
    )
}

/**
 * Mirrors arrivalPlatformText for the departure side, using the stop's departure change flag and
 * the long form.
 */
fun departurePlatformText(stop: Stop): UiText? {
    val departurePlatform = stop.departurePlatform?.longPlatformText()
    val departurePlatformDescription = stop.departurePlatform?.platformTypeDescription()
    val rtDeparturePlatform = stop.rtDeparturePlatform?.longPlatformText()
    val rtDeparturePlatformDescription = stop.rtDeparturePlatform?.platformTypeDescription()

    return buildPlatformText(
        stop.hasDeparturePlatformChange,
        departurePlatform,
        departurePlatformDescription,
        rtDeparturePlatform,
        rtDeparturePlatformDescription,
    )
}

/**
 * Each branch pairs the visible text with an accessibility text, and a missing description falls
 * back to the visible text. For example, with a change flagged, old "Pl. 3" and new "Pl. 5", the
 * result is a red string with "Pl. 3" struck through and "Pl. 5" inserted without extra style.
 */
fun buildPlatformText(
    hasPlatformChange: Boolean,
    oldPlatform: ResolvableText?,
    oldPlatformDescription: ResolvableText?,
    newPlatform: ResolvableText?,
    newPlatformDescription: ResolvableText?,
): UiText? {
    // Runs before the change flag is checked, so a flagged change with no known platform still
    // yields null rather than an empty red text.
    if (oldPlatform == null && newPlatform == null) {
        return null
    }

    return if (hasPlatformChange) {
        // Both sides are known, so the change is shown in full: the planned platform is struck
        // through and the real-time one is inserted unstyled inside the red base style.
        if (newPlatform != null && oldPlatform != null) {
            StyledText(
                res = StringResource.platform_change_a_instead_of_b,
                baseStyle = TextStyle.RealtimeRed,
                formatArgs = listOf(
                    oldPlatform.withStyles(TextStyle.StrikeThrough),
                    newPlatform.insertWithoutStyle,
                ),
            ).withA11y(
                withArgs(
                    StringResource.a11y_change_platform_a_instead_of_platform_b,
                    oldPlatformDescription ?: oldPlatform,
                    newPlatformDescription ?: newPlatform,
                ),
            )
        } else if (newPlatform != null) {
            // The change is flagged but no planned platform is known, so there is nothing to
            // strike through; only the new platform is shown, in the change wording.
            StyledText(
                res = StringResource.change_platform_a_only,
                baseStyle = TextStyle.RealtimeRed,
                formatArgs = listOf(
                    newPlatform.insertWithoutStyle,
                ),
            ).withA11y(
                withArgs(StringResource.a11y_change_platform_a_only, newPlatformDescription ?: newPlatform),
            )
        } else if (oldPlatform != null) {
            // The change is flagged but only the planned platform is known, so it is shown in red
            // without change wording. The safe call makes a null result from withStyle give null
            // overall.
            oldPlatform.withStyle(TextStyle.RealtimeRed)?.withA11y(
                oldPlatformDescription ?: oldPlatform,
            )
        } else {
            null
        }
    } else {
        // With no change flagged, the real-time platform wins over the planned one. The
        // description is chosen the same way, and the text is shown without a red style.
        val platform = newPlatform ?: oldPlatform
        val description = newPlatformDescription ?: oldPlatformDescription
        if (platform != null) {
            platform.withStyle(null)?.withA11y(description ?: platform)
        } else {
            null
        }
    }
}

/** The platform's name as shown (empty for a hidden platform). */
private val Platform.displayName: String
    get() = getDisplayName()

/**
 * HIDDEN gives null, which makes callers treat the platform as absent. IGNORE shows the bare
 * display name with no type word.
 */
fun Platform.longPlatformText(): ResolvableText? = when (this.platformType) {
    // Each known type has its own long format taking the display name, so the type word comes from
    // the string resource and not from the platform data.
    PlatformType.UNKNOWN -> withArgs(StringResource.platform_long_type_u, displayName)
    PlatformType.PLATFORM -> withArgs(StringResource.platform_long_type_pl, displayName)
    PlatformType.STOP_PLATFORM -> withArgs(StringResource.platform_long_type_st, displayName)
    PlatformType.GATE -> withArgs(StringResource.platform_long_type_ga, displayName)
    PlatformType.PIER -> withArgs(StringResource.platform_long_type_pi, displayName)
    PlatformType.PARKING_LOT -> withArgs(StringResource.platform_long_type_sl, displayName)
    PlatformType.FLOOR -> withArgs(StringResource.platform_long_type_fl, displayName)
    PlatformType.CHECK_IN -> withArgs(StringResource.platform_long_type_ci, displayName)
    PlatformType.CHECK_OUT -> withArgs(StringResource.platform_long_type_co, displayName)
    PlatformType.IGNORE -> displayName.toPlainText()
    PlatformType.HIDDEN -> null
}

/**
 * Same mapping as longPlatformText but with the short formats; departurePlatformTextForDetails
 * uses this variant.
 */
fun Platform.shortPlatformText(): ResolvableText? = when (this.platformType) {
    PlatformType.UNKNOWN -> withArgs(StringResource.platform_short_type_u, displayName)
    PlatformType.PLATFORM -> withArgs(StringResource.platform_short_type_pl, displayName)
    PlatformType.STOP_PLATFORM -> withArgs(StringResource.platform_short_type_st, displayName)
    PlatformType.GATE -> withArgs(StringResource.platform_short_type_ga, displayName)
    PlatformType.PIER -> withArgs(StringResource.platform_short_type_pi, displayName)
    PlatformType.PARKING_LOT -> withArgs(StringResource.platform_short_type_sl, displayName)
    PlatformType.FLOOR -> withArgs(StringResource.platform_short_type_fl, displayName)
    PlatformType.CHECK_IN -> withArgs(StringResource.platform_short_type_ci, displayName)
    PlatformType.CHECK_OUT -> withArgs(StringResource.platform_short_type_co, displayName)
    PlatformType.IGNORE -> displayName.toPlainText()
    PlatformType.HIDDEN -> null
}

/**
 * Spoken form passed as the accessibility argument; IGNORE again reads only the bare name, and
 * HIDDEN gives null so buildPlatformText falls back to the visible text.
 */
fun Platform.platformTypeDescription(): ResolvableText? {
    return when (platformType) {
        PlatformType.UNKNOWN -> withArgs(StringResource.a11y_platform_type_u, displayName)
        PlatformType.PLATFORM -> withArgs(StringResource.a11y_platform_type_pl, displayName)
        PlatformType.STOP_PLATFORM -> withArgs(StringResource.a11y_platform_type_st, displayName)
        PlatformType.GATE -> withArgs(StringResource.a11y_platform_type_ga, displayName)
        PlatformType.PIER -> withArgs(StringResource.a11y_platform_type_pi, displayName)
        PlatformType.PARKING_LOT -> withArgs(StringResource.a11y_platform_type_sl, displayName)
        PlatformType.FLOOR -> withArgs(StringResource.a11y_platform_type_fl, displayName)
        PlatformType.CHECK_IN -> withArgs(StringResource.a11y_platform_type_ci, displayName)
        PlatformType.CHECK_OUT -> withArgs(StringResource.a11y_platform_type_co, displayName)
        PlatformType.IGNORE -> displayName.toPlainText()
        PlatformType.HIDDEN -> null
    }
}

/**
 * Builds the transfer line for this section from its neighbours. The departure side comes from the
 * next section's departure stop, falling back to this section's arrival stop. The arrival side
 * comes from the previous section's arrival stop, falling back to this section's departure stop.
 */
fun ConSection.transferPlatformTextForDetails(previous: ConSection?, next: ConSection?): UiText? {
    val arrival = arrivalLocation
    val departure = departureLocation
    val nextDeparturePlatform: UiText? = next
        // use departure from next stop
        ?.departureLocation?.let { departurePlatformText(it) }
        // use arrival platform
        ?: arrivalPlatformText(arrival)

    val previousArrivalPlatform: UiText? = previous
        // use arrival from previous stop
        ?.arrivalLocation?.let { arrivalPlatformText(it) }
        // use departure platform
        ?: departurePlatformText(departure)

    // When the section starts and ends at differently named locations, platforms are ignored. The
    // same from/to resource is filled with the two location names, departure first.
    return if (arrival.location.name != departure.location.name) {
        withArgs(
            res = StringResource.connection_details_transfer_instruction_platform_to_platform,
            departure.location.name,
            arrival.location.name,
        ).withStyle(null).withA11y(
            withArgs(
                StringResource.a11y_connection_details_transfer_instruction_platform_to_platform,
                departure.location.name,
                arrival.location.name,
            ),
        )
    } else if (previousArrivalPlatform != null && nextDeparturePlatform != null) {
        // Both platforms are known, so the instruction reads from the previous arrival platform to
        // the next departure platform. Using styledText keeps any red or strike-through change
        // styling inside the sentence.
        StyledText(
            res = StringResource.connection_details_transfer_instruction_platform_to_platform,
            formatArgs = listOf(
                previousArrivalPlatform.styledText,
                nextDeparturePlatform.styledText,
            ),
        ).withA11y(
            withArgs(
                StringResource.a11y_connection_details_transfer_instruction_platform_to_platform,
                previousArrivalPlatform.descriptionText,
                nextDeparturePlatform.descriptionText,
            ),
        )
    } else if (nextDeparturePlatform != null) {
        // Only the departure side is known, so the shorter from-A wording is used.
        StyledText(
            res = StringResource.connection_details_transfer_instruction_from_a,
            formatArgs = listOf(nextDeparturePlatform.styledText),
        ).withA11y(
            withArgs(
                StringResource.a11y_connection_details_transfer_instruction_from_a,
                nextDeparturePlatform.descriptionText,
            ),
        )
    } else if (previousArrivalPlatform != null) {
        // Only the arrival side is known, so the to-B wording is used.
        StyledText(
            res = StringResource.connection_details_transfer_instruction_to_b,
            formatArgs = listOf(previousArrivalPlatform.styledText),
        ).withA11y(
            withArgs(
                StringResource.a11y_connection_details_transfer_instruction_to_b,
                previousArrivalPlatform.descriptionText,
            ),
        )
    } else {
        // No platform on either side gives null, so no transfer instruction is shown.
        null
    }
}

/**
 * Unlike departurePlatformText, this uses the short platform forms for the details view. The
 * change logic and accessibility descriptions are the same.
 */
fun ConSection.departurePlatformTextForDetails(): UiText? {
    val stop = departureLocation
    val oldPlatform = stop.departurePlatform?.shortPlatformText()
    val oldPlatformDescription = stop.departurePlatform?.platformTypeDescription()
    val newPlatform = stop.rtDeparturePlatform?.shortPlatformText()
    val newPlatformDescription = stop.rtDeparturePlatform?.platformTypeDescription()

    return buildPlatformText(
        stop.hasDeparturePlatformChange,
        oldPlatform,
        oldPlatformDescription,
        newPlatform,
        newPlatformDescription,
    )
}
