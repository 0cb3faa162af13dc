package de.talnolor.maps;

import java.net.URL;

/**
 * A tile layer drawn over the map: where its tiles are fetched from, their size, zoom range,
 * opacity and drawing order.
 */
public interface TileUrlProvider {
    String getID();

    float getAlpha();

    float getZIndex();

    int getMaxZoomlevel();

    int getMinZoomlevel();

    int getTileWidth();

    int getTileHeight();

    String getTileBaseUrl();

    URL getTileUrl(int zoom, int x, int y);

    boolean isOnlyOnline();

    void setEnabled(boolean enabled);

    String getOfflineUrl();
}
