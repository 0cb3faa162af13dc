/*
 * Drawing surface interface. Shapes, images, paths and lines are drawn with a Paint, while
 * save/restore, translate, transform, moveTo and the group calls change drawing state. Its default
 * methods turn Rect arguments into the four-float calls that implementers provide.
 */
package talnolor;

public interface Canvas2 {
   void drawCircle(float radius, long center, Paint paint);

   /**
    * Unpacks the Rect into its left, top, right and bottom edges and delegates, so implementers
    * only write the float version.
    */
   default void drawRect(Rect rect, Paint paint) {
      this.drawRectBounds(rect.left, rect.top, rect.right, rect.bottom, paint);
   }

   void drawRectBounds(float left, float top, float right, float bottom, Paint paint);

   /**
    * Same unpacking as drawRect, passing clipOp through unchanged to drawRectBoundsMode.
    */
   default void drawRectMode(Rect rect, int clipOp) {
      this.drawRectBoundsMode(rect.left, rect.top, rect.right, rect.bottom, clipOp);
   }

   void drawRectBoundsMode(float left, float top, float right, float bottom, int clipOp);

   void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, Paint paint);

   void drawImage(Image image, long topLeft, Paint paint);

   void drawImageRect(Image image, long srcOffset, long srcSize, long dstOffset, long dstSize, Paint paint);

   void drawPath(Path path, Paint paint);

   void drawLine(long start, long end, Paint paint);

   void drawBounds(Rect bounds, Paint paint);

   void beginGroup();

   void endGroup();

   void save();

   void restore();

   void setPaint(Path path, int type);

   void setStrokeWidth(float width);

   void moveTo(float x, float y);

   void drawQuadraticSegment(float controlX, float controlY, float x1, float y1, float x2, float y2, Paint paint);

   void translate(float dx, float dy);

   void transform(float[] matrix);

   /**
    * Calls setPaint on the given canvas with the path and a fixed type of 1.
    */
   static void applyStyle(Canvas2 construct, Path style) {
      construct.setPaint(style, 1);
   }
}
