/*
 * Reacts to a boolean by setting the input mode of the fragment's map input controller and
 * notifying its mode listeners. It then expands the panel for true or collapses it for false.
 * Nothing happens while the fragment has no map input layout.
 */
package talnolor;

import de.talnolor.ui.view.RequestScreenMapInputLayout;

import java.util.HashSet;

public final class MapInputObserver implements Observer2 {
   public final ExpandableMapFragment owner;

   public MapInputObserver(ExpandableMapFragment owner) {
      this.owner = owner;
   }

   // Switches the map input to mode 2 while the flag is set and back to mode 1 otherwise.
   @Override
   public final void onChanged(Object value) {
      boolean it = (Boolean)value;
      ExpandableMapFragment owner = this.owner;
      if (it && owner.mapInputLayout != null) {
         RequestScreenMapInputLayout layout = owner.mapInputLayout;
         MapInputController mapInputController = layout.mapInputController;
         // If the mode is already 2, no listener is called and expand is not called again, so
         // repeated true values change nothing.
         if (mapInputController.inputMode != 2) {
            mapInputController.inputMode = 2;
            // Listeners are called after the field is updated, so a callback that reads the
            // controller sees the new mode.
            for (MapInputController.ModeListener listener : (HashSet<MapInputController.ModeListener>) mapInputController.listeners) {
               listener.onModeChanged(mapInputController.inputMode);
            }
            mapInputController.expand(true);
         }
      }

      if (!it) {
         RequestScreenMapInputLayout layout = owner.mapInputLayout;
         if (layout != null) {
            MapInputController controller = layout.mapInputController;
            if (controller.inputMode != 1) {
               controller.inputMode = 1;
               for (MapInputController.ModeListener listener : (HashSet<MapInputController.ModeListener>) controller.listeners) {
                  listener.onModeChanged(controller.inputMode);
               }
               // Only the collapse path resets the input view, and it does so before collapsing.
               controller.inputView.reset();
               controller.collapse(true);
            }
         }
      }

   }
}
