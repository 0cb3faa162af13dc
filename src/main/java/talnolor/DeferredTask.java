/*
 * Forwards a capture-session callback to the camera preview controller's executor, but only while
 * the controller is active.
 */
package talnolor;

public final class DeferredTask implements Runnable {
    public final CameraPreviewController owner;
    public final CaptureSession.Callback callback;

    public DeferredTask(CameraPreviewController cameraPreviewController, CaptureSession.Callback callback) {
        this.owner = cameraPreviewController;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CameraPreviewController owner = this.owner;
        CaptureSession.Callback callback = this.callback;
        // The check runs when the task runs, not when it is created, so a controller that became
        // inactive in between drops the callback.
        if (owner.active) {
            owner.executor.execute(new CameraPreviewRunnable(owner, callback));
        }
    }
}
