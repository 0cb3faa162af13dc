/*
 * Maps a coroutine context element to itself when it is a Dispatcher, and to null otherwise.
 */
package talnolor;

public final class ElementCast implements Function1 {
    @Override 
    public final Object invoke(Object value) {
        CoroutineContext.Element2 element = (CoroutineContext.Element2) value;
        Dispatcher dispatcher = (element instanceof Dispatcher) ? (Dispatcher) element : null;
        return dispatcher;
    }
}
