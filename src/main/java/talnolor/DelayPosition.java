package talnolor;

/**
 * Where a stop time view puts the delay, as the styles 1 to 3: 1 on the time's line, 2 below it,
 * 3 on the line when realtime is on and its mode allows. The ids are the values of the
 * delayPosition attribute.
 */
public final class DelayPosition {
    public static final int SAME_LINE = 1;
    public static final int BELOW = 2;
    public static final int AUTO = 3;

    private DelayPosition() {
    }

    /** The first count styles, in order. */
    public static int[] values(int count) {
        int[] styles = new int[count];
        for (int i = 0; i < count; i++) {
            styles[i] = i + 1;
        }
        return styles;
    }

    /** The delayPosition attribute value of the style. */
    public static int getId(int style) {
        return style - 1;
    }
}
