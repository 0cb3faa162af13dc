/*
 * Float helpers: a fast approximate cube root, linear interpolation for Float and Int, and a
 * suspending yield.
 */
package talnolor

import kotlinx.coroutines.yield

object MathUtils3 {
  /* Bit-level cube root estimate, refined by two Newton steps. */
  @JvmStatic
  fun cbrt(f: Float): Float {
    val intBits = java.lang.Float.floatToRawIntBits(f)
    val estimate =
      java.lang.Float.intBitsToFloat(((intBits.toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
    // Each step applies Newton's iteration x − (x − f/x²)/3 for x³ = f.
    val refined = estimate - (estimate - f / (estimate * estimate)) * 0.33333334f
    return refined - (refined - (f / (refined * refined))) * 0.33333334f
  }

  @JvmStatic
  fun lerp(start: Float, stop: Float, fraction: Float): Float {
    return fraction * stop + (1 - fraction) * start
  }

  @JvmStatic
  fun lerpInt(fraction: Float, start: Int, stop: Int): Int {
    // Example: fraction 0.5, start 0, stop 3 gives round(1.5) = 2, so the result is 2.
    return start + Math.round(fraction * (stop - start).toDouble()).toInt()
  }

  @JvmStatic
  suspend fun yieldFrame() {
    yield()
  }
}
