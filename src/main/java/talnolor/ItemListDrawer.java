/*
 * Paints a list of paragraphs top to bottom on one canvas, moving the canvas down after each by
 * that paragraph's height. The shift is not undone: with heights 20 and 30, the second paints at
 * 20 and the canvas ends 50 lower.
 */
package talnolor;

import java.util.ArrayList;

public final class ItemListDrawer {
   public static final void drawItems(ParagraphList list, Canvas2 canvas, PaintBrush brush, float alpha, TextShadow shadow, TextDecorationStyle decoration, DrawingStyle drawStyle, int blendMode) {
      ArrayList paragraphs = list.paragraphInfoList;
      int index = 0;

      // paint each paragraph, then move the canvas down by its height
      for(int size = paragraphs.size(); index < size; ++index) {
         ParagraphInfo info = (ParagraphInfo)paragraphs.get(index);
         info.paragraph.paint(canvas, brush, alpha, shadow, decoration, drawStyle, blendMode);
         canvas.translate(0.0F, info.paragraph.getHeight());
      }
   }
}
