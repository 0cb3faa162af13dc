/*
 * Wraps an int code for text direction with value-based equality and hashing, and maps each code
 * to a name for toString.
 */
package talnolor;

public final class TextDirection {
    public final int value;

    public TextDirection(int i) {
        this.value = i;
    }

    public static final boolean equals_impl0(int i, int i2) {
        return i == i2;
    }

    public static String nameOf(int i) {
        // Known codes map to fixed names, for example 2 gives Rtl and 5 gives ContentOrRtl,
        // Integer.MIN_VALUE gives Unspecified, and any unlisted code such as 7 gives Invalid.
        return equals_impl0(i, 1) ? "" : equals_impl0(i, 2) ? "Rtl" : equals_impl0(i, 3) ? "Content" : equals_impl0(i, 4) ? "" : equals_impl0(i, 5) ? "ContentOrRtl" : equals_impl0(i, Integer.MIN_VALUE) ? "Unspecified" : "Invalid";
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TextDirection) && this.value == ((TextDirection) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return nameOf(this.value);
    }
}
