/*
 * Sets a render node's vertical scale factor from a static helper.
 */
package talnolor;

import android.graphics.RenderNode;

public final class RenderNodeHelper7 {
    public static void applyScaleY(RenderNode renderNode, float scale) {
        renderNode.setScaleY(scale);
    }
}
