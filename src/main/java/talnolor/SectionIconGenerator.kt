/*
 * Builds the map marker bitmap for one section location, choosing by location type. Start and via
 * use SectionIconBitmapContinuation on the main dispatcher. Stopover and destination use their own
 * tasks on the default dispatcher. Any other type gets the product's map drawable scaled directly
 * on the calling thread.
 */
package talnolor

import android.content.Context
import android.graphics.Bitmap
import de.talnolor.mapcore.R
import de.talnolor.maps.LocationParamsType
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.ProductResourceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SectionIconGenerator(private val productProvider: ProductResourceProvider,
                                    private val locationType: LocationParamsType,
                                    private val context: Context,
                                    private val useVia : Boolean) {

    suspend fun generate(): Bitmap? {
        // A map drawable id of 0 yields null for every type, including stopover and destination,
        // which do not otherwise use that drawable.
        if (productProvider.getMapDrawableResourceId() == 0) {
            return null
        } else if (locationType == LocationParamsType.START) {
            return withContext(Dispatchers.Main) {
                SectionIconBitmapContinuation(useVia, context, R.attr.mapProdMarkerA, productProvider.getMapDrawableResourceId()).go()
            }
        } else if (locationType == LocationParamsType.VIA) {
            return withContext(Dispatchers.Main) {
                // Via always passes true for the via flag, whereas start passes the useVia value
                // given to the constructor.
                SectionIconBitmapContinuation(true, context, R.attr.mapProdMarkerVia, productProvider.getMapDrawableResourceId()).go()
            }
        } else if (locationType == LocationParamsType.STOPOVER) {
            return withContext(Dispatchers.Default) {
                SectionStopoverIconTask(context, productProvider.getBackgroundColor()).go()
            }
        } else if (locationType == LocationParamsType.DESTINATION) {
            return withContext(Dispatchers.Default) {
                SectionDestinationIconTask(context, context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_target_dot_diameter), productProvider.getBackgroundColor()).go()
            }
        } else {
            // This is the fallback for every type other than the four above. It scales the product
            // drawable to the marker change diameter and can itself return null.
            return GraphicUtils.getScaledBitmapOrNull(context, productProvider.getMapDrawableResourceId(), context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_change_diameter))
        }

    }

}
