/*
 * Callback interface for session lifecycle events. Implementers must supply onAttached,
 * onDetached, onResumed, onStopped and onUpdated, while onStarted, onPaused and onConfigured
 * default to doing nothing.
 */
package talnolor;

@GeneratedSerializerMarker
public interface SessionListener {
    default void onStarted(RectValue rectValue) {
    }

    default void onPaused() {
    }

    void onAttached(StateValue stateValue, StateValue stateValue2);

    void onDetached();

    void onResumed();

    default void onConfigured(StateValue stateValue, OffsetTranslator offsetTranslator, Payload payload, TransformCallback transformCallback, RectValue rectValue, RectValue rectValue2) {
    }

    void onStopped();

    void onUpdated(StateValue stateValue, InputOptions inputOptions, ResultListConsumer resultListConsumer, FontCacheOwner fontCacheOwner);
}
