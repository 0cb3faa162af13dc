package talnolor

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat

/**
 * A Compose colour in its packed form (the value of androidx.compose.ui.graphics.Color), and the
 * helpers that the colour sets use on such packed values and on colour and drawable resources.
 */
class ColorUtils(@JvmField val value: Long) {

    val color: Color
        get() = Color(value.toULong())

    override fun equals(other: Any?): Boolean = other is ColorUtils && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = colorToString(value)

    /** Colour and drawable resources, resolved against the context's theme. */
    object ColorLookup {
        @JvmStatic
        fun getColor(context: Context, colorId: Int): Int = ContextCompat.getColor(context, colorId)

        /** The name the map data calls it by (ColorResources.get). */
        @JvmStatic
        fun get(context: Context, colorId: Int): Int = getColor(context, colorId)

        @JvmStatic
        fun getDrawable(context: Context, drawableId: Int): Drawable? = AppCompatResources.getDrawable(context, drawableId)

        @JvmStatic
        fun load(context: Context, drawableId: Int): Drawable? = getDrawable(context, drawableId)
    }

    companion object {
        /** Compose's stability marker of the colour classes: stable. */
        const val stable = 0
        const val stability = stable
        const val marker = stable
        const val MARKER = stable
        const val HASH_SEED = stable

        /** Color.Unspecified: no colour given. */
        const val UNSPECIFIED = 16L
        const val unspecified = UNSPECIFIED
        const val Unspecified = UNSPECIFIED

        /** Color.Transparent. */
        const val Transparent = 0L
        const val transparent = Transparent

        @JvmField
        val INSTANCE = ColorLookup

        @JvmField
        val instance = ColorLookup

        @JvmField
        val DrawableLoader = ColorLookup

        @JvmField
        val ThemeHelper = ColorLookup

        @JvmStatic
        fun colorEquals(first: Long, second: Long): Boolean = first == second

        @JvmStatic
        fun areEqual(first: Long, second: Long): Boolean = first == second

        @JvmStatic
        fun isSame(first: Long, second: Long): Boolean = first == second

        @JvmStatic
        fun isSameColor(first: Long, second: Long): Boolean = first == second

        @JvmStatic
        fun valuesEqual(first: Long, second: Long): Boolean = first == second

        @JvmStatic
        fun colorsEqual(first: Long, second: Long): Boolean = first == second

        /** Compose's text of a colour: its components and colour space. */
        @JvmStatic
        fun colorToString(color: Long): String = Color(color.toULong()).toString()

        @JvmStatic
        fun describe(color: Long): String = colorToString(color)

        @JvmStatic
        fun format(color: Long): String = colorToString(color)

        @JvmStatic
        fun toHexString(color: Long): String = colorToString(color)

        @JvmStatic
        fun toColorString(color: Long): String = colorToString(color)

        @JvmStatic
        fun alphaOf(color: Long): Float = Color(color.toULong()).alpha

        /** The colour with the given alpha in place of its own. */
        @JvmStatic
        fun copyWithAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

        @JvmStatic
        fun withAlpha(alpha: Float, color: Long): Long = copyWithAlpha(alpha, color)

        @JvmStatic
        fun getColor(context: Context, colorId: Int): Int = ColorLookup.getColor(context, colorId)

        @JvmStatic
        fun getColorInt(context: Context, colorId: Int): Int = ColorLookup.getColor(context, colorId)

        @JvmStatic
        fun getDrawable(context: Context, drawableId: Int): Drawable? = ColorLookup.getDrawable(context, drawableId)

        @JvmStatic
        fun getColorStateList(colorId: Int, context: Context): ColorStateList? = AppCompatResources.getColorStateList(context, colorId)
    }
}
