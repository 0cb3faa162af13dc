/*
 * Adapts a Runnable to a Choreographer frame callback, running it for each frame it is posted for
 * and ignoring the frame time.
 */
package talnolor;

import android.view.Choreographer;

public final class FrameRunnerCallback implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public FrameRunnerCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.runnable.run();
    }
}
