/*
 * Drawing interface where sizes, offsets and colors are packed into longs. Implementations provide
 * the basic draw calls, the draw context and the layout direction. Default methods take size and
 * center from the draw context. The static $default helpers read their mask argument, and for each
 * bit that is set they replace the argument with a fixed default, such as a zero offset, alpha
 * 1.0, fill style or the area left in the scope.
 */
package talnolor;

public interface DrawingScope extends DensityScope {
    /**
     * Shrinks a packed size by a packed offset so that a shape starting at that offset fills the
     * rest of the area; e.g. size 100x80 with offset (10,20) gives 90x60.
     */
    static long subtractOffset(final long size, final long offset) {
        return PackedSizes.size(PackedSize.width(size) - PackedOffset.x(offset), PackedSize.height(size) - PackedOffset.y(offset));
    }

    // In the *$default helpers each set bit of mask makes the matching argument take its default value
    static void drawRoundRect$default(final DrawingScope scope, final long color, final long topLeft, final long size, final long cornerRadius, final PaintStyle style, final int mask) {
        // Only bit 2 is read here. Size, corner radius and style are passed unchanged, together
        // with alpha 1.0, no color filter and blend mode argument 3.
        scope.drawRoundRect(color, (mask & 2) != 0 ? 0L : topLeft, size, cornerRadius, style, 1.0F, null, 3);
    }

    static void drawPath$default(final DrawingScope scope, final DrawPath path, final DrawBrush brush, final float alpha, final StrokeStyle stroke, final int mask) {
        // Bit 4 sets alpha to 1.0 and bit 8 sets fill style. The blend mode is 3 when bit 0x20 is
        // set and 0 otherwise; it is never taken from an argument.
        scope.drawPath(path, brush, (mask & 4) != 0 ? 1.0F : alpha, (mask & 8) != 0 ? FillStyle.INSTANCE : stroke, null, (mask & 0x20) != 0 ? 3 : 0);
    }

    static void drawRoundRect$default(final LayoutDrawScope scope, final SolidBrush brush, long topLeft, final long size, final long cornerRadius, final PaintStyle style, final int mask) {
        // topLeft is defaulted first because the default size under bit 4 is computed from it.
        if ((mask & 2) != 0) {
            topLeft = 0L;
        }
        // With bit 4 set, the size is the scope size minus topLeft; e.g. scope 200x100 with
        // topLeft (50,0) gives 150x100. Bit 0x20 replaces the style with fill.
        scope.drawRoundRect(brush, topLeft, (mask & 4) != 0 ? subtractOffset(scope.getSize(), topLeft) : size, cornerRadius, 1.0F,
                (mask & 0x20) != 0 ? FillStyle.INSTANCE : style, null, 3);
    }

    static void drawCircle$default(final DrawingScope scope, final long color, final float radius, final long center, final PaintStyle style, final int mask) {
        // Bit 4 puts the circle at the scope's center through getCenter, and bit 0x10 uses fill
        // instead of the given style.
        scope.drawCircle(color, radius, (mask & 4) != 0 ? scope.getCenter() : center, 1.0F, (mask & 0x10) != 0 ? FillStyle.INSTANCE : style, null, 3);
    }

    static void drawRect$default(final DrawingScope scope, final long color, final long size, final float alpha, final int mask) {
        // The rectangle always starts at the origin, so the default size under bit 4 is the whole
        // scope. Bit 8 sets alpha to 1.0, and bit 0x40 gives blend mode 3, otherwise 0.
        scope.drawRect(color, 0L, (mask & 4) != 0 ? subtractOffset(scope.getSize(), 0L) : size, (mask & 8) != 0 ? 1.0F : alpha,
                FillStyle.INSTANCE, null, (mask & 0x40) != 0 ? 3 : 0);
    }

    static void drawImage$default(final DrawingScope scope, final BitmapImage image, final long srcOffset, final long srcSize, final long dstOffset, final long dstSize, final float alpha, final PaintStyle style, final ColorFilterSpec colorFilter, final int blendMode, final int filterQuality, final int mask) {
        // Bits 2 and 8 set the source and destination offsets to zero. Bit 0x10 makes the
        // destination size equal to the source size, so the image is drawn at 1:1. Bits 0x100 and
        // 0x200 fix the blend mode at 3 and the filter quality at 1.
        scope.drawImage(image, (mask & 2) != 0 ? 0L : srcOffset, srcSize, (mask & 8) != 0 ? 0L : dstOffset, (mask & 0x10) != 0 ? srcSize : dstSize,
                (mask & 0x20) != 0 ? 1.0F : alpha, (mask & 0x40) != 0 ? FillStyle.INSTANCE : style, colorFilter, (mask & 0x100) != 0 ? 3 : blendMode,
                (mask & 0x200) != 0 ? 1 : filterQuality);
    }

    static void drawArc$default(final DrawingScope scope, final long color, final float startAngle, final float sweepAngle, final long topLeft, final long size, final float alpha, final StrokeStyle stroke, final int mask) {
        // Only bit 0x40 is read, and it sets alpha to 1.0; topLeft, size and stroke are passed
        // unchanged.
        scope.drawArc(color, startAngle, sweepAngle, topLeft, size, (mask & 0x40) != 0 ? 1.0F : alpha, stroke, null, 3);
    }

