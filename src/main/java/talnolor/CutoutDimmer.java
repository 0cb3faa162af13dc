package talnolor;

import android.graphics.Paint;

/** Dims the screen and clears a rounded cutout around the target. */
public final class CutoutDimmer implements TooltipDimmer {
    public Paint clearPaint;
    public int overlayColor;
    public float padding;
    public float cornerRadius;
}
