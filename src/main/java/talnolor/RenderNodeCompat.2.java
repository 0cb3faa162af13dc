package talnolor;

import android.graphics.RenderNode;

public final class RenderNodeCompat {
    public static void setClipToOutline(RenderNode renderNode, boolean z) {
        renderNode.setClipToOutline(z);
    }
}
