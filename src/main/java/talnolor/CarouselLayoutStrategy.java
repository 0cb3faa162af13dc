/*
 * A carousel layout strategy that places items along the vertical axis for a Material
 * CarouselLayoutManager. It moves views up or down, clips item rects against the top and bottom of
 * a bounds rect, and reads its edges from the layout manager's fields and padding.
 */
package talnolor;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutStrategy extends ItemSwipeStrategy {
    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutStrategy(CarouselLayoutManager carouselLayoutManager) {
        super(1);
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public final void applyTransform(View view, Rect rect, float offset, float position) {
        // Moves the view by position minus (offset + rect.top). For example, rect.top 10, offset 5
        // and position 40 move it down 25 px; the int cast truncates toward zero.
        view.offsetTopAndBottom((int) (position - (offset + rect.top)));
    }

    @Override
    public final void calculateRects(RectF rect, RectF reference, RectF bounds) {
        float referenceTop = reference.top;
        float boundsTop = bounds.top;
        // If the reference straddles bounds.top, rect.top and bounds.top both move down by the
        // overlap. For example, reference 0..50 and bounds.top 20 give an overlap of 20.
        if (referenceTop < boundsTop && reference.bottom > boundsTop) {
            float overlap = boundsTop - referenceTop;
            rect.top += overlap;
            bounds.top += overlap;
        }
        float referenceBottom = reference.bottom;
        float boundsBottom = bounds.bottom;
        // Stops unless the reference straddles bounds.bottom.
        if (referenceBottom <= boundsBottom || reference.top >= boundsBottom) {
            return;
        }
        float overflow = referenceBottom - boundsBottom;
        // Pulls the bottoms up by the overflow but never above their own tops, so neither rect
        // gets a negative height.
        rect.bottom = Math.max(rect.bottom - overflow, rect.top);
        reference.bottom = Math.max(reference.bottom - overflow, reference.top);
    }

    @Override
    public final RectF createRect(float size, float right, float margin, float extra) {
        // The rect spans 0..right across and margin..size-margin down. For example, size 100 and
        // margin 8 give a top of 8 and a bottom of 92.
        return new RectF(0.0f, margin, right, size - margin);
    }

    @Override
    public final int getBottomEdge() {
        RecyclerView.LayoutManager manager = this.layoutManager;
        return manager.y - manager.getPaddingRight();
    }

    @Override
    public final int getLeftEdge() {
        return this.layoutManager.z;
    }

    @Override
    public final int getMaximum() {
        return 0;
    }

    @Override
    public final int getMinimum() {
        return 0;
    }

    @Override
    public final int getRightEdge() {
        return this.layoutManager.z;
    }

    @Override
    public final int getTopEdge() {
        return this.layoutManager.getPaddingLeft();
    }

    @Override
    public final float getSwipeThreshold(RecyclerView.LayoutParams params) {
        // The threshold is the item's vertical margins added together.
        return params.topMargin + params.bottomMargin;
    }

    @Override
    public final void interpolateRects(RectF rect, RectF reference, RectF bounds) {
        float referenceBottom = reference.bottom;
        float boundsTop = bounds.top;
        // When the reference lies wholly above the bounds, rect collapses onto floor(bottom)-1.
        // For example, a bottom of 12.4 gives 11.
        if (referenceBottom <= boundsTop) {
            float floor = ((float) Math.floor(rect.bottom)) - 1.0f;
            rect.bottom = floor;
            rect.top = Math.min(rect.top, floor);
        }
        // When the reference lies wholly below the bounds, rect collapses onto ceil(top)+1, with
        // the bottom kept at or below that value.
        if (reference.top >= bounds.bottom) {
            float ceil = ((float) Math.ceil(rect.top)) + 1.0f;
            rect.top = ceil;
            rect.bottom = Math.max(ceil, rect.bottom);
        }
    }

    @Override
    public final void translateView(View view, int top, int bottom) {
        RecyclerView.LayoutManager manager = this.layoutManager;
        int paddingLeft = manager.getPaddingLeft();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The right edge is the left padding plus both horizontal margins plus what X returns for
        // the view.
        int right = params.rightMargin + RecyclerView.LayoutManager.X(view) + params.leftMargin + paddingLeft;
        manager.getClass();
        RecyclerView.LayoutManager.i0(view, paddingLeft, top, right, bottom);
    }
}
