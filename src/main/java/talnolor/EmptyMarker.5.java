package talnolor;

public final class EmptyMarker {
    @Override
    public final String toString() {
        return "Empty";
    }
}
