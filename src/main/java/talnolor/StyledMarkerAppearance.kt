/*
 * Describes how a map marker is drawn: its icon layers with optional colours, its style, its
 * marker type, and its selection and cluster data. Factory.create picks the icons in this order:
 * the cluster icon for cluster markers, otherwise the first product icon with a nonzero drawable
 * in product overlay mode, otherwise the location's own icon.
 */
package talnolor

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.utils.LocationResourceProvider
import de.talnolor.utils.ProductResourceProvider

data class StyledMarkerAppearance(
    val drawables: List<DrawableAppearance>,
    val style: MapMarkerStyleConfig,
    val markerType: LocationParamsType,
    val applyAccessibilityPadding: Boolean = true,
    val selected: Boolean = false,
    val clusterSize: Int = 1,
) {
    data class DrawableAppearance(
        @DrawableRes val drawable: Int,
        @ColorInt val backgroundColor: Int?,
        @ColorInt val foregroundColor: Int?,
    )

    object Factory {

        @JvmStatic
        fun create(
            context: Context,
            locationParams: LocationParams,
            style: MapMarkerStyleConfig,
        ): StyledMarkerAppearance
        {
            var iconData: List<DrawableAppearance>? = null
            // A cluster without a clusterIcon gets an empty list, which is not null, so the
            // location fallback below is skipped.
            if(locationParams.type == LocationParamsType.CLUSTER) {
                iconData = style.clusterIcon?.let {
                    ProductResourceProvider(context, it).let { provider ->
                        listOf(DrawableAppearance(provider.mapDrawableResourceId, provider.backgroundColor, provider.foregroundColor))
                    }
                } ?: emptyList()
            }
            else if(style.overlayMode == OverlayMode.PROD) {
                // Products are first deduplicated by class, so products of the same class give one
                // candidate; if no candidate has a drawable, iconData stays null.
                iconData = locationParams.location.products
                    .distinctBy { it.productClass }
                    .asSequence()
                    .map { ProductResourceProvider(context, it).run { DrawableAppearance(mapDrawableResourceId, backgroundColor, foregroundColor) } }
                    .firstOrNull { it.drawable != 0 }
                    ?.let { listOf(it) }
            }
            // Reached for non-cluster markers outside product mode, and in product mode when no
            // product has a usable icon.
            if(iconData == null) {
                iconData = LocationResourceProvider(context, locationParams.location)
                    .run { DrawableAppearance(mapDrawableResource, locationParams.location.icon?.backgroundColor?.value, locationParams.location.icon?.foregroundColor?.value) }
                    .let { listOf(it) }
            }
            // Accessibility padding is always on here, and clusterSize comes from
            // clusteredLocations rather than the default of 1.
            return StyledMarkerAppearance(iconData, style, locationParams.type, true, locationParams.selected, locationParams.clusteredLocations.size)
        }
    }
}
