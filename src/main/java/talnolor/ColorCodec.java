/*
 * Static helpers pack a float, double or int into a long, with bit 32 (1L << 32) as the unit type.
 * They can also test whether a packed value has no unit bits. As a Supplier it returns the value
 * of the shared FlagHolder flags.
 */
package talnolor;

public final class ColorCodec implements Supplier {
   public static final long fromFloat(float value) {
      return pack(value, 4294967296L);
   }

   public static final long fromDouble(double value) {
      return pack((float) value, 4294967296L);
   }

   public static final long fromInt(int value) {
      return pack(value, 4294967296L);
   }

   public static final boolean isUnspecified(long packed) {
      UnitType[] types = UnitTypes.ALL;
      // Unspecified means bits 32 to 39 are all zero, so values made by the from* helpers never
      // count as unspecified.
      return (packed & 0xff00000000L) == 0L;
   }

   // Unit type in the upper bits, raw float bits of the value in the lower 32 bits.
   public static final long pack(float value, long unitType) {
      // The mask prevents sign extension: -1.0f has bits 0xBF800000, which would otherwise widen
      // to 0xFFFFFFFFBF800000 and overwrite the unit type.
      long packed = unitType | Float.floatToIntBits(value) & 0xffffffffL;
      UnitType[] types = UnitTypes.ALL;
      return packed;
   }

   @Override
   public Object get() {
      return ((Flags) FlagHolder.INSTANCE.get()).value();
   }
}
