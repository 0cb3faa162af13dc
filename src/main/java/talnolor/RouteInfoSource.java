/*
 * Read-only accessors for a route entry: its stop, id, label, time, direction, product, name,
 * platforms and stops.
 */
package talnolor;

import java.util.List;

public interface RouteInfoSource {
    HciContext getStop();

    String getId();

    String getLabel();

    HCIConnectionScoreGroupSettings getTime();

    String getDirection();

    HciCommon getProduct();

    String getName();

    List<PlatformInfo> getPlatforms();

    List<StopInfo> getStops();
}
