/*
 * Test of whether two rectangles overlap, with shared HORIZONTAL and VERTICAL instances held in
 * Order.
 */
package talnolor;

public interface RectOverlapTest {
   boolean overlaps(Rect firstRect, Rect secondRect);

   public static final class Order {
      public static final HorizontalRectOverlap HORIZONTAL = new HorizontalRectOverlap();
      public static final StringBuilderFactory2 VERTICAL = new StringBuilderFactory2();
   }
}
