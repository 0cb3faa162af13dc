/*
 * Runs the optional callback, then marks the CameraMoveTask finished. Because the flag is set only
 * afterwards, moveFinished stays false while the callback runs, and it stays false if the callback
 * throws.
 */
package talnolor;

import de.talnolor.googlemap.component.GoogleMapComponent;

public final class MapRunnable implements Runnable {
    public final GoogleMapComponent.CameraMoveTask target;
    public final Runnable callback;

    public MapRunnable(GoogleMapComponent.CameraMoveTask cameraMoveTask, Runnable runnable) {
        this.target = cameraMoveTask;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        GoogleMapComponent.CameraMoveTask target = this.target;
        Runnable callback = this.callback;
        if (callback != null) {
            callback.run();
        }
        target.moveFinished = true;
    }
}
