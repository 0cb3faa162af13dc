/*
 * Immutable bundle of an optional time configuration and info text with its description and color.
 */
package talnolor

data class ListItemDepartureVariantTimeInfo(
    val timeConfig: TimeConfig? = null,
    val infoText: AnnotatedText? = null,
    val infoTextDescription: String? = null,
    val infoTextColor: ColorValues? = null
) : ComposeMarker
