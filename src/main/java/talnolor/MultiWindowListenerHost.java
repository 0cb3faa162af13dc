/*
 * Lets callers register and unregister consumers of multi-window mode change info.
 */
package talnolor;

public interface MultiWindowListenerHost {
    void addOnMultiWindowModeChangedListener(ValueConsumer<MultiWindowModeInfo> listener);

    void removeOnMultiWindowModeChangedListener(ValueConsumer<MultiWindowModeInfo> listener);
}
