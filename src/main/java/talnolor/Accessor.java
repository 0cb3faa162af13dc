/*
 * Generic interface that reads two values of type F, a first and a second, from an object of type
 * T.
 */
package talnolor;

public interface Accessor<T, F> extends Holder5<T, F> {

    F getFirst(T t);

    F getSecond(T t);
}
