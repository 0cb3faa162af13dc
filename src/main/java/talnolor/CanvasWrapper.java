/*
 * Singleton whose methods each forward their arguments unchanged to the matching Canvas call,
 * covering Z ordering, double rounded rectangles, render nodes, measured text runs and drawColor
 * with long colors or blend modes.
 */
package talnolor;

import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.RenderNode;
import android.graphics.text.MeasuredText;

public final class CanvasWrapper {
    public static final CanvasWrapper INSTANCE = new CanvasWrapper();

    /**
     * enableZ and disableZ bracket drawing in which render nodes are reordered by their Z value
     * and cast shadows.
     */
    public final void enableZ(Canvas canvas) {
        canvas.enableZ();
    }

    public final void disableZ(Canvas canvas) {
        canvas.disableZ();
    }

    /**
     * Fills the area between the outer and inner rounded rectangles; each rectangle has its own x
     * and y corner radius.
     */
    public final void drawDoubleRoundRect(Canvas canvas, RectF outerRect, float outerRadiusX, float outerRadiusY, RectF innerRect, float innerRadiusX, float innerRadiusY, Paint paint) {
        canvas.drawDoubleRoundRect(outerRect, outerRadiusX, outerRadiusY, innerRect, innerRadiusX, innerRadiusY, paint);
    }

    /**
     * Here each radii array gives per-corner x and y radii, eight values for each rectangle.
     */
    public final void drawDoubleRoundRect(Canvas canvas, RectF outer, float[] outerRadii, RectF inner, float[] innerRadii, Paint paint) {
        canvas.drawDoubleRoundRect(outer, outerRadii, inner, innerRadii, paint);
    }

    public final void drawRenderNode(Canvas canvas, RenderNode renderNode) {
        canvas.drawRenderNode(renderNode);
    }

    /**
     * Only chars from start to end are drawn; contextStart to contextEnd is the wider range used
     * for shaping, and isRtl sets the run direction.
     */
    public final void drawTextRun(Canvas canvas, MeasuredText text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
        canvas.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, paint);
    }

    /**
     * The long form takes a packed color that can carry a color space, unlike the int ARGB form
     * below.
     */
    public final void drawColorLong(Canvas canvas, long color) {
        canvas.drawColor(color);
    }

    public final void drawColorLongWithBlend(Canvas canvas, long color, BlendMode blendMode) {
        canvas.drawColor(color, blendMode);
    }

    public final void drawColorWithBlend(Canvas canvas, int color, BlendMode blendMode) {
        canvas.drawColor(color, blendMode);
    }
}
