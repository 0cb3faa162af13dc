package de.talnolor.utils

import android.content.Context
import android.graphics.Rect
import androidx.annotation.Keep

/**
 * Describes a [Rect] in its relative form with [Dimension]s for each of its sides.
 *
 * @see Dimension
 */
@Keep
data class DimensionRect(
        val left: Dimension,
        val top: Dimension,
        val right: Dimension,
        val bottom: Dimension
) {

    /**
     * Resolves all four sides against the same context; the values are edge positions as Rect
     * takes them, not width and height.
     */
    fun get(context: Context) = Rect(left.get(context), top.get(context), right.get(context), bottom.get(context))

    companion object {

        // All sides zero pixels, shared as a default.
        val zero = fromPx(0, 0, 0, 0)

        /** [zero] under the name the map screen resets the flyout bounds with. */
        @get:JvmName("getZeroRect")
        val Zero get() = zero

        fun fromPx(left: Int, top: Int, right: Int, bottom: Int) = DimensionRect(
                Dimension.FromPx(left), Dimension.FromPx(top), Dimension.FromPx(right), Dimension.FromPx(bottom)
        )
    }
}
