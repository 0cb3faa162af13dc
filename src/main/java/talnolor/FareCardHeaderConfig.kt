/*
 * Carries the display data for a fare card header: headline, optional route texts, icons and a
 * destructive-button handler.
 */
package talnolor

data class FareCardHeaderConfig(
    val headline: String,
    val description: String?,
    val messageIcon: Painter?,
    val messageIconVariant: MessageIconVariant,
    val iconEnd: Painter?,
    val iconDescription: String?,
    val startText: String?,
    val destinationText: String?,
    val viaText: String?,
    val appendix: String?,
    val onClickDestructiveButton: (() -> Unit)?,
)
