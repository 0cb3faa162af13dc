/*
 * Stateless marker value: every instance equals every other, hashes as 0 and prints Polite; the
 * int constructor ignores its argument.
 */
package talnolor;

public final class PoliteMarker {
    public PoliteMarker() {
    }

    public final boolean equals(Object object) {
        return object instanceof PoliteMarker;
    }

    public final int hashCode() {
        return Integer.hashCode(0);
    }

    public final String toString() {
        return "Polite";
    }

    public PoliteMarker(int i) {
    }
}
