package talnolor;

import android.graphics.Rect;
import android.util.Log;

public final class CameraPreviewRectCalculator extends dx9 {

    @Override
    public final Rect b(rib previewSize, rib surfaceSize) {
        // Preview size scaled against the wanted size
        rib scaled = previewSize.b(surfaceSize);

        Log.i("hm0", "Preview: " + previewSize + "; Scaled: " + scaled + "; Want: " + surfaceSize);

        // Half the overflow on each side; a 1200x900 scaled preview against 1000x800 gives dx 100
        // and dy 50, so the rect is (-100,-50,1100,850).
        int dx = (scaled.b - surfaceSize.b) / 2;
        int dy = (scaled.f - surfaceSize.f) / 2;

        // Center the scaled preview over the wanted area
        return new Rect(-dx, -dy, scaled.b - dx, scaled.f - dy);
    }

    @Override
    public final float a(rib previewSize, rib surfaceSize) {
        // An empty preview scores 0 and so never wins.
        if (previewSize.b <= 0 || previewSize.f <= 0) {
            return 0.0f;
        }

        // Preview size scaled against the wanted size
        rib scaled = previewSize.b(surfaceSize);

        // Scale factor applied to the preview width
        float scaleX = 1.0f * scaled.b / previewSize.b;

        // Size of the scaled preview relative to the wanted size
        float contentSize = 1.0f * scaled.b / surfaceSize.b + 1.0f * scaled.f / surfaceSize.f;

        float zoomRatio = scaleX;
        if (zoomRatio > 1) {
            // An upscale factor of 2 gives 0.5 to the power 1.1, about 0.47, so enlarged previews
            // rank lower.
            zoomRatio = (float) Math.pow(1.0f / zoomRatio, 1.1); // Penalize upscaling
        }
        // Sizes close to the wanted area, where the sum is near 2, score highest.
        return 1.0f / contentSize / contentSize * zoomRatio;
    }
}
