/*
 * One function class that does three jobs, chosen by kind. Kind 0 shows a test toast, kind 1 finds
 * the illustrated message list in a travel info view, and any other kind computes a map tile's
 * geographic bounds.
 */
package talnolor;

import android.content.Context;

import de.talnolor.data.GeoRect;
import de.talnolor.ui.view.ConnectionTravelInfoView;
import de.talnolor.ui.view.CustomListView;

public final class TaggedSupplier implements Function0 {
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                PropertyPanelKt.showToast((Context) payload, "ConnectionStopsSmall pressed!");
                return Unit.INSTANCE;
            case 1:
                final ConnectionTravelInfoView view = (ConnectionTravelInfoView) payload;
                // Returns null without looking up the view when the view is not illustrated.
                return view.illustrated ? (CustomListView) view.findViewById(de.talnolor.common.R.id.rt_connection_lower_message_list_illustrated) : null;
            default:
                // Bounding box of a map tile, converted from Web Mercator tile coordinates
                final TiledMapDataProvider.Tile tile = (TiledMapDataProvider.Tile) payload;
                // tileSize is the width of one tile as a fraction of the world; e.g. zoom 2 gives
                // 0.25, and tile x=1 then gives longitudeCorrected -0.25, which is -90 degrees.
                final double tileSize = 1.0 / (1 << tile.zoom);
                final double longitudeCorrected = tile.x * tileSize - 0.5;
                final double latitudeCorrected = 0.5 - tile.y * tileSize;
                // The first corner uses the tile's lower edge (row y+1) and its left longitude,
                // and the second uses the upper edge and the right longitude, so the rectangle
                // goes from south-west to north-east.
                final GeoRect build = new GeoRect(new GeoCoordinate(90 - 360 * Math.atan(Math.exp(-(latitudeCorrected - tileSize) * 2.0 * 3.141592653589793)) / 3.141592653589793, 360 * longitudeCorrected), new GeoCoordinate(90 - 360 * Math.atan(Math.exp(-latitudeCorrected * 2.0 * 3.141592653589793)) / 3.141592653589793, 360 * (longitudeCorrected + tileSize)));
                return build;
        }
    }

    public final int kind;
    public final Object payload;

    public TaggedSupplier(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }
}
