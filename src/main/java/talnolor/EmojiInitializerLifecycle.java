/*
 * One-shot lifecycle observer. On its first resume it schedules an EmojiCompatInitializer task on
 * the main looper 500 ms later, then unregisters itself, so later resumes do nothing.
 */
package talnolor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;

public final class EmojiInitializerLifecycle implements DefaultLifecycleObserver {
    public final Lifecycle lifecycle;
    public final EmojiCompatInitializer  emojiCompatInitializer;

    public EmojiInitializerLifecycle(EmojiCompatInitializer emojiCompatInitializer, Lifecycle lifecycle) {
        this.emojiCompatInitializer = emojiCompatInitializer;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        EmojiCompatInitializer emojiCompatInitializer = this.emojiCompatInitializer;
        emojiCompatInitializer.getClass();
        // From API 28 the handler comes from HandlerFactory.createAsync; older versions use a
        // plain Handler on the main looper.
        Handler handler = Build.VERSION.SDK_INT >= 28 ? HandlerFactory.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
        handler.postDelayed(new EmojiCompatInitializer.c(), 500L);
        // Removing the observer here keeps later resumes from posting the task again.
        this.lifecycle.removeObserver(this);
    }
}
