package talnolor;

/** Inverse sRGB gamma expansion: sRGB channel -> linear light. */
public final class SrgbToLinear implements ScaleFunction {
  @Override
  public final double apply(double x) {
    double abs;
    if (x < 0.0) {
      abs = -x;
    } else {
      abs = x;
    }
    // Mirrors the curve for negative inputs by reusing the input's sign. Example: 0.5 gives about
    // 0.214.
    return Math.copySign(abs >= 0.04045 ? Math.pow(0.9478672985781991 * abs + 0.05213270142180095, 2.4)
        : abs * 0.07739938080495357, x);
  }
}
