/*
 * Picks a camera index: an explicit non-negative request is checked against the camera count,
 * otherwise the first camera whose facing value is 0 is searched for.
 */
package talnolor;

import android.hardware.Camera;
import android.util.Log;

public final class CameraFinder {
    /**
     * Returns the requested camera id, or the first back-facing camera if no id was requested.
     */
    public static int selectCameraId(int requestedId) {
        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras == 0) {
            Log.w("haf.md9", "No cameras!");
            return -1;
        }
        boolean explicitRequest = requestedId >= 0;
        if (!explicitRequest) {
            requestedId = 0;
            while (true) {
                if (requestedId >= numberOfCameras) {
                    break;
                }
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(requestedId, cameraInfo);
                if (cameraInfo.facing == 0) {
                    break;
                }
                requestedId++;
            }
        }
        if (requestedId < numberOfCameras) {
            return requestedId;
        }
        // An explicit id past the last camera fails with -1, for example id 3 with two cameras,
        // while a search that finds no match falls back to camera 0.
        if (explicitRequest) {
            return -1;
        }
        return 0;
    }
}
