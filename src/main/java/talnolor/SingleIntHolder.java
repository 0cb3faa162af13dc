/*
 * Subclass of IntHolder that only passes its value to the parent constructor and adds nothing.
 */
package talnolor;

public final class SingleIntHolder extends IntHolder {
    public SingleIntHolder(int value) {
        super(value);
    }
}
