package talnolor;

public final class EmptyHolder {
}
