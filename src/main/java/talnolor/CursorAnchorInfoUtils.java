/*
 * Adds editor bounds info to a cursor anchor info builder, using the same scaled text rectangle
 * for both the editor bounds and the handwriting bounds.
 */
package talnolor;

import android.view.inputmethod.CursorAnchorInfo;

public final class CursorAnchorInfoUtils {
    public static final CursorAnchorInfo.Builder withEditorBounds(CursorAnchorInfo.Builder builder, FloatRect scaledTextBounds) {
        return builder.setEditorBoundsInfo(EditorBoundsFactory.newBuilder().setEditorBounds(RectConversions.toAndroidRectF(scaledTextBounds)).setHandwritingBounds(RectConversions.toAndroidRectF(scaledTextBounds)).build());
    }
}
