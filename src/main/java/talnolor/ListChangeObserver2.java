/*
 * Observer that passes each new location list through the owner's addLocationsInView, then hands
 * the result to updateSelection.
 */
package talnolor;

import java.util.List;

public final class ListChangeObserver2 implements Observer2 {
   public final MapLiveLocations owner;

   public ListChangeObserver2(MapLiveLocations owner) {
      this.owner = owner;
   }

   @Override
   public final void onChanged(Object value) {
      List list = (List)value;
      MapLiveLocations owner = this.owner;
      owner.updateSelection(owner.addLocationsInView(list));
   }
}
