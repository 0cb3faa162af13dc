package talnolor;

import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

/** Lets the tooltip window extend into display cutouts (API 28 and later). */
public final class LayoutParamsApi28 {
    @RequiresApi(Build.VERSION_CODES.P)
    public static void apply(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
