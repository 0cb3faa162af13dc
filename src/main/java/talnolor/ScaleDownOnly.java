/*
 * Never enlarges. The factor is 1 when the source fits the target in both dimensions; otherwise
 * both axes get the smaller ratio, e.g. 200x100 into 100x100 gives 0.5.
 */
package talnolor;

public final class ScaleDownOnly implements SizeScaler {
  @Override
  public final long scale(long srcSize, long dstSize) {
    long factor;
      if (SizeUtil.width(srcSize) <= SizeUtil.width(dstSize) && SizeUtil.height(srcSize) <= SizeUtil.height(
              dstSize)) {
          factor = ScaleFactorUtil.of(1.0f, 1.0f);
      } else {
          float min = Math.min(SizeUtil.width(dstSize) / SizeUtil.width(srcSize),
                  SizeUtil.height(dstSize) / SizeUtil.height(srcSize));
          factor = ScaleFactorUtil.of(min, min);
      }
      return factor;
  }
}
