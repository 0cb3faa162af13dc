/*
 * Builds highlighted marker images for map locations and provides a few small map helpers. The
 * LocationParams entry point picks a source: a rendered favorite marker when an appearance is set,
 * or a themed favorite badge for favorite-type params. Otherwise it takes a plain bitmap, which
 * the Bitmap overload draws over a tinted, semi-transparent halo. Halo scale, color and alpha come
 * from app resources, and haloColor uses the same alpha resource.
 */
package de.talnolor.maps.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import de.talnolor.app.MainConfig
import de.talnolor.data.GeoRect
import de.talnolor.mapcore.R
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.data.MapData
import de.talnolor.utils.AppUtils
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.LocationResourceProvider
import talnolor.BoundingBox
import talnolor.FavoriteMarkerRenderer
import talnolor.Location
import talnolor.MapDataOrigin
import talnolor.MarkerSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Converts the given bounding box into a geo rect.
 * @param boundingBox The bounding box to convert.
 * @return The geo rect containing the min/max longitude/latitude values of the bounding box, or null if no bounding box is given.
 */
internal fun getGeoRect(boundingBox: BoundingBox?): GeoRect? {
    // GeoRect takes latitude before longitude for each corner, min corner first; a null box yields
    // null through the safe call.
    return boundingBox?.let {
        GeoRect(
            it.minLatitude,
            it.minLongitude,
            it.maxLatitude,
            it.maxLongitude
        )
    }
}

fun createSelectedBitmap(context: Context, lp: LocationParams): Bitmap? {
    val markerAppearance = lp.markerAppearance
    return if (markerAppearance != null) {
        // runBlocking holds the calling thread until the IO-dispatched load finishes, so the
        // caller gets the marker synchronously.
        runBlocking {
            withContext(Dispatchers.IO) {
                FavoriteMarkerRenderer.defaultStyle.loadFavoriteMarker(context, markerAppearance)
            }
        }
    } else {
        // An explicit bitmap wins over the resource id; a resource id of 0 means none, leaving
        // bitmap null.
        val bitmap = lp.bitmap ?: if (lp.resource != 0) {
            // If a bitmap is provided, it will be used.
            // Otherwise, the resource of LocationParams will be loaded here.
            BitmapFactory.decodeResource(context.resources, lp.resource)
        } else {
            null
        }

        when (lp.type) {
            // This branch ignores the bitmap resolved above and instead composes the location's
            // map drawable with the theme's favorite marker drawable, tinted via SRC_IN with the
            // halo color at halo alpha.
            LocationParamsType.FAVORITE -> {
                // Take dimension size from markerAppearance if available.
                // Fallback to "haf_map_marker_favorite_diameter" if markerAppearance or markerSize is null.
                val dimen = lp.markerAppearance?.style?.markerSize?.getIconDimen() ?: R.dimen.haf_map_marker_favorite_diameter

                val diameter = context.resources.getDimensionPixelSize(dimen)
                val anchorX = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_favorite_selected_anchor_x)
                val anchorY = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_favorite_selected_anchor_y)
                GraphicUtils.createScaledBadgedBitmap(
                    LocationResourceProvider(context, lp.location).mapDrawable,
                    ContextCompat.getDrawable(
                        context,
                        AppUtils.obtainResourceIdFromAttribute(
                            context.applicationContext,
                            R.attr.mapFavoriteMarker
                        )
                    ),
                    diameter, anchorX, anchorY, lp.anchor.x, lp.anchor.y, true,
                    PorterDuffColorFilter(haloColor(context), PorterDuff.Mode.SRC_IN)
                )
            }
            else -> {
                if (bitmap != null) {
                    createSelectedBitmap(context, bitmap, lp.anchor.x, lp.anchor.y)
                } else {
                    // Without a bitmap or a resource no selected image can be built, so callers
                    // must handle null.
                    null
                }
            }
        }
    }
}

