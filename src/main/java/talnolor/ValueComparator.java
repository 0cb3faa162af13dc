/*
 * Sorts map markers in ascending order of their numeric type.
 */
package talnolor;

import java.util.Comparator;

/**
 * Orders map markers by their type.
 */
public final class ValueComparator implements Comparator {

    @Override
    public final int compare(Object o, Object t1) {
        MapMarkerData mapMarkerData = (MapMarkerData) o;
        MapMarkerData mapMarkerData2 = (MapMarkerData) t1;
        // Example: types 2 and 5 give -3, so the marker of type 2 sorts first.
        return mapMarkerData.type - mapMarkerData2.type;
    }
}
