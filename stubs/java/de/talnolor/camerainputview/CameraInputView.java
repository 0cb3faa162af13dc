package de.talnolor.camerainputview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.ExecutorService;

import talnolor.CameraInputViewProxy;

/**
 * Stand-in for the camera input module that CameraInputFragment loads by the name
 * "de.talnolor.camerainputview.CameraInputView": a device, so its preview is a plain dark panel
 * and restarting the camera does nothing. Scanned codes come from QrCameraStandIn.
 */
public class CameraInputView implements CameraInputViewProxy {

    @Override
    public View createPreview(Context context) {
        TextView preview = new TextView(context);
        preview.setBackgroundColor(Color.DKGRAY);
        preview.setTextColor(Color.WHITE);
        preview.setGravity(Gravity.CENTER);
        preview.setText("Camera");
        return preview;
    }

    @Override
    public void restart(Context context, ExecutorService executor, LifecycleOwner lifecycleOwner) {
    }
}
