/*
 * Generic function type that takes three arguments and returns a result of type R.
 */
package talnolor;

public interface ThreeArgFunction<P1, P2, P3, R> extends Invokable<R> {

    public R invoke(P1 p1, P2 p2, P3 p3);

}
