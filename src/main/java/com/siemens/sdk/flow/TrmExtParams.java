/*
 * Carries the map positions and string parameters that a host app passes along with a banner
 * request. The five locations and the route list are plain references that are set and read back
 * unchanged, and they are null until set. The two parameter maps are created once with the object
 * and never swapped. The temporary map is refilled through its setter, while the persistent map
 * has no setter and changes only through the live map its getter returns.
 */
package com.siemens.sdk.flow;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;
import java.util.List;

/**
 * What the host app tells about the screen a banner is asked for: the locations in view (home,
 * work, departure, destination, route) and extra segment parameters, kept for this request
 * (temporary) or for good (persistent).
 */
public class TrmExtParams {

    private LatLng homeLocation;
    private LatLng workLocation;
    private LatLng boardLocation;
    private LatLng destination;
    private LatLng journeyDepartureLocation;
    /**
     * Stored as given, not copied, so later edits to the caller's lists show here too.
     */
    private List<List<LatLng>> routes;
    private final HashMap<String, String> externalTemporaryParameters = new HashMap<>();
    private final HashMap<String, String> externalPersistentParameters = new HashMap<>();

    public LatLng getHomeLocation() {
        return homeLocation;
    }

    public void setHomeLocation(LatLng homeLocation) {
        this.homeLocation = homeLocation;
    }

    public LatLng getWorkLocation() {
        return workLocation;
    }

    public void setWorkLocation(LatLng workLocation) {
        this.workLocation = workLocation;
    }

    public LatLng getBoardLocation() {
        return boardLocation;
    }

    public void setBoardLocation(LatLng boardLocation) {
        this.boardLocation = boardLocation;
    }

    public LatLng getDestination() {
        return destination;
    }

    public void setDestination(LatLng destination) {
        this.destination = destination;
    }

    public LatLng getJourneyDepartureLocation() {
        return journeyDepartureLocation;
    }

    public void setJourneyDepartureLocation(LatLng journeyDepartureLocation) {
        this.journeyDepartureLocation = journeyDepartureLocation;
    }

    public List<List<LatLng>> getRoutes() {
        return routes;
    }

    public void setRoutes(List<List<LatLng>> routes) {
        this.routes = routes;
    }

    /**
     * Returns the live map, so callers can add or remove entries directly.
     */
    public HashMap<String, String> getExternalTemporaryParameters() {
        return externalTemporaryParameters;
    }

    public void setExternalTemporaryParameters(HashMap<String, String> parameters) {
        // Clearing first drops keys that are absent from the argument; passing this object's own
        // map back in leaves it empty, because it is cleared before being copied.
        externalTemporaryParameters.clear();
        externalTemporaryParameters.putAll(parameters);
    }

    public HashMap<String, String> getExternalPersistentParameters() {
        return externalPersistentParameters;
    }
}
