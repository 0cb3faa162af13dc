/*
 * Declares how to attach a route to a map, release it and read its state.
 */
package talnolor;

public interface MapRouteController {
    void attachRoute(RouteData routeData, RouteOptions options, RouteStyle style, RouteBounds bounds, RouteListener listener);

    void release();

    RouteState getState();
}
