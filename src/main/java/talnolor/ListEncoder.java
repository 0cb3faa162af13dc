/*
 * Encodes an Iterable by running the element encoder on each item in iteration order. A null value
 * writes nothing, and no item count is written.
 */
package talnolor;

public final class ListEncoder extends ValueEncoder {
   public final ValueEncoder elementEncoder;

   public ListEncoder(ValueEncoder elementEncoder) {
      this.elementEncoder = elementEncoder;
   }

   @Override
   public final void encode(EncodeTarget writer, Object value) {
      Iterable list = (Iterable)value;
      if (list != null) {
         for (Object item : list) {
            this.elementEncoder.encode(writer, item);
         }
      }
   }
}
