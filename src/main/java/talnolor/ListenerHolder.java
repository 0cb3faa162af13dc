/*
 * Collects value listeners for a loader owner and builds a TaskLoader around a RequestLoader for
 * each load request.
 */
package talnolor;

import java.util.ArrayList;

public class ListenerHolder implements ValueSource {
    public final ArrayList<ValueListener> listeners = new ArrayList<>();
    public final LoaderOwner parent;

    public ListenerHolder(LoaderOwner loaderOwner) {
        this.parent = loaderOwner;
    }

    @Override
    public final void addListener(ValueListener listener) {
        this.listeners.add(listener);
    }

    /**
     * The method is not final, so subclasses can supply a different loader.
     */
    public TaskLoader createLoader(LoadRequest request) {
        return new TaskLoader(new RequestLoader(request));
    }
}
