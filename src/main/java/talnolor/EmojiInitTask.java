/*
 * Sets up EmojiCompat loading in the background. The loader's stored field is turned into a
 * config; the thread pool is installed under a lock on the loaded object; then a callback built
 * from the caller's callback and the pool is registered. Any failure on this path is passed to the
 * callback, and the pool is shut down.
 */
package talnolor;

import androidx.emoji2.text.EmojiCompatInitializer;

import java.util.concurrent.ThreadPoolExecutor;

public final class EmojiInitTask implements Runnable {
    public final EmojiCompatInitializer.b loader;
    public final androidx.emoji2.text.c.h callback;
    public final ThreadPoolExecutor executor;

    public EmojiInitTask(EmojiCompatInitializer.b loader, androidx.emoji2.text.c.h callback, ThreadPoolExecutor threadPoolExecutor) {
        this.loader = loader;
        this.callback = callback;
        this.executor = threadPoolExecutor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EmojiCompatInitializer.b loader = this.loader;
        androidx.emoji2.text.c.h callback = this.callback;
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        loader.getClass();
        try {
            androidx.emoji2.text.c.c_2 config = androidx.emoji2.text.a.a(loader.a);
            // No config means loading cannot go on; throwing sends the failure through the catch
            // below.
            if (config == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            androidx.emoji2.text.e.b metadataLoader = (androidx.emoji2.text.e.b) config.a;
            // The executor is set while holding that object's lock so it does not race with other
            // code using the same lock.
            synchronized (metadataLoader.d) {
                metadataLoader.f = threadPoolExecutor;
            }
            config.a.a(new androidx.emoji2.text.d(callback, threadPoolExecutor));
        } catch (Throwable th) {
            callback.a(th);
            threadPoolExecutor.shutdown();
        }
    }
}
