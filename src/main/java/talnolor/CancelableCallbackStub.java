/*
 * Binder stub for the ICancelableCallback interface that reports the end of a camera move.
 * Transaction codes 1 and 2 follow the same steps. It runs the move task's callback, then the
 * optional animation callback, then notifies the task's owner of the camera change, and finally
 * clears the task's animationFinished flag. Any other code is refused by returning false, and no
 * reply is written for it.
 */
package talnolor;

import android.os.Parcel;

import de.talnolor.googlemap.component.GoogleMapComponent;
import de.talnolor.googlemap.component.GoogleMapComponent.CameraMoveTask.CameraMoveCallback;
import de.talnolor.maps.MapAnimationCallback;

public final class CancelableCallbackStub extends StubBase {
    public final CameraMoveCallback animationCallbackHolder;

    public CancelableCallbackStub(CameraMoveCallback animationCallback) {
        super("com.google.android.gms.maps.internal.ICancelableCallback");

        this.animationCallbackHolder = animationCallback;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Code 1: the steps must stay in this order, because the owner is notified only after both
        // callbacks have run.
        if (code == 1) {
            CameraMoveCallback callbackHolder = animationCallbackHolder;
            MapAnimationCallback animationCallback = callbackHolder.animationCallback;
            GoogleMapComponent.CameraMoveTask cameraMoveTask = callbackHolder.cameraMoveTask;
            cameraMoveTask.callback.run();
            if (animationCallback != null) {
                animationCallback.animationFinished();
            }
            GoogleMapComponent.notifyCameraChangeFor(cameraMoveTask.owner);
            cameraMoveTask.animationFinished = false;
        } else if (code != 2) {
            return false;
        } else {
            CameraMoveCallback callbackHolder = animationCallbackHolder;
            MapAnimationCallback animationCallback = callbackHolder.animationCallback;
            GoogleMapComponent.CameraMoveTask cameraMoveTask = callbackHolder.cameraMoveTask;
            cameraMoveTask.callback.run();
            if (animationCallback != null) {
                animationCallback.animationFinished();
            }
            GoogleMapComponent.notifyCameraChangeFor(cameraMoveTask.owner);
            cameraMoveTask.animationFinished = false;
        }

        // Handled codes answer with an empty success reply, so the remote caller sees no
        // exception.
        reply.writeNoException();
        return true;
    }
}
