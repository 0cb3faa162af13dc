/*
 * Pools PendingPost objects so that an event and its target Subscription can be wrapped without a
 * new allocation whenever the shared pool holds a spare instance.
 */
package talnolor;

import java.util.ArrayList;

public final class PendingPost {
    public static final ArrayList pool = new ArrayList<>();
    public Object obj;
    public Subscription target;
    public PendingPost next;

    public static PendingPost obtain(Subscription subscription, Object event) {
        // The pool is shared by all callers, so take and remove happen under its lock.
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                // Removing from the end avoids shifting the other ArrayList elements.
                PendingPost post = (PendingPost) pool.remove(size - 1);
                post.obj = event;
                post.target = subscription;
                // Clears next so that a reused post does not carry a link from its earlier use.
                post.next = null;
                return post;
            }
        }

        PendingPost post = new PendingPost();
        post.obj = event;
        post.target = subscription;
        return post;
    }

}
