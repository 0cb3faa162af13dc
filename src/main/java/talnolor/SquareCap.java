/*
 * il0 subclass that passes all constructor arguments through and prints as [SquareCap].
 */
package talnolor;

public final class SquareCap extends il0 {
    public SquareCap(int i, n20 descriptor, Float f) {
        super(i, descriptor, f);
    }

    @Override
    public final String toString() {
        return "[SquareCap]";
    }
}
