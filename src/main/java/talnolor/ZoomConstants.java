package talnolor;

public final class ZoomConstants {
    // Ratio of ln(0.78) to ln(0.9)
    public static final float LOG_RATIO = (float) (Math.log(0.78d) / Math.log(0.9d));
}
