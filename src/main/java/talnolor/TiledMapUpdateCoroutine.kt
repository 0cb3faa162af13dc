/*
 * Reloads one map tile's items for a new zoom level and appends the updated tile to the collected
 * list.
 */
package talnolor

import android.content.Context
import de.talnolor.data.GeoRect

@Suppress("UNCHECKED_CAST")
private suspend fun updateTile(
    tile: TiledMapDataProvider.Tile<*>,
    provider: TiledMapDataProvider<*, *>,
    ctx: Context,
    newZoom: Float,
    newTiles: ArrayList<TiledMapDataProvider.Tile<*>?>,
) = newTiles.add(
    (tile as TiledMapDataProvider.Tile<Any>).apply {
        // The casts drop wildcard types so loadTileData accepts the tile's bounds as a GeoRect.
        items = (provider as TiledMapDataProvider<Any, Any>).loadTileData(
            ctx, tile.lazyItems.value as GeoRect,
            newZoom
        )
    }
)
