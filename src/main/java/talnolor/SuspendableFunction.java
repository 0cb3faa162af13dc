/*
 * Callable type that adds the external, infix, inline, operator and suspend flags to KCallableType
 * and ResultCallback4.
 */
package talnolor;

public interface SuspendableFunction<R> extends KCallableType<R>, ResultCallback4<R> {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override // talnolor.KCallableType
    boolean isSuspend();
}
