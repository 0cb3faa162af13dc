package de.talnolor.utils;

import talnolor.Location2;

import java.util.Map;

/**
 * extractLocations collects locations into the map, and applyRevitalizedLocations writes the
 * resolved ones back into the object.
 */
public interface Revitalizer<T> {

    T applyRevitalizedLocations(T object, Map<String, Location2> map, boolean fromEDis);

    void extractLocations(T object, Map<String, Location2> map);

}
