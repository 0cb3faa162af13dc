/*
 * Manages a reachability overlay on the map. fetchReachability fills the configured request URL
 * with the maximum duration, the location's coordinates and a time and date, then runs a
 * ReachabilityRequest on a new thread. ReachabilityTileProvider builds tile URLs from the layerId
 * and extraParams fields and the highDpi flag set in the constructor, and serves none once
 * cancelled is set. reset cancels, removes the layer and restores the crosshair flag. Fetching,
 * reset and tile URLs all require the configuration's reachability section, checked by
 * hasReachability.
 */
package talnolor;

import android.text.TextUtils;

import de.talnolor.app.MainConfig;
import de.talnolor.map.viewmodel.MapLiveDataUtils;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.TileUrlProvider;
import de.talnolor.maps.component.MapComponent;
import de.talnolor.maps.data.MapConfiguration;
import de.talnolor.net.UrlFactory;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReachabilityController {
    public final MapComponent mapComponent;
    public final MapViewModel viewModel;
    public final androidx.fragment.app.FragmentActivity context;
    /**
     * Held weakly so that a pending request does not keep the callback's owner alive.
     */
    public WeakReference<Callback> listener;
    public ReachabilityTileProvider reachabilityLayer;
    /**
     * Two corners when set, filled by parseBbox; null when the response had no usable bbox.
     */
    public GeoPoint[] bbox;
    public String layerId;
    public String extraParams;
    public final MapConfiguration configuration;
    /**
     * Selects 512 over 256 pixel tiles and the scaled URL; computed once in the constructor and
     * false when reachability is missing.
     */
    public boolean highDpi;
    /**
     * Set by reset and cleared when a fetch starts; while it is set, getTileUrl returns null.
     */
    public boolean cancelled;
    /**
     * Set on the first fetchReachability call and never cleared in this class, so later calls
     * return at once without invoking their callback.
     */
    public boolean requested;

    public ReachabilityController(androidx.fragment.app.FragmentActivity context, MapViewModel viewModel, MapComponent mapComponent) {
        this.cancelled = false;
        this.requested = false;
        this.context = context;
        this.viewModel = viewModel;
        this.mapComponent = mapComponent;
        // Read once here; a null configuration or reachability section turns reachability off for
        // the object's whole life.
        this.configuration = (MapConfiguration) viewModel.getMapConfiguration().getValue();
        if (hasReachability()) {
            // Needs a density of at least 2.0 and either a tile URL that can scale or a separate
            // high-DPI URL; e.g. density 3.0 with only highDpiTileUrl set gives true, and density
            // 1.5 gives false.
            this.highDpi = context.getResources().getDisplayMetrics().density >= 2.0f
                    && (this.configuration.getReachability().tileUrl != null && TileUrlUtils.supportsHighDpi(this.configuration.getReachability().tileUrl)
                    || this.configuration.getReachability().highDpiTileUrl != null);
        }
    }

    public final void reset() {
        this.cancelled = true;
        if (hasReachability()) {
            ReachabilityTileProvider reachabilityTileProvider = this.reachabilityLayer;
            if (reachabilityTileProvider != null) {
                this.mapComponent.removeLayer(reachabilityTileProvider);
            }
            this.reachabilityLayer = null;
            this.layerId = null;
            // Restores the crosshair flag from MainConfig, defaulting to true, posted through
            // MapLiveDataUtils.postValueOnUi.
            MapLiveDataUtils.postValueOnUi(this.viewModel.getExpandingMapWithCrosshair(), MainConfig.instance.getBoolean("EXPANDING_MAP_WITH_CROSSHAIR", true));
        }
    }

    public final boolean hasReachability() {
        MapConfiguration mapConfiguration = this.configuration;
        return (mapConfiguration == null || mapConfiguration.getReachability() == null) ? false : true;
    }

    // A missing or incomplete bbox counts as covering the whole world.
    public final boolean isFullWorld() {
        GeoPoint[] geoPointArr = this.bbox;
        // Otherwise the box is the whole world only when the corners differ by exactly 180 degrees
        // latitude and 360 longitude in E6 units, i.e. 180000000 and 360000000; any smaller span
        // returns false.
        return geoPointArr == null || geoPointArr.length != 2 || geoPointArr[0] == null || geoPointArr[1] == null || (Math.abs(geoPointArr[0].getLatitudeE6() - geoPointArr[1].getLatitudeE6()) == 180000000 && Math.abs(this.bbox[0].getLongitudeE6() - this.bbox[1].getLongitudeE6()) == 360000000);
    }

    public final void fetchReachability(Location location, Callback callback) {
        // Only the first call on this object gets past this point.
        if (this.requested) {
            return;
        }
        this.requested = true;
        // Without a location, a reachability section or a request URL, the callback gets false at
        // once on the calling thread.
        if (location != null && hasReachability() && !TextUtils.isEmpty(this.configuration.getReachability().requestUrl)) {
            this.listener = new WeakReference<>(callback);
            this.cancelled = false;
            Integer num = this.configuration.getReachability().maxDuration;
            // A null maxDuration becomes the text null in the URL.
            String maxDuration = "" + num;
            String str = this.configuration.getReachability().requestUrl;
            // Placeholders are filled in order: $(maxdur), longitude, latitude, then time and date
            // from a new DateTime formatted as HH:mm and dd.MM.yy.
            String replace = str.replace("$(maxdur)", maxDuration);
            String replace2 = TileUrlUtils.replaceCoordinate(BundleUtils.INSTANCE.requirePosition(location).getLongitudeE6(), replace, "longitude");
            String replace3 = TileUrlUtils.replaceCoordinate(BundleUtils.INSTANCE.requirePosition(location).getLatitudeE6(), replace2, "latitude");
            String replace4 = TileUrlUtils.replacePlaceholder(replace3, "time", new DateTime().format("HH:mm"));
            String replace5 = TileUrlUtils.replacePlaceholder(replace4, "date", new DateTime().format("dd.MM.yy"));
            // The request runs off the calling thread and this method returns without waiting for
            // it.
            new Thread(new ReachabilityRequest(this, replace5)).start();
            return;
        }
        callback.onResult(false);
    }

    public final void parseBbox(JSONObject jsonObject) {
        // Cleared first, so a missing key, a wrong length or a parse error leaves bbox null, which
        // isFullWorld treats as the whole world.
        this.bbox = null;
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("bbox");
            if (jsonArray.length() == 4) {
                // Each GeoPoint gets the odd element first, then the even one before it; e.g.
                // [8.1, 50.2, 9.3, 51.4] gives (50.2, 8.1) and (51.4, 9.3).
                this.bbox = new GeoPoint[]{new GeoPoint(jsonArray.getDouble(1), jsonArray.getDouble(0)), new GeoPoint(jsonArray.getDouble(3), jsonArray.getDouble(2))};
            }
        } catch (JSONException unused) {
        }
    }

    @FunctionalInterface
    public interface Callback {
        void onResult(boolean success);
    }

    /**
     * Tile source for the overlay with a fixed ID, full alpha, z-index 29 and no zoom limits; it
     * yields URLs only while enabled, not cancelled and given a layer id.
     */
    public final class ReachabilityTileProvider implements TileUrlProvider {
        public boolean enabled;

        @Override
        public final float getAlpha() {
            return 1.0f;
        }

        @Override
        public final String getID() {
            return "REACHABILITY";
        }

        @Override
        public final int getMaxZoomlevel() {
            return Integer.MAX_VALUE;
        }

        @Override
        public final int getMinZoomlevel() {
            return Integer.MIN_VALUE;
        }

        @Override
        public final String getOfflineUrl() {
            return null;
        }

        @Override
        public final int getTileHeight() {
            // 512 on high-DPI screens and 256 otherwise, matching the scale applied to the URL.
            return ReachabilityController.this.highDpi ? 512 : 256;
        }

        @Override
        public final int getTileWidth() {
            return ReachabilityController.this.highDpi ? 512 : 256;
        }

        @Override
        public final float getZIndex() {
            return 29.0f;
        }

        @Override
        public final boolean isOnlyOnline() {
            return false;
        }

        @Override
        public final String getTileBaseUrl() {
            String layerId = ReachabilityController.this.layerId;
            if (layerId == null || !ReachabilityController.this.hasReachability()) {
                return null;
            }
            // Uses tileUrl unless high DPI is on and tileUrl cannot scale, in which case
            // highDpiTileUrl is used; with highDpi false, tileUrl is always chosen.
            String tileUrl = (!ReachabilityController.this.highDpi || TileUrlUtils.supportsHighDpi(ReachabilityController.this.configuration.getReachability().tileUrl)) ? ReachabilityController.this.configuration.getReachability().tileUrl : ReachabilityController.this.configuration.getReachability().highDpiTileUrl;
            // The URL is localized, its layer placeholder is filled with layerId, and it is then
            // scaled when high DPI is on.
            String url = TileUrlUtils.applyScale(TileUrlUtils.replacePlaceholder(UrlFactory.localizeUrl(ReachabilityController.this.context, tileUrl), "layer", layerId), ReachabilityController.this.highDpi);
            // extraParams, when set, is appended after &ld= before the URL is normalized.
            if (ReachabilityController.this.extraParams != null) {
                url = TextJoiner.builder(url, "&ld=").append(ReachabilityController.this.extraParams).toString();
            }
            return TileUrlUtils.normalizeUrl(url);
        }

        @Override
        public final URL getTileUrl(int zoom, int x, int y) {
            // Returns null after reset or while disabled, so no tiles load.
            if (ReachabilityController.this.cancelled || !this.enabled) {
                return null;
            }
            String tileBaseUrl = getTileBaseUrl();
            if (tileBaseUrl == null) {
                return null;
            }
            String tileUrl = TileUrlUtils.fillTileUrl(x, y, zoom, tileBaseUrl);
            try {
                // A malformed filled URL yields null instead of throwing.
                return new URL(tileUrl);
            } catch (MalformedURLException unused) {
                return null;
            }
        }

        @Override
        public final void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
