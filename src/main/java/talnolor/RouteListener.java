/*
 * Receives route selection, progress with distance and state, and item changes.
 */
package talnolor;

public interface RouteListener {

	void onRouteSelected(RouteSelection routeSelection);

	void onProgress(RouteProgress routeProgress, float distance, RouteState routeState);

	void onItemChanged(ItemChange current, int index);

}
