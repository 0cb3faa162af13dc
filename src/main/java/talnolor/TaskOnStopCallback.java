/*
 * Lifecycle callback that holds weak references to task callbacks. In h() it cancels every
 * callback still alive and then empties the list. The constructor registers it with the host under
 * a fixed tag.
 */
package talnolor;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class TaskOnStopCallback extends LifecycleCallback {
    public final ArrayList listeners;

    @Override // com.google.android.gms.common.api.internal.LifecycleCallback
    public final void h() {
        // The loop and the clear both run while holding the list's monitor. Entries whose
        // referents have been collected are skipped, and the clear removes them along with the
        // rest.
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                TaskCallbacks taskCallbacks = (TaskCallbacks) ((WeakReference) it.next()).get();
                if (taskCallbacks != null) {
                    taskCallbacks.onCancel();
                }
            }
            this.listeners.clear();
        }
    }

    public TaskOnStopCallback(ActivityLifecycleHost host) {
        super(host);
        this.listeners = new ArrayList();
        host.registerCallback("TaskOnStopCallback", this);
    }
}
