/*
 * zn.c implementation whose equals and hashCode both throw NullPointerException through throw
 * null.
 */
package talnolor;

public final class oyd implements zn.c {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
