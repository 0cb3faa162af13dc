/*
 * Stateless singleton element that is its own key, so a context holding it is queried with
 * EmptyContext.instance itself. Apart from getKey, every operation uses the standard Element
 * defaults.
 */
package talnolor;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * A context element that serves as its own key.
 */
public final class EmptyContext implements CoroutineContext.Element, CoroutineContext.Key<EmptyContext> {
    /**
     * This is the only instance meant for use. Because getKey returns this, a second new
     * EmptyContext would be a different key.
     */
    public static final EmptyContext instance;

    static {
        instance = new EmptyContext();
    }

    @Override
    public final CoroutineContext.Key<?> getKey() {
        return this;
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        // Returns this element when key is this same object, and null otherwise.
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final <R> R fold(R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> function2) {
        return CoroutineContext.Element.DefaultImpls.fold(this, r, function2);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return CoroutineContext.Element.DefaultImpls.plus(this, coroutineContext);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }
}
