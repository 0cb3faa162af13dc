/*
 * Holds a constant that is copied once from ColorUtils.DEFAULT_VALUE when the class is
 * initialized.
 */
package talnolor;

public final class Defaults3 {

    public static final long DEFAULT_CACHE_SIZE;

    static {
        int defaultIndex = ColorUtils.DEFAULT_INDEX;
        DEFAULT_CACHE_SIZE = ColorUtils.DEFAULT_VALUE;
    }
}
