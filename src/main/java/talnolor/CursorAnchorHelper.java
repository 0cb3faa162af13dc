/*
 * Passes one visible line's bounding box to CursorAnchorInfo.Builder.addVisibleLineBounds, keeping
 * that platform call in a class of its own.
 */
package talnolor;

import android.view.inputmethod.CursorAnchorInfo;

public final class CursorAnchorHelper {

    public static void addVisibleLineBounds(CursorAnchorInfo.Builder builder,
            float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }
}
