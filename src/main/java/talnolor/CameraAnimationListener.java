/*
 * Carries on a camera move once a map result event arrives: with a result it animates the owning
 * task's map camera to that result's data, and without one it only runs the task's callback.
 */
package talnolor;

import android.os.RemoteException;

import de.talnolor.googlemap.component.GoogleMapComponent;
import de.talnolor.maps.MapAnimationCallback;

public final class CameraAnimationListener implements Listener {
   public final GoogleMapComponent.CameraMoveTask owner;

   public CameraAnimationListener(GoogleMapComponent.CameraMoveTask owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(MapResult result) {
      GoogleMapComponent.CameraMoveTask task = this.owner;
      if(result != null) {
         MapAnimationCallback callback = task.cameraEvent.createAnimationCallback();
         // The flag is set before the animate call starts, so it is already true even if that call
         // throws.
         task.animationFinished = true;
         GoogleMapComponent.CameraMoveTask.CameraMoveCallback moveCallback = new GoogleMapComponent.CameraMoveTask.CameraMoveCallback(task, callback);
         GoogleMapHandle map = task.googleMap;
         try {
            // The animation callback reaches the map delegate wrapped first in CameraMoveCallback
            // and then in CancelableCallbackWrapper; a RemoteException from the delegate is
            // rethrown unchecked as RemoteCallException.
            map.delegate.animateCameraWithCallback(result.data, new CancelableCallbackWrapper(moveCallback));
         } catch (RemoteException e) {
            throw new RemoteCallException(e);
         }
      } else {
         task.callback.run();
      }
   }
}
