/*
 * Removes every geometry in a given set from the map component and returns Unit.
 */
package talnolor;

import de.talnolor.data.MapGeometry;

import java.util.Iterator;
import java.util.Set;

public final class MapGeometryRemover implements Function1 {
    public final MapScreenFragment map;

    public MapGeometryRemover(MapScreenFragment map) {
        this.map = map;
    }

    @Override
    public final Object invoke(Object obj) {
        Set<MapGeometry> it = (Set<MapGeometry>) obj;
        Iterator it2 = it.iterator();
        // An empty set does nothing. The map component is fetched again for every geometry.
        while (it2.hasNext()) {
            this.map.getMapComponent().removeMapGeometry((MapGeometry) it2.next());
        }
        return Unit.INSTANCE;
    }
}
