/*
 * Draws one tile layer onto a map canvas. Each draw applies the projection's scale and rotation,
 * then grows the layer's tile cache when the visible tiles would not fit and memory allows. It
 * then paints each visible tile that is in range. A missing tile is filled from an enlarged crop
 * of a cached tile up to three zoom levels above, or else from the cached world tile.
 */
package talnolor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import de.talnolor.haconmap.view.MapView;

import java.util.List;

public final class TileOverlayRenderer extends BadgeState {
    /**
     * Half the world width in pixels at the camera zoom, recomputed on each draw. Example: tile
     * size 256 at zoom 2 gives 1024 / 2 = 512.
     */
    public int zoomOffset;
    public final Rect tileBounds = new Rect();
    public final Paint tilePaint = new Paint();
    private final Paint worldTilePaint = new Paint();
    public final TileLayer layer;
    public final MapProjection projection;

    public TileOverlayRenderer(TileLayer layer, MapProjection projection) {
        this.layer = layer;
        try {
            // Opacity from 0 to 1 maps to alpha 0 to 255, so 0.5 gives 127. If the source throws
            // IllegalArgumentException, the paint is made fully opaque.
            tilePaint.setAlpha((int) (layer.source.getOpacity() * 255.0F));
        } catch (IllegalArgumentException e) {
            tilePaint.setAlpha(255);
        }
        this.projection = projection;
    }

    @Override
    public float getZIndex() {
        // A source with options supplies its own z-index; otherwise the inherited zIndex field is
        // used.
        if (layer.source instanceof OptionsTileSource) {
            return ((OptionsTileSource) layer.source).options.getZIndex();
        }
        return zIndex;
    }

    @Override
    public void enable() {
        layer.enable();
        enabled = true;
    }

    @Override
    public void disable() {
        layer.disable();
        enabled = false;
    }

