/*
 * Wraps a float measured in dp. Equality, ordering and hashing all use Float.compare on the value,
 * and the text form shows NaN as unspecified.
 */
package talnolor;

public final class Dp implements Comparable {
    public static final boolean areEqual(float first, float second) {
        return Float.compare(first, second) == 0;
    }

    @Override
    public final int compareTo(Object other) {
        float otherVal = ((Dp) other).value;
        return Float.compare(this.value, otherVal);
    }

    @Override
    public final boolean equals(Object other) {
        // Float.compare is used instead of ==, so two NaN values count as equal, while 0.0 and
        // -0.0 count as different.
        if (other instanceof Dp && Float.compare(this.value, ((Dp) other).value) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Float.hashCode agrees with Float.compare equality, so equal Dp values always give the
        // same hash.
        return Float.hashCode(this.value);
    }


    public static String toString(float value) {
        // NaN marks an unspecified value, e.g. toString(NaN) gives "Dp.Unspecified", toString(4.0f) gives
        // "4.0.dp".
        if (Float.isNaN(value)) {
            return "Dp.Unspecified";
        }
        return value + ".dp";
    }

    @Override
    public final String toString() {
        return Dp.toString(this.value);
    }

    public final float value;


    public Dp(float value) {
        this.value = value;
    }
}
