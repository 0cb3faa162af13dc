package de.talnolor.utils

import android.content.Context
import android.icu.text.DecimalFormat
import de.talnolor.app.MainConfig
import talnolor.ResourceProviderAction
import talnolor.UiText2

private fun createFormatterConfiguration(): FormatterConfiguration {
    val useMileDistance = MainConfig.instance.getBoolean("USE_MILE_DISTANCE", false)
    // Uses the default locale's separator, e.g. "," under German locale, falling back to "." when
    // symbols are missing.
    val decimalSeparator = DecimalFormat().decimalFormatSymbols?.decimalSeparator?.toString() ?: "."
    return FormatterConfiguration(useMileDistance, decimalSeparator)
}

fun formatDistance(context: Context, distance: Int): String {
    // Negative distances are treated as unknown and give an empty string instead of a formatted
    // value.
    if (distance < 0) return ""
    return DistanceFormatter(ClimuliResourceProvider(context), createFormatterConfiguration())
        .formatDistance(distance)
}

/**
 * Get a DistanceFormatter to automatically format distances according to the main config.
 */
fun getDistanceFormatter(): LazyDistanceFormatter {
    return LazyDistanceFormatter(createFormatterConfiguration())
}

fun UiText2.toText(): Text = Text.Combine(
    parts = emptyArray(),
    transform = ResourceProviderAction(this),
)

/**
 * Format [distance] into a text which may reference resources to be looked up when resolving the text. Automatically
 * applies config options to the formatter (e.g. `USE_MILE_DISTANCE`).
 *
 * @param distance distance to be formatted
 */
fun formatDistance(distance: Int): Text {
    // Negative distances give empty text rather than a formatted value.
    if (distance < 0) {
        return Text.Empty
    }

    // Configuration is read afresh on each call, so changes to the config or locale apply to later
    // calls.
    return getDistanceFormatter().formatDistanceText(distance).toText()
}
