/*
 * Plain mutable holder that groups a RotationWatcher, a rotation value, a CameraPreview state
 * listener and a WindowManager, with no behaviour of its own.
 */
package talnolor;

import android.view.WindowManager;

import com.journeyapps.barcodescanner.CameraPreview$c;

public final class CameraPreviewConfig {

    public RotationWatcher cameraInstance;
    public int rotation;
    public CameraPreview$c stateListener;
    public WindowManager windowManager;


    public CameraPreviewConfig() {}
}
