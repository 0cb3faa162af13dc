/*
 * Turns off clipping to bounds on a given render node.
 */
package talnolor;

import android.graphics.RenderNode;

public final class RenderNodeHelper2 {
   public static void disableClipToBounds(RenderNode node) {
      node.setClipToBounds(false);
   }
}
