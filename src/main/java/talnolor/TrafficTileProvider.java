/*
 * Supplies tile URLs for a traffic overlay. It fills a provider's URL template with each tile's
 * bounding box in Web Mercator metres, a formatted time and, when hosts are configured, a rotating
 * host. The constructor reads the tile source from the view model's current mobility state and
 * fixes retina mode, template, alpha and hosts. Per request, setEnabled and the view model's
 * selected index decide whether any URL is produced.
 */
package talnolor;

import android.content.Context;
import android.text.TextUtils;

import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.TileUrlProvider;
import de.talnolor.net.UrlFactory;

import java.net.URL;

public final class TrafficTileProvider implements TileUrlProvider {
    /**
     * Starts false, so no URLs are produced until setEnabled(true) is called.
     */
    public boolean enabled;
    public boolean retina;
    public float alpha;
    public String template;
    public String[] hosts;
    /**
     * Index of the next host to use; it advances with every URL built and wraps at the end of the
     * hosts array.
     */
    public int hostIndex = 0;
    public final Context context;
    public final MapViewModel viewModel;

    public TrafficTileProvider(Context context, MapViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;

        // Without a mobility state, quick selection item or tile source, the fields keep their
        // defaults and template stays null.
        TileState trafficState = (TileState) viewModel.mobilityState.getValue();
        TileSourceInfo trafficProvider = null;
        QuickSelectionItem quickSelectionItem = trafficState == null ? null : trafficState.getQuickSelectionItem();
        if(quickSelectionItem != null) {
            trafficProvider = quickSelectionItem.tileSource;
        }

        if (trafficProvider != null) {
            retina = TileUrlUtils.isRetina(context);
            template = TileUrlUtils.getUrlTemplate(trafficProvider, retina);


            Number alphaValue = trafficProvider.getAlpha();
            if (alphaValue != null) {
                // Alpha arrives in percent and is clamped to the range 0 to 1; for example, 70
                // gives 0.7 and 150 gives 1, and a missing value means fully opaque.
                alpha = Math.max(0f, Math.min(1f, alphaValue.intValue() / 100f));
            } else {
                alpha = 1f;
            }

            // Without a retina template, fall back to the standard one and drop retina if that is not valid
            if (retina && template.isEmpty()) {
                template = TileUrlUtils.getUrlTemplate(trafficProvider, false);
                if (!TileUrlUtils.isValidUrl(template)) {
                    retina = false;
                }
            }

            // Hosts come as a comma-separated list; a null or empty value leaves the array null,
            // which turns host rotation off.
            String hosts = trafficProvider.getHosts();
            if (hosts != null && !TextUtils.isEmpty(hosts)) {
                this.hosts = hosts.split(",");
            }
        }
    }

    /**
     * Converts a latitude in degrees to the Web Mercator y coordinate in metres; for example,
     * latitude 0 gives 0.
     */
    public static double toMercatorY(double lat) {
        return Math.log(Math.tan((90.0 + lat) * Math.PI / 360.0)) / (Math.PI / 180.0) * 20037508.34 / 180.0;
    }

    /**
     * Returns the latitude of the top edge of tile row y at zoom z, with row 0 at the north edge
     * (about 85.05 degrees) and row 2 to the z at about -85.05.
     */
    public double tileToLatitude(int y, int z) {

        // Tile width cancels out, so only y divided by 2 to the z matters; for example, y = 1 at z
        // = 1 gives n = 0 and a latitude of 0.
        double n = -(0.5 - getTileWidth() * 1.0 * y / (getTileWidth() << z)) * (2.0 * Math.PI);

        return 90.0 - Math.atan(Math.exp(n)) * 360.0 / Math.PI;
    }

    @Override
    public String getID() {
        return "TRAFFIC";
    }

    @Override
    public float getAlpha() {
        return alpha;
    }

    @Override
    public float getZIndex() {
        return 2;
    }


    @Override
    public int getMaxZoomlevel() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getMinZoomlevel() {
        return Integer.MIN_VALUE;
    }

    /**
     * Tiles are 512 pixels square in retina mode and 256 otherwise; the same width feeds the
     * tile-to-coordinate maths below.
     */
    @Override
    public int getTileWidth() {
        return (retina) ? 512 : 256;
    }

    @Override
    public int getTileHeight() {
        return (retina) ? 512 : 256;
    }

    @Override
    public String getTileBaseUrl() {
        return null;
    }

    @Override
    public URL getTileUrl(int zoom, int x, int y) {
        // A selected index of -1 yields no tile, and so does a disabled provider; a null index
        // does not block the request.
        Integer bottomLabelIndex = (Integer) viewModel.selectedIndex.getValue();
        if (bottomLabelIndex != null && bottomLabelIndex.intValue() == -1) {
            return null;
        }

        if (!enabled) {
            return null;
        }

        double yAxisStart = tileToLatitude(y, zoom);
        // The left-edge longitude is x divided by 2 to the zoom, shifted by a half and scaled to
        // degrees; for example, x = 0 at zoom 0 gives -180, and x + 1 gives 180 for the right
        // edge.
        double xAxisStart = ((1.0 * getTileWidth() * x / (getTileWidth() << zoom)) - 0.5) * 360.0;
        double yAxisEnd = tileToLatitude((y + 1), zoom);
        double xAxisEnd = (1.0 * getTileWidth() * (x + 1) / (getTileWidth() << zoom) - 0.5) * 360.0;

        // Min and max are needed because the tile's top edge has the larger latitude.
        double minx = Math.min(xAxisStart, xAxisEnd);
        double maxx = Math.max(xAxisStart, xAxisEnd);
        double miny = Math.min(yAxisStart, yAxisEnd);
        double maxy = Math.max(yAxisStart, yAxisEnd);


        // Longitude is scaled linearly to metres, while latitude goes through the Mercator
        // projection.
        double minxM = minx * 20037508.34 / 180.0;
        double maxxM = maxx * 20037508.34 / 180.0;
        double minyMe = toMercatorY(miny);
        double maxyMe = toMercatorY(maxy);

        DateTime time = new DateTime();
        // The current time is shifted by the selected index before it is formatted.
        time.applyOffset((Integer) viewModel.selectedIndex.getValue());
        // Colons and plus signs in the timestamp are percent-encoded so that it can go into a
        // query string.
        String timeString = time.format("yyyy-MM-dd'T'HH:mm:ssZ").replace(":", "%3a").replace("+", "%2b");

        // The four bbox placeholders receive the metre values in Java's default double text form.
        String tileUrl = template.
                replace("$(bbox_minx)",""+minxM).
                replace("$(bbox_miny)",""+minyMe).
                replace("$(bbox_maxx)",""+maxxM).
                replace("$(bbox_maxy)",""+maxyMe);
        tileUrl = TileUrlUtils.replaceParameter(tileUrl, "time", timeString);
        tileUrl = TileUrlUtils.applyRetina(tileUrl, retina);

        // Hosts are used in round-robin order: with three hosts, successive tiles use indices 0,
        // 1, 2, 0, and the counter is shared by all tile requests.
        if (hosts != null) {
            tileUrl = TileUrlUtils.replaceParameter(tileUrl, "host", hosts[hostIndex]);
            hostIndex = (hostIndex + 1) % hosts.length;
        }

        // Any failure while localizing or parsing the URL yields null instead of an exception.
        try {
            return new URL(UrlFactory.localizeUrl(context, tileUrl));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean isOnlyOnline() {
        return false;
    }

    @Override
    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    @Override
    public String getOfflineUrl() {
        return null;
    }
}
