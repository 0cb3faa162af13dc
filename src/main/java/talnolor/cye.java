/*
 * Declares two callbacks: one receiving a cdc source, one without arguments.
 */
package talnolor;

public interface cye<TResult> {

    void a(cdc source);
    void c();
}
