/*
 * Callback interface with one perform method, taking no arguments and returning nothing.
 */
package talnolor;

public interface PoolingListener {
    void perform();
}
