/*
 * Offers a static check that two ints are equal by value.
 */
package talnolor;

public final class IntComparisons {

    public static boolean areEqual(int a, int b) {
        return a == b;
    }
}
