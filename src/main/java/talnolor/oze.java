/*
 * Interface with two methods that return booleans, a() and c().
 */
package talnolor;

public interface oze {
    boolean a();

    boolean c();
}
