/*
 * Requests one preview frame: when the session's controller has a camera and is previewing, its
 * shared one-shot callback is pointed at this runnable's frame callback and registered with the
 * camera; otherwise nothing happens.
 */
package talnolor;

import android.hardware.Camera;

public final class CameraPreviewRunnable implements Runnable {
    public final CameraSession session;
    public final PreviewProcessor$FrameCallback callback;

    public CameraPreviewRunnable(CameraSession session, PreviewProcessor$FrameCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void run() {
        CameraController controller = this.session.controller;
        Camera camera = controller.camera;
        if (camera != null && controller.previewing) {
            CameraController.OneShotCallback oneShotCallback = controller.oneShotCallback;
            // The one-shot callback object is shared, so setting its target replaces any earlier
            // frame callback before registration.
            oneShotCallback.target = this.callback;
            camera.setOneShotPreviewCallback(oneShotCallback);
        }
    }
}
