/*
 * Holds one shared di instance, created once from 1008 when the class loads.
 */
package talnolor;

public final class ConstantsHolder {
    public static final di POINTER_ICON_TYPE =
            new di(
                    1008);
}
