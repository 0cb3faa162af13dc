/*
 * Watches orientation events. When the display rotation differs from the last one recorded on the
 * owner, it stores the new rotation and posts the owner's callback to run 250 ms later.
 */
package talnolor;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.WindowManager;

public final class RotationListener extends OrientationEventListener {
    public final RotationMonitor owner;

    public RotationListener(RotationMonitor owner, Context context) {
        // 3 is passed as the sensor rate to OrientationEventListener.
        super(context, 3);
        this.owner = owner;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        RotationMonitor parent = owner;
        WindowManager windowManager = parent.windowManager;
        // Events are ignored until the owner has both a window manager and a callback, and the raw
        // orientation angle is not used.
        if (windowManager != null && parent.callback != null) {
            int currentRotation = windowManager.getDefaultDisplay().getRotation();
            if (currentRotation != parent.lastRotation) {
                parent.lastRotation = currentRotation;
                parent.callback.owner.handler.postDelayed(new DeferredAction(0, parent.callback), 250L);
            }
        }
    }
}