    static void drawPath$default(final DrawingScope scope, final DrawPath path, final long color, final float alpha, final StrokeStyle stroke, final int mask) {
        // Same alpha and style defaults as the brush overload above, but the blend mode argument
        // is always 3.
        scope.drawPath(path, color, (mask & 4) != 0 ? 1.0F : alpha, (mask & 8) != 0 ? FillStyle.INSTANCE : stroke, null, 3);
    }

    static void drawLine$default(final DrawingScope scope, final DrawBrush brush, final long start, final long end, final float strokeWidth, final int cap, final DashEffect pathEffect, final float alpha, final BlendColorFilter colorFilter, final int mask) {
        // Bit 0x10 sets cap 0, bits 0x20 and 0x80 remove the path effect and the color filter, and
        // bit 0x40 sets alpha to 1.0.
        scope.drawLine(brush, start, end, strokeWidth, (mask & 0x10) != 0 ? 0 : cap, (mask & 0x20) != 0 ? null : pathEffect, (mask & 0x40) != 0 ? 1.0F : alpha,
                (mask & 0x80) != 0 ? null : colorFilter, 3);
    }

    static void drawRect$default(final DrawingScope scope, final DrawBrush brush, long topLeft, final long size, final float alpha, final PaintStyle style, final BlendColorFilter colorFilter, final int mask) {
        // As in the brush round-rect helper, topLeft is defaulted before the size, so a default
        // size fills the area from the new origin.
        if ((mask & 2) != 0) {
            topLeft = 0L;
        }
        scope.drawRect(brush, topLeft, (mask & 4) != 0 ? subtractOffset(scope.getSize(), topLeft) : size, (mask & 8) != 0 ? 1.0F : alpha,
                (mask & 0x10) != 0 ? FillStyle.INSTANCE : style, (mask & 0x20) != 0 ? null : colorFilter, 3);
    }

    /**
     * Draws the whole image at offset zero with alpha 1.0, fill style, the given filter and blend
     * mode argument 3.
     */
    static void drawImageAtOrigin(final LayoutDrawScope scope, final BitmapImage image, final BlendColorFilter colorFilter) {
        scope.drawImage(image, 0L, 1.0F, FillStyle.INSTANCE, colorFilter, 3);
    }

    static void drawLine$default(final DrawingScope scope, final long color, final long start, final long end, final float strokeWidth, final int cap, final DashEffect pathEffect, final int mask) {
        // Color overload: only the cap and the path effect can be defaulted; alpha is always 1.0
        // and no color filter is passed.
        scope.drawLine(color, start, end, strokeWidth, (mask & 0x10) != 0 ? 0 : cap, (mask & 0x20) != 0 ? null : pathEffect, 1.0F, null, 3);
    }

    default void drawImage(final BitmapImage image, final long srcOffset, final long srcSize, final long dstOffset, final long dstSize, final float alpha, final PaintStyle style, final ColorFilterSpec colorFilter, final int blendMode, final int filterQuality) {
        // Passes mask 512, which is bit 0x200, so the static helper uses filter quality 1 and the
        // 0 given here has no effect.
        drawImage$default(this, image, srcOffset, srcSize, dstOffset, dstSize, alpha, style, colorFilter, blendMode, 0, 512);
    }

    default long getCenter() {
        // Center and size are read from the draw context on every call, never stored, so they
        // follow any change to the context's size.
        return PackedSizes.center(getDrawContext().getSize());
    }

    default long getSize() {
        return getDrawContext().getSize();
    }

    void drawRoundRect(final DrawBrush brush, final long topLeft, final long size, final long cornerRadius, final float alpha, final PaintStyle style, final ColorFilterSpec colorFilter, final int blendMode);

    void drawImage(final BitmapImage image, final long topLeft, final float alpha, final PaintStyle style, final ColorFilterSpec colorFilter, final int blendMode);

    void drawPath(final DrawPath path, final DrawBrush brush, final float alpha, final PaintStyle style, final ColorFilterSpec colorFilter, final int blendMode);

    void drawRect(final long color, final long topLeft, final long size, final float alpha, final PaintStyle style, final ColorFilterSpec colorFilter, final int blendMode);

    void drawArc(final long color, final float startAngle, final float sweepAngle, final long topLeft, final long size, final float alpha, final PaintStyle style, final ColorFilterSpec colorFilter, final int blendMode);

    void drawLine(final DrawBrush brush, final long start, final long end, final float strokeWidth, final int cap, final LinePathEffect pathEffect, final float alpha, final ColorFilterSpec colorFilter, final int blendMode);

    void drawRect(final DrawBrush brush, final long topLeft, final long size, final float alpha, final PaintStyle style, final ColorFilterSpec colorFilter, final int blendMode);

    CanvasDrawContext getDrawContext();

    void drawLine(final long color, final long start, final long end, final float strokeWidth, final int cap, final LinePathEffect pathEffect, final float alpha, final ColorFilterSpec colorFilter, final int blendMode);

    void drawCircle(final long color, final float radius, final long center, final float alpha, final PaintStyle style, final ColorFilterSpec colorFilter, final int blendMode);

    void drawPath(final DrawPath path, final long color, final float alpha, final PaintStyle style, final ColorFilterSpec colorFilter, final int blendMode);

    void drawRoundRect(final long color, final long topLeft, final long size, final long cornerRadius, final PaintStyle style, final float alpha, final ColorFilterSpec colorFilter, final int blendMode);

    LayoutDirectionKind getLayoutDirection();
}
