/*
 * Holder for a single mutable list of PoolingListener entries, created empty.
 */
package talnolor;

import java.util.ArrayList;

public final class EventListHolder {
    public final ArrayList<PoolingListener> events = new ArrayList<>();
}
