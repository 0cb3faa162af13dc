/*
 * Tile source that serves only generated placeholder tiles, with the zoom range fixed at 0 to 0.
 * Its loader paints a white square with the text "no provider" and "activated" for any requested
 * coordinate, and the square's side comes from the layer config's tile size, or 256 pixels when
 * there is no config.
 */
package talnolor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

public final class PlaceholderTileSource extends BaseTileSource {
    @Override
    public final int getMinZoom() {
        return 0;
    }

    @Override
    public final int getMaxZoom() {
        return 0;
    }

    @Override
    public final Runnable createPlaceholderTask() {
        // Each call builds a new loader tied to this source's context.
        return new PlaceholderTileProvider(this.context);
    }

    public PlaceholderTileSource(Context context, int id, TileModuleLayer tileModuleLayer, TileLayerConfig config) {
        super(context, id, tileModuleLayer, config);
    }

    public final class PlaceholderTileProvider extends BaseTileSource.TileLoader {
        public PlaceholderTileProvider(Context context) {
            super(context);
        }

        @Override
        public final BitmapDrawable loadTile(TileCoordinate coordinate) {
            int size;
            TileLayerConfig config = PlaceholderTileSource.this.config;
            if (config != null) {
                size = config.getTileSize();
            } else {
                size = 256;
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
            canvas.drawColor(-1);
            Paint paint = new Paint();
            paint.setTextSize(40.0f);
            // The text sits at fixed pixel positions and does not scale with the tile size.
            canvas.drawText("no provider", 25.0f, 83.0f, paint);
            canvas.drawText("activated", 50.0f, 133.0f, paint);
            // Wrapping the bitmap with the context's Resources sets the drawable's target density.
            return new BitmapDrawable(this.context.getResources(), bitmap);
        }
    }
}
