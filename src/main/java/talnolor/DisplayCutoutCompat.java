/*
 * Value wrapper around a platform DisplayCutout, plus static helpers that construct one and read
 * its bounding rectangles and safe insets. Equality and hashing both delegate to the wrapped
 * cutout, so wrappers around equal cutouts compare equal and hash alike.
 */
package talnolor;

import android.graphics.Rect;
import android.view.DisplayCutout;

import java.util.List;
import java.util.Objects;

public final class DisplayCutoutCompat {
    public final DisplayCutout displayCutout;

    /**
     * Each helper forwards directly to the matching DisplayCutout constructor or getter, keeping
     * those platform calls in one nested class.
     */
    public static final class DisplayCutoutApi {
        public static DisplayCutout create(Rect rect, List<Rect> list) {
            return new DisplayCutout(rect, list);
        }

        public static List<Rect> getBoundingRects(DisplayCutout displayCutout) {
            return displayCutout.getBoundingRects();
        }

        public static int getSafeInsetBottom(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetBottom();
        }

        public static int getSafeInsetLeft(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetLeft();
        }

        public static int getSafeInsetRight(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetRight();
        }

        public static int getSafeInsetTop(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetTop();
        }
    }

    public DisplayCutoutCompat(DisplayCutout displayCutout) {
        this.displayCutout = displayCutout;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Two wrappers are equal only when both are exactly DisplayCutoutCompat and their cutouts
        // match under Objects.equals, which also treats two nulls as equal.
        return Objects.equals(this.displayCutout, ((DisplayCutoutCompat) obj).displayCutout);
    }

    @Override
    public final int hashCode() {
        return this.displayCutout.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DisplayCutoutCompat{");
        sb.append(this.displayCutout);
        sb.append("}");
        return sb.toString();
    }
}
