/*
 * Shared instance that discards a RenderNode's display list, releasing its recorded drawing
 * commands.
 */
package talnolor;

import android.view.RenderNode;

public final class RenderNodeHelper5 {
    public static final RenderNodeHelper5 instance = new RenderNodeHelper5();

    public final void discardRenderNode(RenderNode renderNode) {
        renderNode.discardDisplayList();
    }
}
