/*
 * Mutable box for one nullable Integer, read and written through the public field.
 */
package talnolor;

public final class IntegerHolder {
    public Integer value;
}
