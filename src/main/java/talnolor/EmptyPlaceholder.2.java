package talnolor;

public final class EmptyPlaceholder {
}
