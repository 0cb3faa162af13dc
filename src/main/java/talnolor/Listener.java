/*
 * Callback interface that receives a MapResult through onEvent.
 */
package talnolor;

public interface Listener {
    void onEvent(MapResult mapResult);
}
