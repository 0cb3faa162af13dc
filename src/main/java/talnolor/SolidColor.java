/*
 * Brush that paints one fixed color. Applying it sets the paint color scaled by the given alpha
 * and removes any shader. Equality and hashing go by the color value.
 */
package talnolor;

public final class SolidColor extends PaintBrush {
    public final long color;

    public SolidColor(long color) {
        this.color = color;
    }

    @Override
    public final void applyTo(float alpha, long size, BrushPaint paint) {
        long result;
        // The requested alpha is folded into the color rather than the paint. For example, a color
        // alpha of 0.8 with alpha 0.5 gives a color alpha of 0.4 and a paint alpha of 1.
        paint.setAlpha(1.0f);
        long value = this.color;
        if (alpha != 1.0f) {
            result = ColorUtils.copyWithAlpha(ColorUtils.alphaOf(value) * alpha, value);
        } else {
            result = value;
        }
        paint.setColor(result);
        // A shader left on the paint is removed, so only the solid color stays set on it.
        if (paint.getShader() != null) {
            paint.setShader(null);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SolidColor)) {
            return false;
        }
        return ColorUtils.areEqual(this.color, ((SolidColor) obj).color);
    }

    @Override
    public final int hashCode() {
        int marker = ColorUtils.MARKER;
        return Long.hashCode(this.color);
    }

    public final String toString() {
        return "SolidColor(value=" + ColorUtils.format(this.color) + ")";
    }
}
