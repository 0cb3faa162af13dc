/*
 * Lookup table indexed by position among the Mode values: positions 0 to 3 map to 1 to 4, and any
 * further positions stay 0. The array length follows Mode.values().
 */
package talnolor;

public final class ModeSwitchMap {
    public static final int[] $SwitchMap$haf$Mode = new int[Mode.values().length];

    static {
        try {
            $SwitchMap$haf$Mode[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$haf$Mode[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$haf$Mode[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$haf$Mode[3] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
