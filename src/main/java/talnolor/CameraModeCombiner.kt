/*
 * Combines a camera event, the current target and a foreground flag into a camera mode: NONE
 * without a target, FREE when the map is in the foreground or the event came from user
 * interaction, otherwise FOLLOW.
 */
package talnolor

import de.talnolor.maps.events.CameraEvent
import de.talnolor.utils.livedata.Event

public class CameraModeCombiner : Function3<Event<CameraEvent>?, CameraTarget?, Boolean?, CameraMode> {

    override operator fun invoke(
        cameraEvent: Event<CameraEvent>?,
        currentCameraUpdate: CameraTarget?,
        mapIsInForeground: Boolean?
    ): CameraMode {
        return if (currentCameraUpdate == null) {
            CameraMode.NONE
        } else {
            // A null foreground flag counts as false here.
            if (mapIsInForeground == true) {
                CameraMode.FREE
            } else if (cameraEvent?.peek()?.userInteraction == true) {
                CameraMode.FREE
            } else {
                CameraMode.FOLLOW
            }
        }
    }
}
