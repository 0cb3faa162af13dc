/*
 * Mutable holder for spacing, size, color and a Paint, with no behavior of its own.
 */
package talnolor;

import android.graphics.Paint;

public final class PaintSettings implements PaintStyle {
    public float spacing;
    public float size;
    public int color;
    public Paint paint;
}
