/*
 * Static helper that forwards a translation-X value to an android.graphics.RenderNode.
 */
package talnolor;

import android.graphics.RenderNode;

public final class RenderNodeHelper3 {
    public static void setTranslationX(RenderNode renderNode, float f) {
        renderNode.setTranslationX(f);
    }
}
