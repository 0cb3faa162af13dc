package talnolor

import android.content.Context
import android.graphics.Bitmap
import de.talnolor.maps.LocationParamsType
import de.talnolor.utils.ProductResourceProvider

/**
 * Builds the marker bitmap of a location on a route by its role (start, via, stopover,
 * destination, change), in the colours and icon of the section's product; null when the product
 * has no map icon.
 */
object MapMarkerFactory {
    suspend fun createMarkerBitmap(
        productProvider: ProductResourceProvider,
        context: Context,
        type: LocationParamsType,
        useVia: Boolean,
    ): Bitmap? = SectionIconGenerator(productProvider, type, context, useVia).generate()
}
