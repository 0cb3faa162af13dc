/*
 * Builds Android LinearGradient shaders for a gradient brush and gives the brush value semantics.
 * createShader resolves both offsets against the drawn size, converts each color to ARGB and maps
 * the tile mode. equals and hashCode use the same five properties.
 */
package talnolor

import android.graphics.LinearGradient
import android.graphics.Shader

/**
 * Brush that draws a linear gradient of [colors] from [start] to [end]. [stops] optionally
 * places the colors along the gradient line. Infinite coordinates of [start] or [end] are
 * replaced by the width or height of the drawn area.
 */
class LinearGradientBrush(
        val colors: ArrayList<GradientColor>,
        val stops: ArrayList<Float>?,
        val start: Long,
        val end: Long,
        val tileMode: Int
) : ShaderBrushBase() {

    /**
     * size and the offsets are packed Long values read through Sizes and Offsets; with size
     * 200×100 and end at (infinity, infinity), the gradient ends at (200, 100).
     */
    override fun createShader(size: Long): Shader {

        val startX = if (Offsets.getX(start) == Float.POSITIVE_INFINITY)
            Sizes.getWidth(size) else Offsets.getX(start)
        val startY = if (Offsets.getY(start) == Float.POSITIVE_INFINITY)
            Sizes.getHeight(size) else Offsets.getY(start)

        val endX = if (Offsets.getX(end) == Float.POSITIVE_INFINITY)
            Sizes.getWidth(size) else Offsets.getX(end)
        val endY = if (Offsets.getY(end) == Float.POSITIVE_INFINITY)
            Sizes.getHeight(size) else Offsets.getY(end)

        val from = OffsetUtils.pack(startX, startY)
        val to = OffsetUtils.pack(endX, endY)

        GradientStops.validate(stops, colors)
        // With stops null, LinearGradient spaces the colors evenly; otherwise each stop positions
        // the color at the same index.
        return LinearGradient(
                Offsets.getX(from),
                Offsets.getY(from),
                Offsets.getX(to),
                Offsets.getY(to),
                IntArray(colors.size) { ColorConversion.toArgb(colors[it].value) },
                stops?.toFloatArray(),
                AndroidTileModes.convert(tileMode)
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinearGradientBrush) return false
        if (colors != other.colors) return false
        if (stops != other.stops) return false
        // Offsets and tile modes are compared through helpers; colors and stops use list equality,
        // so equal values in the same order match.
        if (!Offsets.areEqual(start, other.start)) return false
        if (!Offsets.areEqual(end, other.end)) return false
        if (!TileModeValues.areEqual(tileMode, other.tileMode)) return false
        return true
    }

    override fun hashCode(): Int {
        val result = colors.hashCode() * 31
        // Folds colors, stops, start and end together with factor 31, then adds tileMode's hash; a
        // null stops list counts as 0.
        val combined = HashCodes.mix(HashCodes.mix((result + (stops?.hashCode() ?: 0)) * 31, 31, start), 31, end)
        return tileMode.hashCode() + combined
    }

    override fun toString(): String {
        // An unspecified start or end is left out of the text entirely.
        val startDescription = if (OffsetUtils.isSpecified(start)) {
            "start=${Offsets.describe(start)}, "
        } else {
            ""
        }
        val endDescription = if (OffsetUtils.isSpecified(end)) {
            "end=${Offsets.describe(end)}, "
        } else {
            ""
        }
        return "LinearGradient(" +
                "colors=$colors, " +
                "stops=$stops, " +
                startDescription +
                endDescription +
                "tileMode=${TileModeValues.describe(tileMode)}" +
                ")"
    }
}
