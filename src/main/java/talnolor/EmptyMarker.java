package talnolor;

/**
 * Empty type with no members.
 */
public final class EmptyMarker {
    @Override
    public final String toString() {
        return "Empty";
    }
}
