/*
 * Singleton whose applyToNode passes the given render node to RenderNodeApi.disableForceDark.
 */
package talnolor;

import android.graphics.RenderNode;

public final class RenderNodeHelper6 {
    public static final RenderNodeHelper6 INSTANCE = new RenderNodeHelper6();

    public final void applyToNode(RenderNode renderNode, RenderEffectSpec effect) {
        RenderNodeApi.disableForceDark(renderNode);
    }
}
