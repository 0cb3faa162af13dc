/*
 * Turns a source size and a target size into a packed scale factor, and provides three shared
 * implementations. crop uses the larger of the width and height ratios for both axes, so the
 * target is covered. fillBoundsMin uses the smaller ratio, so the source fits inside. fillBounds
 * scales each axis by its own ratio. For example, 200x100 into 100x100 gives 1 for crop, 0.5 for
 * fillBoundsMin, and 0.5 by 1 for fillBounds.
 */
package talnolor;

public interface SizeScaler {
  long scale(long srcSize, long dstSize);

  final class ContentScaleFactory {

    static final class CropScale implements SizeScaler {
      CropScale() {
      }

      @Override
      public final long scale(long srcSize, long dstSize) {
        float fd = SizeUtil.width(dstSize) / SizeUtil.width(srcSize);
        float fb = SizeUtil.height(dstSize) / SizeUtil.height(srcSize);
        float maxFactor = Math.max(fd, fb);
        return ScaleFactorUtil.of(maxFactor, maxFactor);
      }
    }

    static final class FillBoundsScale2 implements SizeScaler {
      FillBoundsScale2() {
      }

      @Override
      public final long scale(long srcSize, long dstSize) {
        float fd = SizeUtil.width(dstSize) / SizeUtil.width(srcSize);
        float fb = SizeUtil.height(dstSize) / SizeUtil.height(srcSize);
        float factor = Math.min(fd, fb);
        return ScaleFactorUtil.of(factor, factor);
      }
    }

    static final class FillBoundsScale implements SizeScaler {
      FillBoundsScale() {
      }

      @Override
      public final long scale(long srcSize, long dstSize) {
        float fd = SizeUtil.width(dstSize) / SizeUtil.width(srcSize);
        float fb = SizeUtil.height(dstSize) / SizeUtil.height(srcSize);
        return ScaleFactorUtil.of(fd, fb);
      }
    }

    public static final SizeScaler crop = new ContentScaleFactory.CropScale();
    public static final SizeScaler fillBounds = new ContentScaleFactory.FillBoundsScale();
    public static final SizeScaler fillBoundsMin = new ContentScaleFactory.FillBoundsScale2();
  }
}
