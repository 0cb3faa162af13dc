/*
 * Resolves a drawable resource ID for a location from its type and icon name, and loads it as a
 * drawable or bitmap, in separate variants for map markers and other uses. Resolution first tries
 * a fixed station icon, depending on SHOW_PRODUCT_ICON_FOR_STATIONS. It then tries a resource
 * named after the icon, with a prefix picked by AppUtils.isNextGen, and finally a default for the
 * location type. The drawable getters throw Resources.NotFoundException when loading yields null.
 */
package de.talnolor.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import talnolor.ContextCompatHelper
import talnolor.Location
import talnolor.LocationType

/**
 * Utility class to obtain resources or bitmaps for locations.
 */
class LocationResourceProvider {
    private val context: Context
    private val type: LocationType?
    private val name: String?
    private val nextGen: Boolean
    private val prefix: String

    /**
     * The prefix is fixed at construction, so each provider keeps the isNextGen result from that
     * moment.
     */
    private constructor(context: Context, type: LocationType?, name: String?) {
        this.context = context
        this.type = type
        this.name = name
        nextGen = AppUtils.isNextGen(context)
        prefix = if (nextGen) "nxt_" else "haf_"
    }

    constructor(context: Context, location: Location) : this(context, location.type, location.icon?.iconResource)

    /**
     * Without a type, resolution uses only the icon name and then ends at the generic fallback in
     * the else branch.
     */
    constructor(context: Context, iconResource: String?) : this(context, null, iconResource)

    @get:DrawableRes
    val mapDrawableResource: Int
        get() = resolveDrawableResource(true)

    /**
     * Retrieves the drawable resource for this location mark.
     */
    @get:DrawableRes
    val drawableResource: Int
        get() = resolveDrawableResource(false)

    /**
     * Loads the drawable for this location mark.
     *
     * @see [drawableResource]
     */
    val drawable: Drawable
        get() {
            @DrawableRes
            val resId = resolveDrawableResource(false)
            val loaded = ContextCompatHelper.DrawableLoader.getDrawable(context, resId)
                ?: throw Resources.NotFoundException()
            return GraphicUtils.invalidateVectorCache(loaded)
        }

    val mapDrawable: Drawable
        get() {
            @DrawableRes
            val resId = resolveDrawableResource(true)
            val loaded = ContextCompatHelper.DrawableLoader.getDrawable(context, resId)
                ?: throw Resources.NotFoundException()
            return GraphicUtils.invalidateVectorCache(loaded)
        }

    /**
     * bitmap may be null through toBitmapOrNull, while mapBitmap uses toBitmap, and both can throw
     * through the drawable getters.
     */
    val bitmap: Bitmap?
        get() = GraphicUtils.toBitmapOrNull(drawable)

    val mapBitmap: Bitmap?
        get() {
            return GraphicUtils.toBitmap(mapDrawable)
        }

    @DrawableRes
    private fun resolveDrawableResource(forMap: Boolean): Int {
        @DrawableRes
        val icOnMapIconResource = if (type == LocationType.STATION) {
            // Should product icons be shown for stations instead of the generic station icon
            val showProductIconForStations =
                MainConfig.instance.getString("SHOW_PRODUCT_ICON_FOR_STATIONS")

            // depending on the settings, choose the according icons
            if (showProductIconForStations == "ALWAYS" || forMap && showProductIconForStations == "MAPONLY" || !forMap && showProductIconForStations == "NOMAP") {
                // Zero means the station uses its product icon, so resolution goes on with the
                // icon name; for example, MAPONLY skips the station icon only for map requests.
                0
            } else {
                if (forMap) R.drawable.haf_map_halt else R.drawable.haf_loc_stop
            }
        } else {
            0
        }

        if (icOnMapIconResource != 0) {
            return icOnMapIconResource
        }

        @DrawableRes
        var resId = 0
        val locationMarkIconResource: String? = name
        if (locationMarkIconResource != null) {
            // For maps, the icon "bus" with prefix "haf_" first tries "haf_map_bus" and falls back
            // to "haf_bus" when that name has no drawable.
            if (forMap) {
                resId = GraphicUtils.getDrawableResByName(
                    context,
                    prefix + "map_" + locationMarkIconResource
                )
            }
            if (resId == 0) {
                resId = GraphicUtils.getDrawableResByName(
                    context,
                    prefix + locationMarkIconResource
                )
            }
        }
        if (resId != 0) {
            return resId
        }
        return when (type) {
            LocationType.STATION -> R.drawable.haf_loc_stop
            // In next-gen mode the address and POI defaults are looked up by name and can come
            // back as 0 when no such drawable exists.
            LocationType.ADDRESS -> if (nextGen) GraphicUtils.getDrawableResByName(
                context,
                "nxt_loc_addr"
            ) else R.drawable.haf_loc_addr
            LocationType.POI -> if (nextGen) GraphicUtils.getDrawableResByName(
                context,
                "nxt_loc_poi"
            ) else R.drawable.haf_loc_poi
            LocationType.COORDINATE -> R.drawable.haf_loc_coord
            LocationType.HAILING_POINT -> R.drawable.haf_loc_hail
            LocationType.CURRENT_POS -> R.drawable.haf_ic_currpos
            else -> R.drawable.haf_ic_clear
        }
    }
}
