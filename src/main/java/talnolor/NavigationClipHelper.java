/*
 * Base for clipping a navigation view to a shape. Subclasses attach to the view and report whether
 * clipping is enabled, while applyClip rebuilds the clip path from the shape and the bounds.
 */
package talnolor;

import android.graphics.Path;
import android.graphics.RectF;

import com.google.android.material.navigation.NavigationView;

public abstract class NavigationClipHelper {
    public ShapeAppearance shape;
    public boolean attached = false;
    public boolean dirty = false;
    public RectF bounds = new RectF();
    public final Path clipPath = new Path();

    public final void applyClip() {
        RectF rectF = this.bounds;
        // Inverted bounds or a missing shape leave the path as it was; zero-size bounds still
        // pass.
        if (rectF.left <= rectF.right && rectF.top <= rectF.bottom && this.shape != null) {
            ((ShapePathProvider.Holder) null).INSTANCE.calculatePath(this.shape, 1.0f, this.bounds, null, this.clipPath);
        }
    }

    public abstract void attach(NavigationView navigationView);

    public abstract boolean isClipEnabled();
}
