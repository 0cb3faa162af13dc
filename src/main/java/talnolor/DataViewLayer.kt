package talnolor

import android.content.Context
import de.talnolor.maps.TileUrlProvider
import java.net.MalformedURLException
import java.net.URL

/**
 * The tile layer of an indoor floor's view, which the map shows while the floor is chosen: the
 * view's tiles from its tile URL, above the map's own layers.
 */
class DataViewLayer(private val dataView: DataView, private val context: Context) : TileUrlProvider {
    private var enabled = true

    override fun getID() = "DATAVIEW_" + dataView.toKey()
    override fun getAlpha() = 1.0f
    override fun getZIndex() = 20.0f
    override fun getMaxZoomlevel() = Int.MAX_VALUE
    override fun getMinZoomlevel() = Int.MIN_VALUE
    override fun getTileWidth() = 256
    override fun getTileHeight() = 256
    override fun getTileBaseUrl(): String? = dataView.tileUrl
    override fun isOnlyOnline() = true
    override fun getOfflineUrl(): String? = null
    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /** No tile while disabled, without a tile URL or for a malformed one. */
    override fun getTileUrl(zoom: Int, x: Int, y: Int): URL? {
        val base = tileBaseUrl ?: return null
        if (!enabled) return null
        return try {
            URL(withTileCoordinates(x, y, zoom, base))
        } catch (e: MalformedURLException) {
            null
        }
    }
}
