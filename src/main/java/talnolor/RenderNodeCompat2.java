/*
 * Static pass-through that sets a RenderNode's rotation around the X axis, in degrees.
 */
package talnolor;

import android.graphics.RenderNode;

public final class RenderNodeCompat2 {
    public static void setRotationX(RenderNode renderNode, float f) {
        renderNode.setRotationX(f);
    }
}
