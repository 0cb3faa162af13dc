package talnolor;

public final class Defaults2 {
    public static final int zero;

    static {
        zero = 0;
        // the instance is created but not stored
        new DefaultValues2(0L, 0L, null, null, null, null, 0L, null, null, 0, 0L, 16777215);
    }
}
