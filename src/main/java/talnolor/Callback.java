/*
 * Generic single-method consumer that receives one value of type T.
 */
package talnolor;

public interface Callback<T> {
    void accept(T t);
}
