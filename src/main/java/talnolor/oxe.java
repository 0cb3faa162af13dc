/*
 * Interface with one method, a(), that returns a boolean.
 */
package talnolor;

public interface oxe {
    boolean a();
}
