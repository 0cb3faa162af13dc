package talnolor

import androidx.compose.ui.graphics.Color

/**
 * The design system's colours as the packed values of Compose colours (Long): the unset colour,
 * comparison, text form and alpha.
 */
object ColorValues {
    /** The unset colour (Compose's Color.Unspecified), under each name the design system uses. */
    @JvmField
    val Unspecified: Long = Color.Unspecified.value.toLong()

    @JvmField
    val defaultColor: Long = Unspecified

    @JvmField
    val DEFAULT: Long = Unspecified

    @JvmStatic
    fun areEqual(first: Long, second: Long): Boolean = first == second

    @JvmStatic
    fun isEqual(first: Long, second: Long): Boolean = first == second

    @JvmStatic
    fun equal(first: Long, second: Long): Boolean = first == second

    /** The colour as Compose writes it, e.g. Color(1.0, 0.0, 0.0, 1.0, sRGB IEC61966-2.1). */
    @JvmStatic
    fun format(color: Long): String = Color(color.toULong()).toString()

    @JvmStatic
    fun describe(color: Long): String = format(color)

    /** The colour with the given alpha (0 to 1). */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
