package talnolor;

public final class EmptyMarker {
}
