/*
 * Declares rendering content for a state object and resetting that state.
 */
package talnolor;

public interface StateRenderer {
    void render(Object state, ComposableContent2 content, Composer composer, int changed);

    void reset(Object state);
}
