/*
 * Callback with one event method that takes no arguments and returns nothing.
 */
package talnolor;

public interface SimpleListener {
    void onEvent();
}
