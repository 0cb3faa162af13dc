package talnolor

import androidx.compose.ui.graphics.Color

/**
 * Builds the packed Compose colour value of an ARGB colour, as the design system's colour table
 * stores it.
 */
object ColorFactory {
    @JvmStatic
    fun fromLong(argb: Long): Long = Color(argb).value.toLong()

    @JvmStatic
    fun fromInt(argb: Int): Long = Color(argb).value.toLong()
}
