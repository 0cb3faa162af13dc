/*
 * Deprecated interface with two no-argument callbacks: onPrepare and onRelease.
 */
package talnolor;

@Deprecated
public interface ActionCallback4 {
    void onPrepare();

    void onRelease();
}
