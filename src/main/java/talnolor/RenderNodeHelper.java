/*
 * Sets a RenderNode's horizontal scale only and leaves the vertical scale unchanged.
 */
package talnolor;

import android.graphics.RenderNode;

public final class RenderNodeHelper {
    public static void setScale(RenderNode renderNode, float f) {
        renderNode.setScaleX(f);
    }
}
