/*
 * Callback that stores each GeoRect it receives as the tracker's viewport rectangle and returns
 * Unit.
 */
package talnolor;

import de.talnolor.data.GeoRect;

public final class MapRectUpdater implements Function1 {
   public final MapJourneyTracker map;

   public MapRectUpdater(MapJourneyTracker map) {
      this.map = map;
   }

   @Override
   public final Object invoke(Object value) {
      GeoRect it = (GeoRect)value;
      this.map.viewportRect = it;
      return Unit.INSTANCE;
   }
}
