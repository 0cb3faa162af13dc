/*
 * Builds a marker bitmap with a section icon drawn into its inner circle, in one of two layouts.
 * In the default layout the blank start marker is drawn first and the icon over it. In the new
 * layout a themed marker, which may be larger than the inner circle, is drawn over the centered
 * icon.
 */
package talnolor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import de.talnolor.app.MainConfig
import de.talnolor.mapcore.R
import de.talnolor.utils.AppUtils
import de.talnolor.utils.GraphicUtils

class SectionIconBitmapContinuation(
    private val showLocationOnTop: Boolean,
    private val context: Context,
    private val markerAttr: Int,
    private val iconRes: Int
) {

    fun generate(): Bitmap? {
        // The new layout needs both the global config flag and the constructor flag.
        val useNewStyleMarker =
            MainConfig.INSTANCE.getBoolean("MAP_ROUTE_SHOW_LOCATION_MARKER_ON_TOP", false) && showLocationOnTop
        val res = context.resources
        val innerSize = res.getDimensionPixelSize(R.dimen.haf_map_marker_start_diameter)
        val pix = res.getDimensionPixelSize(R.dimen.haf_map_marker_start_outline)
        val attr = if (useNewStyleMarker) markerAttr else R.attr.mapLocationMarkerStartBlanko
        val appContext = context.applicationContext
        val iconId = AppUtils.obtainResourceIdFromAttribute(appContext, attr)

        val diameter = if (useNewStyleMarker) {
            res.getDimensionPixelSize(R.dimen.haf_map_marker_start_marker_diameter)
        } else {
            innerSize
        }
        // Without a loadable marker bitmap, null is returned; a missing icon only leaves the
        // marker empty.
        val origBitmap =
            GraphicUtils.getScaledBitmapOrNull(context, iconId, diameter)
                ?: return null

        // The icon is requested at the inner size minus the outline on both sides.
        val bitmap =
            GraphicUtils.getScaledBitmapOrNull(
                context,
                iconRes,
                innerSize - pix * 2
            )

        // With the marker drawn on top, the marker bitmap can be larger than the inner circle,
        // so the icon is inset by half of the size difference on each side.
        val left = if (useNewStyleMarker) (origBitmap.width - innerSize) / 2f else 0f
        val top = if (useNewStyleMarker) (origBitmap.height - innerSize) / 2f else 0f
        // Example in the new layout: inner size 40, outline 4 and a marker 56 wide give left 8 and
        // a target from 12 to 44, i.e. 32 pixels, which is 40 minus twice 4.
        val target =
            RectF(
                pix + left,
                pix + top,
                origBitmap.width - pix - left,
                origBitmap.height - pix - top
            )

        // The result matches the marker's size and uses ARGB_8888 when the marker has no config.
        val result =
            Bitmap.createBitmap(
                origBitmap.width,
                origBitmap.height,
                origBitmap.config ?: Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(result)
        // Drawing order sets the layering: in the default layout the marker lies under the icon,
        // in the new one it is drawn over it.
        if (!useNewStyleMarker) {
            canvas.drawBitmap(origBitmap, 0f, 0f, null)
        }
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, target, Paint(Paint.ANTI_ALIAS_FLAG))
        }
        if (useNewStyleMarker) {
            canvas.drawBitmap(origBitmap, 0f, 0f, null)
        }
        return result
    }

    /** The marker bitmap, under the name the section icon generator calls it by. */
    fun go(): Bitmap? = generate()
}
