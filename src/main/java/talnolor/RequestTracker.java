/*
 * Tracks requests in a weak-keyed set of active requests and a strong list of pending ones, plus a
 * paused flag. cancelRequest removes a request from both collections and clears it only if either
 * one held it.
 */
package talnolor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class RequestTracker {

    /**
     * Weak keys let a request that is no longer referenced elsewhere drop out of this set without
     * being cancelled.
     */
    public final Set<Task> requests = Collections.newSetFromMap(new WeakHashMap<>());
    public final ArrayList pendingRequests = new ArrayList<>();
    public boolean isPaused;

    public final boolean cancelRequest(Task request) {
        boolean z = true;
        if (request == null) {
            return true;
        }
        boolean remove = this.requests.remove(request);
        // Both removals always run, so a request held in either collection leaves both.
        if (!this.pendingRequests.remove(request) && !remove) {
            z = false;
        }
        if (z) {
            request.clear();
        }
        return z;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append("{numRequests=");
        sb.append(this.requests.size());
        sb.append(", isPaused=");
        return StringBuilderHelper.finish(sb, this.isPaused, "}");
    }
}
