/*
 * An immutable horizontal scale and skew pair for text; NONE and the no-argument constructor both
 * give scale 1 and skew 0.
 */
package talnolor;

public final class TextGeometricTransform {
   public static final TextGeometricTransform NONE = new TextGeometricTransform(1.0F, 0.0F);
   public final float scaleX;
   public final float skewX;

   public TextGeometricTransform(float scaleX, float skewX) {
      this.scaleX = scaleX;
      this.skewX = skewX;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }

      if(!(other instanceof TextGeometricTransform)) {
         return false;
      }

      TextGeometricTransform transform = (TextGeometricTransform)other;
      float otherScaleX = transform.scaleX;
      // Floats compare with ==, so a transform holding NaN equals only itself, through the
      // identity check above.
      return this.scaleX == otherScaleX && this.skewX == transform.skewX;
   }

   @Override
   public final int hashCode() {
      // Computed as 31 times the scaleX hash plus the skewX hash, built from the same two fields
      // equals compares.
      int result = Float.hashCode(this.scaleX) * 31;
      return Float.hashCode(this.skewX) + result;
   }

   @Override
   public final String toString() {
      return StringFormatUtils.appendWithSuffix(new StringBuilder("TextGeometricTransform(scaleX=").append(this.scaleX).append(", skewX="), this.skewX, ')');
   }

   public TextGeometricTransform() {
      this(1.0F, 0.0F);
   }
}