    @Override
    public void draw(Canvas canvas, MapView view) {
        List<Tile> tiles = projection.getVisibleTiles(layer.source.getTileKey());

        MapView.Tiling state = projection.mapView.tiling;
        zoomOffset = (state.tileSize << state.camera.zoom) >> 1;

        // The canvas state is saved so that restoreToCount at the end undoes the scale and
        // rotation below.
        int restoreAfter = canvas.save();

        canvas.scale(projection.scale, projection.scale, projection.pivotX, projection.pivotY);

        Point rotationCenter = projection.rotationCenter;
        if (rotationCenter != null) {
            canvas.rotate(projection.rotation, rotationCenter.x, rotationCenter.y);
        }

        int zoom = view.getZoomLevel();
        int tileSize = view.tiling.tileSize;
        // Tiles per axis at this zoom. Tiles outside 0 to tileInZoom - 1 are skipped.
        int tileInZoom = 1 << zoom;

        // grow the tile cache (in KB) to hold the visible tiles if enough memory is free
        TileCache cache = layer.cache;
        int sourceTileSize = layer.source.getTileSize();
        // The needed cache size in KB counts 4 bytes per pixel and adds 5 percent. Example: 20
        // tiles of 256 px need 256 * 256 * 4 / 1024 = 256 KB each, so 20 * 1.05 * 256 = 5376 KB.
        int requiredSize = (int) (tiles.size() * 1.05F * (layer.source.getTileSize() * sourceTileSize * 4 / 1024));
        BoundedCache lruCache = cache.lruCache;
        int maxSize;
        synchronized (lruCache.lock) {
            maxSize = lruCache.maxSize;
        }
        if (maxSize < requiredSize) {
            // Memory still obtainable is the free heap plus the heap not yet allocated, in KB.
            long unallocated = Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory();
            int availableKb = (int) ((Runtime.getRuntime().freeMemory() + unallocated) / 1024L);
            lruCache = cache.lruCache;
            synchronized (lruCache.lock) {
                maxSize = lruCache.maxSize;
            }
            // The limit grows only if the extra KB fit into that memory. Otherwise memoryLimited
            // is set and the cache keeps its size.
            if (requiredSize - maxSize < availableKb) {
                lruCache = cache.lruCache;
                if (requiredSize <= 0) {
                    ExceptionHelper.throwIllegalArgument("maxSize <= 0");
                    throw null;
                }
                synchronized (lruCache.lock) {
                    lruCache.maxSize = requiredSize;
                }
                lruCache.trimToSize(requiredSize);
                cache.memoryLimited = false;
            } else {
                cache.memoryLimited = true;
            }
        }

        for (Tile tile : tiles) {
            if (tile.x >= 0 && tile.x < tileInZoom && tile.y >= 0 && tile.y < tileInZoom) {
                Drawable tileImage = this.layer.getTile(tile);

                // The bounds are the tile's square in world pixels, before the zoomOffset shift.
                tileBounds.set(tile.x * tileSize, tile.y * tileSize, tile.x * tileSize + tileSize, tile.y * tileSize + tileSize);

                if (tileImage == null) {

                    Rect bitmapRect = new Rect();

                    boolean drawn = false;

                    // use a part of a cached tile from up to three zoom levels above
                    for (int lookZoom = zoom - 1; !drawn && lookZoom >= zoom - 3; --lookZoom) {
                        int featureDiff = Math.abs(zoom - lookZoom);
                        // Example: tile (13, 6) at zoom 5, looked up at zoom 3, shifts by 2 to
                        // parent (3, 1). With a 256 px parent bitmap, w is 64 and the crop starts
                        // at (64, 128).
                        Tile drawTile = new Tile(lookZoom, tile.x >> featureDiff, tile.y >> featureDiff, this.layer.source.getTileKey());

                        Drawable drawTileImage = this.layer.cache.getCached(this.layer.source, drawTile);
                        if (drawTileImage instanceof BitmapDrawable) {
                            Bitmap tileImageBitmap = ((BitmapDrawable) drawTileImage).getBitmap();
                            int w = tileImageBitmap.getWidth() >> featureDiff;
                            int parts = 1 << featureDiff;
                            int x = tile.x % parts * w;
                            int y = tile.y % parts * w;

                            bitmapRect.set(x, y, x + w, y + w);
                            // Each drawing path shifts tileBounds by zoomOffset once, just before
                            // drawing.
                            tileBounds.offset(-this.zoomOffset, -this.zoomOffset);
                            canvas.drawBitmap(tileImageBitmap, bitmapRect, tileBounds, this.tilePaint);
                            drawn = true;
                        }
                    }

                    // last resort: the matching part of the cached world tile
                    if (!drawn) {
                        Tile drawTile = new Tile(0, 0, 0, this.layer.source.getTileKey());
                        Drawable drawTileImage = this.layer.cache.getCached(this.layer.source, drawTile);
                        if (drawTileImage instanceof BitmapDrawable) {
                            // The world tile is split into tileInZoom pieces per axis, so w is the
                            // source tile size shifted right by zoom. Example: 256 at zoom 3 gives
                            // 32.
                            int w = this.layer.source.getTileSize() >> zoom;

                            Bitmap tileImageBitmap = ((BitmapDrawable) drawTileImage).getBitmap();

                            int x = tile.x % tileInZoom * w;
                            int y = tile.y % tileInZoom * w;

                            bitmapRect.set(x, y, x + w, y + w);
                            tileBounds.offset(-this.zoomOffset, -this.zoomOffset);
                            // A copy of tilePaint with bitmap filtering smooths the enlarged crop
                            // without changing tilePaint itself.
                            worldTilePaint.set(this.tilePaint);
                            worldTilePaint.setFilterBitmap(true);
                            canvas.drawBitmap(tileImageBitmap, bitmapRect, tileBounds, worldTilePaint);
                        }
                    }

                } else if (tileImage instanceof BitmapDrawable) {
                    tileBounds.offset(-this.zoomOffset, -this.zoomOffset);
                    tileImage.setBounds(tileBounds);

                    // A null source rect draws the whole bitmap into the bounds.
                    canvas.drawBitmap(((BitmapDrawable) tileImage).getBitmap(), null, tileBounds, this.tilePaint);
                }
            }
        }
        canvas.restoreToCount(restoreAfter);
    }

}