fun createSelectedBitmap(
    context: Context,
    original: Bitmap,
    anchorX: Float = 0.5f,
    anchorY: Float = 0.5f
): Bitmap {

    // The scale factor is read as a float, so a factor of 1.5 turns a 40x40 original into a 60x60
    // result.
    val value = TypedValue()
    context.resources.getValue(R.dimen.haf_map_marker_halo_scalefactor, value, true)
    val widthHalo = (original.width * value.float).toInt()
    val heightHalo = (original.height * value.float).toInt()
    val haloMask = Bitmap.createScaledBitmap(original, widthHalo, heightHalo, true)

    val paint = Paint()
    val canvas = Canvas(haloMask)

    // Color the halo mask bitmap
    paint.isAntiAlias = true
    // Drawing the mask onto itself with SRC_IN keeps each pixel's alpha but replaces its color
    // with the halo color, giving a solid silhouette of the original.
    paint.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.haf_map_marker_halo), PorterDuff.Mode.SRC_ATOP)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(haloMask, 0f, 0f, paint)

    // Draw the colored halo mask and the original bitmap onto a new bitmap
    val finalImage = Bitmap.createBitmap(widthHalo, heightHalo, Bitmap.Config.ARGB_8888).apply {
        density = original.density
    }

    val canvasFinal = Canvas(finalImage)
    val haloX = haloMask.width - original.width
    val haloY = haloMask.height - original.height
    // The rect keeps the original's size and puts its anchor at the same fraction of the larger
    // image: with haloX 20 on a 40px original and anchorX 0.5, left is 10 and right is 60 - 10 =
    // 50; with anchorY 1.0 the original sits flush at the bottom and the halo extends above.
    val rect = RectF(
        haloX * anchorX,
        haloY * anchorY,
        canvas.width - (haloX - haloX * anchorX),
        canvas.height - (haloY - haloY * anchorY)
    )

    paint.reset()
    paint.isAntiAlias = true
    paint.isFilterBitmap = true
    // Only the halo gets this alpha; the original is drawn afterwards without a paint, so it stays
    // opaque on top.
    paint.alpha = context.resources.getInteger(R.integer.haf_map_marker_halo_alpha)
    canvasFinal.drawBitmap(haloMask, 0f, 0f, paint)
    canvasFinal.drawBitmap(original, null, rect, null)

    // The scaled mask only serves as a drawing source, so it is recycled once composited.
    haloMask.recycle()
    return finalImage
}

fun createSelectedLivemapBitmap(context: Context, original: Bitmap): Bitmap {
    val value = TypedValue()
    context.resources.getValue(R.dimen.haf_livemap_marker_halo_scalefactor, value, true)
    val widthHalo = (original.width * value.float).toInt()
    val heightHalo = (original.height * value.float).toInt()
    val paint = Paint()
    paint.isAntiAlias = true
    paint.color = ContextCompat.getColor(context, R.color.haf_livemap_marker_halo)
    paint.alpha = context.resources.getInteger(R.integer.haf_livemap_marker_halo_alpha)

    val bitmapImage = Bitmap.createBitmap(widthHalo, heightHalo, Bitmap.Config.ARGB_8888).apply {
        density = original.density
    }
    val canvasFinal = Canvas(bitmapImage)
    // The circle's diameter is the smaller halo side; a 30x20 original at factor 2 gives a 60x40
    // image, a radius-20 circle at (30, 20), and the original drawn at (15, 10).
    canvasFinal.drawCircle(
        widthHalo / 2.toFloat(),
        heightHalo / 2.toFloat(),
        minOf(widthHalo, heightHalo) / 2.toFloat(),
        paint
    )

    canvasFinal.drawBitmap(
        original,
        (widthHalo - original.width) / 2.toFloat(),
        (heightHalo - original.height) / 2.toFloat(),
        null
    )

    return bitmapImage
}

internal fun MarkerSize.getIconDimen(): Int {
    // The when is an expression over the enum, so every MarkerSize value must be mapped here or
    // compilation fails.
    return when(this) {
        // We intentionally handle unknown values as normal
        MarkerSize.NORMAL, MarkerSize.UNKOWN -> R.dimen.haf_map_marker_size_normal
        MarkerSize.LARGE -> R.dimen.haf_map_marker_size_large
        MarkerSize.SMALL -> R.dimen.haf_map_marker_size_small
        MarkerSize.DOT -> R.dimen.haf_map_marker_size_dot
    }
}

/**
 * Checks if the [location] is part of a journey or connection shown in [map]
 * @param map the shown map data with their locations
 * @param location the location to look for
 * @param locationIDBuilder the lambda from caller to get the unique ID from given location
 */
internal fun isLocationInJourneyOrConnection(
    map: Map<MapData, List<LocationParams>>,
    location: Location,
    locationIDBuilder: (Location) -> String
): Boolean {
    // The searched ID is built once, and candidates use the same builder, so both sides of the
    // comparison are consistent.
    val id = locationIDBuilder(location)

    map.forEach { (mapData, locationParams) ->
        if (mapData.mapDataOrigin == MapDataOrigin.Journey || mapData.mapDataOrigin == MapDataOrigin.Connection) {
            locationParams.forEach {
                // Traffic entries never count as a match, even with an equal ID.
                if (id == locationIDBuilder(it.location) && it.type != LocationParamsType.TRAFFIC) {
                    // The label targets the inner forEach, so when this flag is true a match only
                    // moves on to the next entry and the function ends up returning false.
                    if(MainConfig.instance.getBoolean("USE_MAP_FLYOUT_IN_DETAIL_MAP", false)) return@forEach
                    return true
                }
            }
        }
    }

    return false
}

/**
 * The alpha resource replaces any alpha already in the color; ColorUtils expects a value within
 * 0..255.
 */
fun haloColor(context: Context, color: Int? = null): Int =
    ColorUtils.setAlphaComponent(
        color ?: ContextCompat.getColor(
            context,
            R.color.haf_map_marker_halo
        ),
        context.resources.getInteger(R.integer.haf_map_marker_halo_alpha)
    )
