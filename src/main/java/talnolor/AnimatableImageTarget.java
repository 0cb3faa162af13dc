/*
 * Shows loaded resources in an ImageView through the subclass's setResource, and starts, stops or
 * drops any resource that is also an Animatable. The animatable field links the calls: c sets it,
 * j restarts it, onStop pauses it but keeps it, and e, i and k clear it.
 */
package talnolor;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public abstract class AnimatableImageTarget<Z> extends qgd<ImageView, Z> {
    /**
     * Non-null only while the current resource is an Animatable; onStop keeps it so that j can
     * start it again.
     */
    @Nullable
    public Animatable animatable;

    public AnimatableImageTarget(ImageView view) {
        super(view);
    }

    public abstract void setResource(@Nullable Z resource);

    @Override
    public final void c(@Nullable Object resource) {
        // The cast to Z is erased at runtime, so it never fails here; a wrong type shows up only
        // inside setResource.
        setResource((Z) resource);

        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    @Override
    public final void e(@Nullable Drawable placeholder) {
        setResource(null);
        animatable = null;
        b.setImageDrawable(placeholder);
    }

    @Override
    public final void i(@Nullable Drawable errorDrawable) {
        setResource(null);
        animatable = null;
        b.setImageDrawable(errorDrawable);
    }

    @Override
    public final void j() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public final void k(@Nullable Drawable placeholder) {
        super.k(placeholder);

        // The animation is stopped before the reference is dropped, since after that nothing here
        // can stop it.
        if (animatable != null) {
            animatable.stop();
        }

        setResource(null);
        animatable = null;
        b.setImageDrawable(placeholder);
    }

    @Override
    public final void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }
}
