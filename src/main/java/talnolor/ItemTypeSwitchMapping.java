/*
 * Builds a table from ItemType positions to switch case numbers: position 1 gives case 1, 3 gives
 * 2, 2 gives 3 and 0 gives 4. Entries left at 0 match no case.
 */
package talnolor;

public final class ItemTypeSwitchMapping {
    public static final int[] $SwitchMap$haf$ItemType;

    static {
        int[] mapping = new int[ItemType.values().length];
        try {
            mapping[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[3] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[0] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$haf$ItemType = mapping;
    }
}
