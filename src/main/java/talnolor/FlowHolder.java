package talnolor;

/**
 * A mutable state that also exposes its Equivalence.
 */
public interface FlowHolder<T> extends MutableState<T> {
    Equivalence<T> getFlow();
}
