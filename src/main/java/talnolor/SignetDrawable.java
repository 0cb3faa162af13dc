package talnolor;

import android.graphics.drawable.Drawable;

/**
 * A signet background that sizes itself to the signet's text and draws its icon with an alpha
 * of its own.
 */
public abstract class SignetDrawable extends Drawable {
    public int iconAlpha;

    public abstract void setContentSize(int width, int height);
}
