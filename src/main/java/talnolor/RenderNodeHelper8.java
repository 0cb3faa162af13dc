/*
 * Static helper that sets a RenderNode's opacity to the given alpha.
 */
package talnolor;

import android.graphics.RenderNode;

public final class RenderNodeHelper8 {
    public static void setAlpha(RenderNode renderNode, float f) {
        renderNode.setAlpha(f);
    }
}
