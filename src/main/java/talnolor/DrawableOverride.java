package talnolor;

import android.graphics.drawable.Drawable;

/**
 * Returns the icon state's own drawable when it has one, otherwise the given drawable.
 */
public final class DrawableOverride implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Drawable drawable = (Drawable) obj;
        IconState iconState = (IconState) obj2;
        return (iconState == null || iconState.drawable == null) ? drawable : iconState.drawable;
    }
}
