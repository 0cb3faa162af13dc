package talnolor;

import android.graphics.RectF;

/**
 * Receiver for a mask rectangle in float coordinates.
 */
public interface MaskRectReceiver {
    void setMaskRectF(RectF rectF);
}
