/*
 * Enables overlapping rendering on the given RenderNode and returns the platform call's result.
 */
package talnolor;

import android.graphics.RenderNode;

public final class RenderNodeUtils {
    public static boolean enableOverlappingRendering(RenderNode renderNode) {
        return renderNode.setHasOverlappingRendering(true);
    }
}
