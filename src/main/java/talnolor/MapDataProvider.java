/*
 * Contract for a map data source. It exposes bounds, station locations, positions and routes as
 * flows, plus the selected id and a title, with clear, refresh and reload actions. The shared
 * instance is created lazily by MapDataProviderInitializer on the first get and cast to this
 * interface.
 */
package talnolor;

import de.talnolor.data.GeoRect;

public interface MapDataProvider {
    Companion INSTANCE = Companion.$$INSTANCE;

    final class Companion {
        public static final Companion $$INSTANCE = new Companion();
        public static final SafeLazy lazy = LazyFactory.create(new MapDataProviderInitializer());

        public static MapDataProvider get() {
            return (MapDataProvider) lazy.getValue();
        }
    }

    void clear();

    FlowSource<GeoRect> getBounds();

    FlowSource<StationItem> getLocations();

    FlowSource<MapPosition> getPositions();

    FlowSource<RouteItem> getRoutes();

    String getSelectedId();

    String getTitle();

    void refresh();

    void reload();
}
