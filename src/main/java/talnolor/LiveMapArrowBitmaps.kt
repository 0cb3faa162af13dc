/*
 * Builds and caches tinted arrow bitmaps for live map journey markers. Two config flags, read once
 * at construction, steer how getArrowBitmap picks a fill color: delay color, fixed color, owner
 * fallback or product color. The stroke color depends only on the fixed-color flag. Bitmaps are
 * cached by fill color, so calls with the same color reuse one bitmap.
 */
package talnolor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.util.SparseArray
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.RealtimeFormatter

class LiveMapArrowBitmaps(context: Context) {
    val useFixedArrowColor: Boolean = MainConfig.config.getBoolean(
        "MAP_LIVEMAP_FIXED_ARROW_COLOR", false
    )
    val showRealtimeRing: Boolean = MainConfig.config.getBoolean(
        "LIVEMAP_MARKER_REALTIME_RING",
        false
    )
    // Arrow bitmaps cached by fill color
    val bitmapCache = SparseArray<Bitmap?>()
    /**
     * Single template drawable; getArrowBitmap sets color and stroke on it right before rendering
     * each new bitmap.
     */
    val arrowDrawable: GradientDrawable =
        ColorUtils.DrawableLoader.load(context, R.drawable.haf_livemap_arrow) as GradientDrawable

    fun getArrowBitmap(journey: MatchingJourney, isOwner: Boolean, context: Context): Bitmap? {
        // Stays 0 when no branch sets a color, for example a base journey whose product has no
        // color.
        var fillColor = 0
        // Branch order decides the color: realtime ring beats fixed color, which beats owner
        // color, which beats product color.
        if (showRealtimeRing) {
            val realtimeFormatter = RealtimeFormatter(context)
            val stop = journey.nextStop
            val delayMinutes =
                if (stop != null && journey.journeyDate != null) realtimeFormatter.getDelayMinutes(stop, journey.journeyDate, false) else null
            fillColor = realtimeFormatter.getDelayColor(
                journey.nextStop?.arrivalDelayColor,
                delayMinutes,
                "livemap"
            ).color
        } else if (useFixedArrowColor) {
            fillColor = ColorUtils.ColorLookup.getColor(
                context,
                R.color.haf_livemap_arrow_bg
            )
        } else if (isOwner && !journey.isBase && !useFixedArrowColor) {
            fillColor = ColorUtils.ColorLookup.getColor(
                context,
                R.color.haf_livemap_signet_product_fallback
            )
        } else if (journey.journey.product.attributes.color != null) {
            fillColor = journey.journey.product.attributes.color.color
        }
        val strokeColor = if (useFixedArrowColor) {
            ColorUtils.ColorLookup.getColor(
                context,
                R.color.haf_livemap_arrow_border_fixed_bg_color
            )
        } else {
            ColorUtils.ColorLookup.getColor(
                context,
                R.color.haf_livemap_arrow_border
            )
        }
        // The key ignores the stroke, which is fixed per instance because useFixedArrowColor is
        // read only once.
        var arrow = bitmapCache[fillColor]
        if (arrow == null) {
            // mutate() keeps this drawable's state apart from other drawables loaded from the same
            // resource.
            val tintedDrawable = (arrowDrawable.mutate() as GradientDrawable)
            tintedDrawable.setColor(fillColor)
            tintedDrawable.setStroke(
                context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_livemap_stroke_width),
                strokeColor
            )
            arrow = GraphicUtils.toBitmap(tintedDrawable)
            bitmapCache.put(fillColor, arrow)
        }
        return arrow
    }
}
