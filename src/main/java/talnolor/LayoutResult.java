/*
 * A MeasureResult holding a measured width, height and alignment-line map. placeChildren runs the
 * stored placement block in the placement scope of the given placeable. No rulers are supplied.
 */
package talnolor;

import java.util.Map;

public final class LayoutResult implements MeasureResult {

   public final int width;
   public final int height;
   public final Map<AlignmentLine, Integer> alignmentLines;
   public final Function1<Placeable.PlacementScope, Unit> placementBlock;
   public final LookaheadCapablePlaceable placeable;

   public LayoutResult(int width, int height, Map alignmentLines, Function1 placementBlock, LookaheadCapablePlaceable placeable) {
      this.width = width;
      this.height = height;
      this.alignmentLines = alignmentLines;
      this.placementBlock = placementBlock;
      this.placeable = placeable;
   }

   @Override
   public final void placeChildren() {
      // The scope is read when placement happens, not at construction, so it is whatever the
      // placeable holds at that moment.
      LookaheadCapablePlacementScope scope = this.placeable.placementScope;
      this.placementBlock.invoke(scope);
   }

   @Override
   public final int getHeight() {
      return this.height;
   }

   @Override
   public final Function1<Object, Unit> getRulers() {
      // Always null; this result carries no rulers.
      return null;
   }

   @Override
   public final int getWidth() {
      return this.width;
   }

   @Override
   public final Map<AlignmentLine, Integer> getAlignmentLines() {
      return this.alignmentLines;
   }
}
