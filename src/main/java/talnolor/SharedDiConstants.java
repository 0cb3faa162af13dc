/*
 * The static initializer creates four PointerIconType values but keeps only the ones built with
 * 1000 and 1002 in fields.
 */
package talnolor;

public final class SharedDiConstants {
    public static final PointerIconType primaryCache;
    public static final PointerIconType secondaryCache;

    static {
        primaryCache = new PointerIconType(1000);
        new PointerIconType(1007);
        new PointerIconType(1008);
        secondaryCache = new PointerIconType(1002);
    }
}
