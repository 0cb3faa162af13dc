/*
 * Holds two int bit masks; getCombinedMask ORs them, so 0b01 and 0b10 give 0b11.
 */
package talnolor;

public final class MaskPair {

   public int mask1 = 0;
   public int mask2 = 0;

   public final int getCombinedMask() {
      return this.mask1 | this.mask2;
   }
}
