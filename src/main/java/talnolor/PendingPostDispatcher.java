/*
 * Takes one pending post from its queue per run and hands it to the event dispatcher's subscriber
 * call.
 */
package talnolor;

public final class PendingPostDispatcher implements Runnable {
    public final PostQueue queue;
    public final EventDispatcher consumer;

    public PendingPostDispatcher(EventDispatcher consumer) {
        this.consumer = consumer;
        queue = new PostQueue();
    }

    @Override
    public final void run() {
        RecycledMessage pendingPost = queue.poll();
        // Each run consumes exactly one post, so a post must be queued before every scheduled run
        // or the run throws.
        if (pendingPost == null) {
            throw new IllegalStateException("No pending post available");
        } else {
            consumer.invokeSubscriber(pendingPost);
        }
    }
}
