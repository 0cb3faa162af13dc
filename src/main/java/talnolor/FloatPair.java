/*
 * Holds two floats, set from the constructor's last two arguments.
 */
package talnolor;

public final class FloatPair {
    public final float first;
    public final float second;

    public FloatPair(float initialFirst, float initialSecond, float first, float second) {
        this.first = first;
        this.second = second;
    }
}
