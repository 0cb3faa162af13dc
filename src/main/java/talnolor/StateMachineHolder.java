/*
 * Plain holder for an initial value and three three-argument callbacks. onEnter receives a
 * SelectInstance, and onExit returns a further function that takes a Throwable, a value and a
 * CoroutineContext. The holder performs no logic itself.
 */
package talnolor;

public final class StateMachineHolder<Q> {
    public final Object initial;
    public final ThreeArgFunction<Object, SelectInstance<?>, Object, Unit> onEnter;
    public final ThreeArgFunction<Object, Object, Object, Object> onTransition;
    public final ThreeArgFunction<SelectInstance<?>, Object, Object, ThreeArgFunction<Throwable, Object, CoroutineContext, Unit>> onExit;

    public StateMachineHolder(Object initial,
        ThreeArgFunction<Object, ? super SelectInstance<?>, Object, Unit> onEnter,
        ThreeArgFunction<Object, Object, Object, ?> onTransition,
        ThreeArgFunction<? super SelectInstance<?>, Object, Object, ? extends ThreeArgFunction<? super Throwable, Object, ? super CoroutineContext, Unit>> onExit) {
        this.initial = initial;
        // These raw casts only drop the wildcards and are not checked at run time.
        this.onEnter = (ThreeArgFunction) onEnter;
        this.onTransition = (ThreeArgFunction) onTransition;
        this.onExit = (ThreeArgFunction) onExit;
    }
}
