package talnolor;

/**
 * Holds two shared dispatcher instances.
 */
public final class Dispatchers2 {
    public static final WorkDispatcher primary = WorkDispatcher.INSTANCE;
    public static final DispatcherType secondary = DispatcherType.INSTANCE;
}
