/*
 * Draws a ShapedDrawable shape with an optional rectangular hole. The state carries the clip
 * rectangle. newDrawable always yields an InverseClipRectDrawable bound to that state. Its
 * drawShape removes the rectangle from the canvas clip before drawing, unless the rectangle is
 * empty.
 */
package talnolor;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

public class ClipRectDrawable extends ShapedDrawable {

    public static final int DEFAULT_FLAGS = 0;

    public ClipRectDrawableState state;

    public ClipRectDrawable(ShapedDrawable.DrawableState drawableState) {
        super(drawableState);
    }

    @Override
    public final Drawable mutate() {
        this.state = new ClipRectDrawableState(this.state);
        return this;
    }

    /**
     * Needs state to be assigned first, because the constructor leaves it null. Passing the same
     * four values returns early, so unchanged bounds cause no redraw.
     */
    public final void setRectBounds(float left, float top, float right, float bottom) {
        RectF rectF = this.state.clipRect;
        if (left == rectF.left && top == rectF.top && right == rectF.right && bottom == rectF.bottom) {
            return;
        }
        rectF.set(left, top, right, bottom);
        invalidateSelf();
    }

    public static final class ClipRectDrawableState extends ShapedDrawable.DrawableState {
        public final RectF clipRect;

        public ClipRectDrawableState(ShapeModel shapeModel, RectF clipRect) {
            super(shapeModel);
            this.clipRect = clipRect;
        }

        public ClipRectDrawableState(ClipRectDrawableState that) {
            super(that);
            this.clipRect = that.clipRect;
        }

        @Override
        public final Drawable newDrawable() {
            // The new drawable gets this very state object, so bounds set through any drawable
            // sharing it are seen by all of them.
            InverseClipRectDrawable drawable = new InverseClipRectDrawable(this);
            drawable.state = this;
            drawable.invalidateSelf();
            return drawable;
        }
    }

    @TargetApi(18)
    public static final class InverseClipRectDrawable extends ClipRectDrawable {

        public InverseClipRectDrawable(ShapedDrawable.DrawableState drawableState) {
            super(drawableState);
        }

        @Override
        public final void drawShape(Canvas canvas) {
            // RectF.isEmpty is true when left >= right or top >= bottom, and the shape is then
            // drawn without clipping.
            if (state.clipRect.isEmpty()) {
                super.drawShape(canvas);
            } else {
                canvas.save();
                // Both branches cut out the rectangle. For example, a rect of (10, 10, 20, 20)
                // leaves a hole at that spot in the shape.
                if (Build.VERSION.SDK_INT >= 26) {
                    canvas.clipOutRect(state.clipRect);
                } else {
                    canvas.clipRect(state.clipRect, Region.Op.DIFFERENCE);
                }
                super.drawShape(canvas);
                // Restoring drops the clip, so later drawing on the same canvas is unaffected.
                canvas.restore();
            }
        }
    }
}
