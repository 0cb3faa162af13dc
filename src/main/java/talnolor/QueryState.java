package talnolor;

/**
 * Holds a mutable query listener and its location parameters, both initially null.
 */
public final class QueryState {
    public LifecycleListener query;
    public LocationHolder parameters;
}
