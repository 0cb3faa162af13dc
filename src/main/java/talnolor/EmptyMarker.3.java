package talnolor;

public class EmptyMarker {
}
