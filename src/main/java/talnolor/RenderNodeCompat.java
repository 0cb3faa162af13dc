/*
 * Static helpers over RenderNode: one turns on a compositing layer with a null Paint, the other
 * sets clipping to the outline from the given flag.
 */
package talnolor;

import android.graphics.RenderNode;

public final class RenderNodeCompat {
    public static void setUseCompositingLayer(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(true, null);
    }

    public static void setClipToOutline(RenderNode renderNode, boolean z) {
        renderNode.setClipToOutline(z);
    }
}
