/*
 * Lets callers read and replace a Drawable.
 */
package talnolor;

import android.graphics.drawable.Drawable;

public interface DrawableHolder {
    Drawable getDrawable();

    void setDrawable(Drawable drawable);
}
