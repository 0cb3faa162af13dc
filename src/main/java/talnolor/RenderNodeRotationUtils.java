package talnolor;

import android.graphics.RenderNode;

/**
 * Sets a RenderNode's rotation around the Y axis, in degrees.
 */
public final class RenderNodeRotationUtils {
    public static void applyRotationY(RenderNode renderNode, float f) {
        renderNode.setRotationY(f);
    }
}
