/*
 * Returns the captured Float on each invoke; calling floatValue first makes a null value throw.
 */
package talnolor;

public final class FloatValueLambda implements Function0 {
    public final Float value;

    public FloatValueLambda(Float value) {
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Float value = this.value;
        value.floatValue();
        return value;
    }
}
