package talnolor;

public final class FloatMath {

    /* Rounds away from zero and negates the result. */
    public static int negTruncate(float value) {
        return (int) (float) (value >= 0 ? Math.ceil(value) : Math.floor(value)) * -1;
    }
}
