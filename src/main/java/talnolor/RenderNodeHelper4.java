/*
 * Singleton wrapper that discards a RenderNode's recorded display list.
 */
package talnolor;

import android.view.RenderNode;

public final class RenderNodeHelper4 {
   public static final RenderNodeHelper4 INSTANCE = new RenderNodeHelper4();

   public final void discardRenderList(RenderNode node) {
      node.discardDisplayList();
   }
}
