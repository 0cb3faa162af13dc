/*
 * Turns camera events into tiled map data. updateTiles converts the visible bounds and rounded
 * zoom into Web Mercator tile coordinates and loads only the tiles it does not yet hold,
 * concurrently, through loadTileData. It then rebuilds a single MapData from the items of all held
 * tiles and publishes it through mapData. The zoom, tiles, tileCache and loadJob state is shared
 * across updates. A zoom change or invalidation clears it, and detach cancels any running update
 * and resets it.
 */
package talnolor

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import de.talnolor.data.GeoRect
import de.talnolor.maps.data.MapData
import de.talnolor.maps.events.CameraEvent
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.observeContent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

import kotlin.coroutines.coroutineContext
import kotlin.math.E
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.log
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sinh

abstract class TiledMapDataProvider<BaseObjectType, MapDataType>(private val cameraEvent: MutableLiveData<Event<CameraEvent>>)
    : MapDataProvider<MapDataType>, TileLoader<BaseObjectType, MapDataType> {
    /**
     * Equality and hash use only x, y and zoom, not items, so the set difference in updateTiles
     * recognises a tile that is already loaded.
     */
    class Tile<BaseObjectType>(val x: Int, val y: Int, val zoom: Int) {
        // geographic bounds of this tile
        val boundingBox: GeoRect by lazy {
            // Tiles per axis at this zoom; for example, zoom 2 gives 4.
            val n = 1 shl zoom
            // Inverse Mercator: with n = 1 and y = 0 the north edge is about 85.05 degrees, and
            // the south edge of the last row is the mirror of that.
            val north = Math.toDegrees(atan(sinh(PI * (1 - 2.0 * y / n))))
            val south = Math.toDegrees(atan(sinh(PI * (1 - 2.0 * (y + 1) / n))))
            // Corners are lower-left (south, west) and upper-right (north, east); at zoom 1, x = 1
            // spans longitudes 0 to 180.
            GeoRect(listOf(GeoPoint(south, x * 360.0 / n - 180.0), GeoPoint(north, (x + 1) * 360.0 / n - 180.0)))
        }
        var items: List<BaseObjectType> = emptyList()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as Tile<*>

            if (x != other.x) return false
            if (y != other.y) return false
            if (zoom != other.zoom) return false

            return true
        }

        override fun hashCode(): Int {
            var result = x
            result = 31 * result + y
            result = 31 * result + zoom
            return result
        }
    }

    companion object {
        /*
         * returns a tile y from a coordinate latitude in degrees with the Mercator projection
         */
        private fun latitudeToTileY(n: Int, lat: Double): Int {
            val sinLat = sin(lat * PI / 180.0)
            // Latitude 0 gives sinLat 0 and log 0, so y = 0.5 * n, which is row 2 when n is 4;
            // toInt truncates toward zero.
            return ((0.5 - log((1 + sinLat) / (1 - sinLat), E) / (4 * PI)) * n).toInt()
        }
    }

    var tileCache: Map<Any?, BaseObjectType> = emptyMap()
    private var tiles = ArrayList<Tile<BaseObjectType>>()
    private val mapDataLiveData = MutableLiveData<Set<MapDataType>>()
    override val mapData: LiveData<Set<MapDataType>> = mapDataLiveData

    /**
     * Moves the east and south edges inward so an edge lying exactly on a tile border does not add
     * the next tile: with xCount 2, longitude 0 maps to 1.0 and tile 1, but with epsilon it maps
     * to tile 0.
     */
    private val epsilon = 1e-10

    /**
     * Rounded zoom of the last update; resetting it to 0 in detach makes the next update start
     * from empty tiles.
     */
    private var zoom = 0f

    private var loadJob: CoroutineScope? = null

    override fun detach() {
        loadJob?.cancel()
        zoom = 0f
        tileCache = emptyMap()
        tiles = ArrayList()
    }

    /**
     * Each camera event launches a full updateTiles in the lifecycle scope without invalidating
     * the cache.
     */
    override fun attach(context: Context, lifecycleOwner: LifecycleOwner, onItemsAdded: (Set<MapDataType>) -> Unit, onItemsRemoved: (Set<MapDataType>) -> Unit) {
        cameraEvent.observeContent(lifecycleOwner) {
            lifecycleOwner.lifecycleScope.launch {
                updateTiles(context, false)
            }
        }
    }

    protected abstract suspend fun loadTileData(context: Context, bbox: GeoRect, zoom: Float): List<BaseObjectType>

    protected abstract fun createMapData(objects: List<BaseObjectType>): MapData

    @Suppress("UNCHECKED_CAST")
    private suspend fun loadAllTiles(context: Context) {
        // Flattens the items of every held tile and takes each one from tileCache or from load.
        // The resulting list is wrapped in one MapData, and the unchecked cast requires MapData to
        // be a MapDataType.
        mapDataLiveData.value = tiles.flatMap { it.items }.map {
            tileCache[getCacheKey(it)] ?: load(it, context)
        }.let {
            setOf(createMapData(it)) as Set<MapDataType>
        }
    }

    suspend fun updateTiles(context: Context, invalidateCache: Boolean) {
        val event = cameraEvent.value?.peek()
        // Returns without changes if there is no event, if the bounds cannot form a GeoRect, or if
        // the zoom is null.
        val bbox = event?.bounds?.runCatching { GeoRect(toList()) }?.getOrNull() ?: return
        // Rounds to two decimals, so 12.346 becomes 12.35; changes smaller than this do not count
        // as a zoom change.
        val zoom = event.zoom?.let { zoom ->
            (zoom.toDouble() * 100).roundToInt() / 100f
        } ?: return

        loadJob?.cancel()
        if (invalidateCache || zoom != this.zoom) {
            this.zoom = zoom
            tileCache = emptyMap()
            tiles.clear()
        }
        // Uses the whole part of the zoom: 12.35 gives 4096 tiles per axis.
        val xCount = (1 shl this.zoom.toInt())
        val xMin = ((bbox.lowerLeft.longitude + 180.0) / 360.0 * xCount).toInt()
        val xMax = ((bbox.upperRight.longitude - epsilon + 180.0) / 360.0 * xCount).toInt()
        // Tile y grows southward, so the north edge gives the smallest row.
        val yMin = latitudeToTileY(xCount, bbox.upperRight.latitude)
        val yMax = latitudeToTileY(xCount, bbox.lowerLeft.latitude + epsilon)
        val requiredTiles = (xMin..xMax).flatMap { x ->
            (yMin..yMax).map { y ->
                Tile<BaseObjectType>(x, y, this.zoom.toInt())
            }
        }
        val tilesToAdd = requiredTiles.minus(tiles.toSet())
        val newTiles = ArrayList<Tile<BaseObjectType>>()
        // The scope shares the caller's Job. Cancelling it from a later update or from detach
        // therefore cancels this whole update, including its tile loads.
        loadJob = CoroutineScope(coroutineContext)

        val jobs = ArrayList<Job>()
        tilesToAdd.forEach { tile ->
            loadJob?.launch {
                tile.items = loadTileData(context, tile.boundingBox, zoom)
                newTiles += tile
            }?.let { jobs += it }
        }
        // Tiles are added and the data rebuilt only after every load has finished; the rebuild
        // covers all held tiles, not just the new ones.
        jobs.joinAll()
        tiles.addAll(newTiles)
        loadAllTiles(context)
    }
}
