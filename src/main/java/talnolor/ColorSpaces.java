/*
 * Packs color space identifiers into longs and turns them back into display names.
 */
package talnolor;

public final class ColorSpaces {
    public static final long CMYK;
    public static final long LAB;
    public static final int NONE = 0;
    public static final long RGB;
    public static final long XYZ;

    static {
        // The high 32 bits hold 3 for RGB, XYZ and LAB and 4 for CMYK, and the low 32 bits hold 0,
        // 1, 2 and 3, so all four constants differ.
        long j = ((long) 3) << 32;
        RGB = j | (((long) 0) & 4294967295L);
        XYZ = j | (((long) 1) & 4294967295L);
        LAB = j | (((long) 2) & 4294967295L);
        CMYK = (((long) 4) << 32) | (((long) 3) & 4294967295L);
    }

    /**
     * Any value equal to none of the four constants, NONE included, yields Unknown.
     */
    public static String nameOf(long j) {
        return sameColorSpace(j, RGB) ? "Rgb" : sameColorSpace(j, XYZ) ? "Xyz" : sameColorSpace(j, LAB) ? "Lab" : sameColorSpace(j, CMYK) ? "Cmyk" : "Unknown";
    }

    public static final boolean sameColorSpace(long first, long second) {
        return first == second;
    }
}
