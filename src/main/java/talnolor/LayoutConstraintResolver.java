/*
 * Turns incoming constraints into new ones whose maximum width comes from gravityX, clamped
 * between the existing minimum and maximum width and capped at 262142.
 */
package talnolor;

public final class LayoutConstraintResolver {
    public static final long resolveConstraints(long cnstrnts, boolean isMin, int direction, float gravityX) {
        int maxVert;
        int maxHorizontal;
        boolean useMaxWidth;
        if (isMin) {
            useMaxWidth = true;
        } else if (TextOverflowMode.matches(direction, 2)) {
            useMaxWidth = true;
        } else {
            useMaxWidth = false;
        }
        // The incoming maximum width is kept only when isMin is set or direction matches 2 and the
        // width is bounded; otherwise the width starts out unbounded.
        if (useMaxWidth && ConstraintBits.hasBoundedWidth(cnstrnts)) {
            maxVert = ConstraintBits.maxWidth(cnstrnts);
        } else {
            maxVert = Integer.MAX_VALUE;
        }

        int minWidth = ConstraintBits.minWidth(cnstrnts);
        // When the minimum already equals the maximum the width is fixed and is kept; otherwise
        // the pixel value of gravityX is clamped, e.g. 500 px with minimum 0 and maximum 300 gives
        // 300.
        if (minWidth != maxVert) {
            maxVert = ConstraintMath.clamp(DensityConverter.toPx(gravityX), ConstraintBits.minWidth(cnstrnts), maxVert);
        }

        int maxHeight = ConstraintBits.maxHeight(cnstrnts);
        int minValue = Math.min(0, 262142);
        if (maxVert != Integer.MAX_VALUE) {
            // Bounded widths are capped, e.g. 300000 becomes 262142, while Integer.MAX_VALUE stays
            // unbounded.
            maxHorizontal = Math.min(maxVert, 262142);
        } else {
            maxHorizontal = Integer.MAX_VALUE;
        }

        long res;
        int size = Constraints.toSize(maxHorizontal == Integer.MAX_VALUE ? minValue : maxHorizontal);
        int boundedHeight;
        if (maxHeight != Integer.MAX_VALUE) {
            boundedHeight = Math.min(size, maxHeight);
        } else {
            boundedHeight = Integer.MAX_VALUE;
        }

        res = Constraints.create(minValue, maxHorizontal, Math.min(size, 0), boundedHeight);
        return res;
    }
}
