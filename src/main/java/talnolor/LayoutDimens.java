/*
 * Holds one float constant, 24, set once during class initialization.
 */
package talnolor;

public final class LayoutDimens {
   public static final float ICON_SIZE_DP;

   static {
      ICON_SIZE_DP = (float)24.0;
   }
}
