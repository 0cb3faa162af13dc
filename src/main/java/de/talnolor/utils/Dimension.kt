package de.talnolor.utils

import android.content.Context
import androidx.annotation.DimenRes
import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting

/**
 * Describes a dimension (e.g. in [DimensionRect]). Can be based on plain pixels ([FromPx]), density independent pixels
 * ([FromDp]) or Android dimen resources ([FromResource]).
 *
 * @see FromPx
 * @see FromDp
 * @see FromResource
 */
@Keep
sealed class Dimension {

    abstract fun get(context: Context): Int

    /**
     * Wraps both operands in a new Sum; adding to a Sum goes through its override so chains stay
     * flat.
     */
    open operator fun plus(other: Dimension): Sum {
        return Sum(listOf(this, other))
    }

    @Keep
    data class FromPx(internal val px: Int) : Dimension() {
        override fun get(context: Context) = px
    }

    @Keep
    data class FromDp(internal val dp: Int) : Dimension() {
        override fun get(context: Context) = AppUtils.dpToPx(context, dp)
    }

    @Keep
    data class FromResource(@DimenRes internal val dimenRes: Int) : Dimension() {
        override fun get(context: Context) = context.resources.getDimensionPixelSize(dimenRes)
    }

    @Keep
    @VisibleForTesting
    data class Sum(@VisibleForTesting val dimensions: List<Dimension>) : Dimension() {
        /**
         * Sums the pixel values of all parts at call time, so each resource or dp part is resolved
         * against the given context; an empty list yields 0.
         */
        override fun get(context: Context) = dimensions.sumBy { it.get(context) }

        // Flattens nested sums into a single list of dimensions
        override fun plus(other: Dimension): Sum {
            return if (other is Sum) Sum(dimensions + other.dimensions) else Sum(dimensions + other)
        }
    }

    companion object {

        /**
         * A zero pixel dimension, usable as a neutral default since adding it changes no sum.
         */
        val zero = FromPx(0)
    }
}
