/*
 * Keeps the offline map regions by key and builds the file path of a region's tiles under the
 * app's external "tiles" directory.
 */
package talnolor

import android.content.Context
import java.io.File

object OfflineMapFiles {

    var regions: MutableMap<String, OfflineMapRegion> = LinkedHashMap()

    /** The regions as the map screen restores them from the offline settings. */
    var paths: Map<String, OfflineMapRegion>
        get() = regions
        set(value) {
            // Copying into a new LinkedHashMap keeps the given order, and later changes to regions
            // do not touch the caller's map.
            regions = LinkedHashMap(value)
        }

    /**
     * Returns null for an unknown key, for a null or empty fileName, or when external storage is
     * unavailable. Otherwise the result is the tiles directory, then the separator, then for
     * example "a.map".
     */
    fun getTilePath(context: Context, key: String): String? {
        val region = regions[key]
        if (region != null) {
            val fileName = region.fileName
            if (fileName != null && fileName.isNotEmpty()) {
                val dir = context.getExternalFilesDir("tiles") ?: return null
                return dir.toString() + File.separator + fileName
            }
        }
        return null
    }

}
