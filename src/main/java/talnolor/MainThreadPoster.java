/*
 * Posts runnables to the main thread through a lazily created singleton. Its handler holder
 * creates an asynchronous main-looper handler on the first post and reuses it for all later posts.
 */
package talnolor;

import android.os.Looper;

public final class MainThreadPoster extends CertificateChainCleaner {
    public static final PosterLock lock = new PosterLock();
    public static volatile MainThreadPoster instance;
    public final MainHandlerHolder handlerHolder = new MainHandlerHolder();

    public MainThreadPoster() {
        super(0);
    }

    /**
     * Uses double-checked locking on the volatile field: the unlocked read serves the common case,
     * and the second read under the class lock stops two threads from each creating an instance.
     */
    public static MainThreadPoster getInstance() {
        MainThreadPoster ic = instance;
        if (ic != null) {
            return ic;
        }
        synchronized (MainThreadPoster.class) {
            ic = instance;
            if (ic == null) {
                ic = new MainThreadPoster();
                instance = ic;
            }
            return ic;
        }
    }

    public final void post(final Runnable runnable) {
        final MainHandlerHolder h = this.handlerHolder;

        // Applies the same double check to the handler, locking on the holder's own lock, so only
        // one handler is created.
        if (h.mainHandler == null) {
            synchronized (h.lock) {
                if (h.mainHandler == null) {
                    h.mainHandler = MainHandlerHolder.createAsync(Looper.getMainLooper());
                }
            }
        }
        h.mainHandler.post(runnable);
    }
}
