package talnolor;

import android.graphics.Paint;

/** A filled triangle between the tooltip and its target. */
public final class TrianglePointer implements TooltipPointer {
    public Paint paint;
    public float width;
    public float height;
}
