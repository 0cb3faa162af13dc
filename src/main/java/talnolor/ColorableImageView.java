/*
 * An ImageView that relays its own animation start and end callbacks to an optional listener, and
 * that changes its background color only by tinting a ShapeDrawable background while remembering
 * the last color applied.
 */
package talnolor;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.view.animation.Animation;
import android.widget.ImageView;

public final class ColorableImageView extends ImageView {
    public int backgroundColor;
    public Animation.AnimationListener animationListener;

    public ColorableImageView(Context context) {
        super(context);
    }

    @Override
    public final void onAnimationEnd() {
        super.onAnimationEnd();
        // The null check lets animations run with no listener attached; getAnimation() supplies
        // the animation that just ended.
        if (this.animationListener != null) {
            this.animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public final void onAnimationStart() {
        super.onAnimationStart();
        if (this.animationListener != null) {
            this.animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures exactly as ImageView does.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void setBackgroundColor(int color) {
        // With any other kind of background the call does nothing: the color is neither applied
        // nor stored, so backgroundColor keeps its previous value.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
            this.backgroundColor = color;
        }
    }
}
