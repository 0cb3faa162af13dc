/*
 * Abstract set of geometry operations tagged with an integer type fixed at construction.
 * Subclasses supply edge and range values, build and interpolate rectangles, compute a swipe
 * threshold from list parameters, and move or transform views. The base class stores only the
 * type.
 */
package talnolor;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemSwipeStrategy {

    public final int type;

    public ItemSwipeStrategy(int type) {
        this.type = type;
    }

    public abstract void calculateRects(RectF endRect, RectF startRect, RectF destinationRect);

    public abstract float getSwipeThreshold(RecyclerView.n params);

    public abstract RectF createRect(float f, float f2, float f3, float f4);

    public abstract int getLeftEdge();
    public abstract int getRightEdge();
    public abstract int getTopEdge();
    public abstract int getBottomEdge();

    public abstract int getMinimum();
    public abstract int getMaximum();

    public abstract void translateView(View view, int topDifference, int differenceLeft);

    public abstract void interpolateRects(RectF startRect, RectF endRect, RectF destinationRect);
    public abstract void applyTransform(View view, Rect rect, float value, float f2);
}
