/*
 * Extracts an object's locations into a string-keyed map and applies mapped locations back onto
 * it.
 */
package de.talnolor.utils;

import talnolor.Location;

import java.util.Map;

public interface Revitalizer<T> {

    T applyRevitalizedLocations(T object, Map<String, Location> map, boolean fromEDis);

    void extractLocations(T object, Map<String, Location> map);

}
