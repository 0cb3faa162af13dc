/*
 * A ValueState that also exposes a CoroutineContext and can copy itself.
 */
package talnolor;

public interface StateHolder5<S> extends ValueState<S> {
    CoroutineContext getState();

    StateHolder5<S> copy();
}
