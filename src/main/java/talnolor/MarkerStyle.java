/*
 * Describes how a marker is drawn: implementers supply fill colour, stroke colour and alpha, and
 * the rest have defaults.
 */
package talnolor;

public interface MarkerStyle {
    long getFillColor();

    long getStrokeColor();

    float getAlpha();

    default long getIconSize() {
        return SizeUtils.pack(48, 48);
    }

    default float getMaxSize() {
        return Float.MAX_VALUE;
    }

    default float getPadding() {
        return 16.0F;
    }

    default float getStrokeWidth() {
        return 2.0F;
    }
}
